/*
 * Looks up the title bar, notify list and refresh layout of a Notify screen by view ID and stores
 * each, cast to its field type, in the matching field; reset clears all three fields to null.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;
import com.caltatra.superrefreshlib.view.SuperRefreshLayout;

public class Notify$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.Notify target, Object source) {
    View view;
    // Each lookup is required: the description string goes into the error raised when the ID is
    // absent.
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.notify_list, "field 'notifyList'");
    target.notifyList = (ListView) view;
    view = finder.findRequiredView(source, R.id.superrefreshlayout, "field 'superrefreshlayout'");
    target.superrefreshlayout = (SuperRefreshLayout) view;
  }

  public static void reset(com.raldatro.wjh.activity.Notify target) {
    target.customTitleBar = null;
    target.notifyList = null;
    target.superrefreshlayout = null;
  }
}
