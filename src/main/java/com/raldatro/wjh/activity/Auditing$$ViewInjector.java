/*
 * Binds the Auditing screen's only field, its title bar, by id and nulls it again in reset.
 */
package com.raldatro.wjh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class Auditing$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.raldatro.wjh.activity.Auditing target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;
    }

    public static void reset(com.raldatro.wjh.activity.Auditing target) {
        target.customTitleBar = null;
    }
}
