// Stand-in for CDownload's PathUtil: the local file a URL is downloaded to.
package com.zero.cdownload.util;

import android.net.Uri;

import java.io.File;

public final class PathUtil {

    private PathUtil() {
    }

    /**
     * The URL's last path segment (decoded) under cacheDir; with temp, the partial file written
     * while the download runs.
     */
    public static String getLocalFilePath(String url, String cacheDir, boolean temp) {
        return cacheDir + File.separator + Uri.parse(url).getLastPathSegment() + (temp ? ".tmp" : "");
    }
}
