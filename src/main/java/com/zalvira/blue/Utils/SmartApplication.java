package com.zalvira.blue.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.zalvira.blue.airoha.AirohaSdkManger;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps the app context and the live activities, and does the start-up.
 */
public class SmartApplication extends Application {
    private static Context sContext;
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        AirohaSdkManger.getInstance().init(sContext);
        ActiveAndroid.initialize(this);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static void exitApp() {
        // A copy, because each finished activity removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
