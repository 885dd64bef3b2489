/*
 * Binds the title bar, the WebView and the circular progress view of an OrderActivity from their
 * view IDs into its fields; reset sets the same three fields to null.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CircularProgress;
import com.raldatro.wjh.view.CustomTitleBar;

public class OrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.OrderActivity target, Object source) {
    View view;
    // findRequiredView does not hand back null: a missing ID ends in an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.pay_web, "field 'payWeb'");
    target.payWeb = (WebView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (CircularProgress) view;
  }

  public static void reset(com.raldatro.wjh.activity.OrderActivity target) {
    target.customTitleBar = null;
    target.payWeb = null;
    target.progress = null;
  }
}
