// Host stand-in: one run of the app under Robolectric, as Android would start it (see LaunchApp).
package com.zalvira.blue.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    @Test
    public void run() throws Exception {
        Host.setUp();
        AppHost host = new AppHost();
        String[] args = System.getProperty("app.start", "").trim().split("\\s+");
        if (args[0].isEmpty()) {
            host.launch();
        } else {
            Intent intent = new Intent();
            for (int i = 1; i < args.length; i++) {
                String[] kv = args[i].split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
            host.start(args[0], intent);
        }
        // Android keeps a started app running, but here it runs only for app.millis (3000 ms by
        // default), and its activities are then left as they stand and never destroyed.
        Activity top = host.run(Long.getLong("app.millis", 3000));
        System.out.println("top activity: " + (top == null ? "none" : top.getClass().getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog showing: " + dialog.getClass().getName());
        }
        for (Intent outside : host.outside) {
            System.out.println("asked Android for: " + outside);
        }
        if (top != null) {
            System.out.println("screenshot: " + host.screenshot("app-" + top.getClass().getSimpleName()));
        }
    }
}
