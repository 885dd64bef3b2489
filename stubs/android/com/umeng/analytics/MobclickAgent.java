// Stand-in for Umeng's MobclickAgent (com.umeng.analytics): a plain stand-in. Analytics reports to
// an outside service that no machine here may reach, so these calls do nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Session tracking calls of the screens; nothing is recorded or sent.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
