// Stand-in for RxPermissions: asks Android for runtime permissions through the activity and emits each answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final AtomicInteger sRequestCount = new AtomicInteger();

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits the granted permissions at once, then asks for the others (the answer comes back through
     * the activity's onRequestPermissionsResult) and emits one Permission for each, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> asked = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(permission, true));
                    } else {
                        asked.add(permission);
                    }
                }
                if (asked.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
                // The stub needs the activity to be a ComponentActivity and asks through a
                // launcher registered in its activity result registry, under a new key for each
                // subscription, unlike RxPermissions, which asks through a headless fragment it
                // adds to the activity.
                launcher.add(((ComponentActivity) mActivity).getActivityResultRegistry().register(
                        "RxPermissions#" + sRequestCount.incrementAndGet(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher.get(0).unregister();
                                for (String permission : asked) {
                                    emitter.onNext(new Permission(permission, Boolean.TRUE.equals(result.get(permission))));
                                }
                                emitter.onComplete();
                            }
                        }));
                launcher.get(0).launch(asked.toArray(new String[0]));
            }
        });
    }
}
