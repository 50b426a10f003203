// Host stand-in: Android's HttpURLConnection, which lets a POST write its body without setDoOutput(true); the JDK's refuses.
package com.zalvira.blue.host;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class AndroidHttp {
    private static boolean installed;

    private AndroidHttp() {
    }

    /** Makes every http: connection open for output, as Android's are for a POST; a GET stays a GET. */
    public static synchronized void install() throws IOException {
        if (installed) {
            return;
        }
        final URL jdk = new URL("http://127.0.0.1/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    URLConnection c = new URL(jdk, u.toString()).openConnection();
                    c.setDoOutput(true);
                    return c;
                }
            });
        } catch (Error alreadyDefined) {
            // set by this class in another sandbox
        }
        installed = true;
    }
}
