// Host stand-in: the start command; runs AppSession under Robolectric outside surefire.
package com.zalvira.blue.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class LaunchApp {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("app.start", String.join(" ", args));
        }
        Result r = new JUnitCore().run(AppSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves a non-daemon main thread behind.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
