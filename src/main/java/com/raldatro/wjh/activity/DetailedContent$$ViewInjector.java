/*
 * Binds DetailedContent's title bar and WebView fields to views found by id in source, and sets
 * both back to null in reset.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class DetailedContent$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.raldatro.wjh.activity.DetailedContent target, Object source) {
        View view;
        // The string names the field in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = (WebView) view;
    }

    public static void reset(com.raldatro.wjh.activity.DetailedContent target) {
        // Dropping the references means the activity no longer holds its views after reset.
        target.customTitleBar = null;
        target.webView = null;
    }
}
