/*
 * Binds the four views that FilterAddress needs from its inflated layout into the activity's
 * package-visible fields, looking each one up by its resource id; reset clears those same fields
 * again.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.IndexSideBar;

public class FilterAddress$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here with the
   * quoted field name rather than leaving a null field for later code to trip on.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.FilterAddress target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.city_listview, "field 'cityListView'");
    target.cityListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.index_slide_bar, "field 'indexSlideBar'");
    target.indexSlideBar = (IndexSideBar) view;
    view = finder.findRequiredView(source, R.id.mIndexBlockDialog, "field 'mIndexBlockDialog'");
    target.mIndexBlockDialog = (TextView) view;
  }

  /**
   * Nulls every view field bound by inject, so the activity stops holding on to those views.
   */
  public static void reset(com.raldatro.wjh.activity.FilterAddress target) {
    target.customTitleBar = null;
    target.cityListView = null;
    target.indexSlideBar = null;
    target.mIndexBlockDialog = null;
  }
}
