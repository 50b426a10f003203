// Host stand-in: plays Android's activity manager for the app under Robolectric (starts, follows and finishes activities).
package com.zalvira.blue.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app sent that no declared activity of this app takes (system screens). */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the launcher activity, as Android does when the user taps the app's icon. */
    public Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        return start(intent.setComponent(new ComponentName(pkg, info.name)));
    }

    /** Starts a declared activity named by its class name, its simple name or its name relative to the package. */
    public Activity start(String name, Intent intent) throws PackageManager.NameNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            if (info.name.equals(name) || info.name.endsWith("." + name) || info.name.equals(pkg + name)) {
                return start(intent.setComponent(new ComponentName(pkg, info.name)));
            }
        }
        throw new PackageManager.NameNotFoundException(name + " is not a declared activity");
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            stack.push(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for the given time: the main looper, its background threads, started and finished activities. */
    public Activity run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
        return top();
    }

    /** Follows the activities that the app started and finished since the last call. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ComponentName cn = next.getComponent();
                if (cn != null && cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    start(next);
                } else {
                    outside.add(next);
                }
                changed = true;
            }
            // Finishing activities are destroyed wherever they stand; only the top one is still resumed.
            ActivityController<? extends Activity> top = stack.peek();
            for (ActivityController<? extends Activity> done : new ArrayList<>(stack)) {
                if (done.get().isFinishing() || done.get().isDestroyed()) {
                    stack.remove(done);
                    if (!done.get().isDestroyed()) {
                        (done == top ? done.pause().stop() : done).destroy();
                    }
                    changed = true;
                }
            }
            if (!stack.isEmpty() && stack.peek() != top) {
                stack.peek().restart().resume();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Draws the top activity's window into a PNG under target/screenshots. */
    public File screenshot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
