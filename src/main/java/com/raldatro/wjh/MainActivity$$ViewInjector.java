/*
 * Binds MainActivity's three tab radio buttons, the bottom radio group and the fragment container
 * to the activity's fields by view id, and clears those fields again in reset.
 */
package com.raldatro.wjh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
    /**
     * findRequiredView fails if the layout lacks an id, and the quoted description names the field
     * in that error, so injection stops at the first missing view.
     */
    public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_page, "field 'homePage'");
        target.homePage = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.wan, "field 'wan'");
        target.wan = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.mine, "field 'mine'");
        target.mine = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (FrameLayout) view;
    }

    /**
     * Sets every bound field back to null so the activity no longer refers to its views; nothing
     * else is touched.
     */
    public static void reset(com.raldatro.wjh.MainActivity target) {
        target.homePage = null;
        target.wan = null;
        target.mine = null;
        target.bottomLayout = null;
        target.content = null;
    }
}
