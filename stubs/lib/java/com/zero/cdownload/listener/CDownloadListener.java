// Stand-in for CDownload's CDownloadListener: download events, delivered on the main thread.
package com.zero.cdownload.listener;

public interface CDownloadListener {

    void onPreStart();

    void onProgress(long max, long current);

    void onComplete(String localFilePath);

    void onError(String message);

    void onCancel();
}
