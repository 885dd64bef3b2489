// Stand-in for LitePal's LitePalApplication (org.litepal), which Maven does not serve: a small
// working replacement.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps the context DataSupport opens its database with.
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
