/*
 * Static list of live activities, filled and emptied by BaseActivity's onCreate and onDestroy;
 * finishAll closes all of them at once.
 */
package com.raldatro.wjh.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：记录打开的界面，可一次全部关闭
 */
public class ActivityCollector {

    /**
     * Holds strong references until removeActivity runs; each add appends one entry.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public static void finishAll() {
        // Loops over a copy so the list can change during the loop, for example through
        // removeActivity.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared now rather than waiting for each onDestroy; later removeActivity calls then find
        // nothing to remove.
        activities.clear();
    }
}
