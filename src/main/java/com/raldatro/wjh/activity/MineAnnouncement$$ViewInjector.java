/*
 * Binds the announcement screen's title bar, four time-range radio buttons and their group, the
 * list view and the swipe-refresh layout to MineAnnouncement's fields. No listeners are attached
 * here; the activity registers its own in initListener.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.VerticalSwipeRefreshLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MineAnnouncement$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field description if the id is missing, and each
   * cast assumes the layout view has the field's type, so the layout and the fields must change
   * together.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.MineAnnouncement target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.search_all, "field 'searchAll'");
    target.searchAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.search_classify, "field 'searchClassify'");
    target.searchClassify = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.announcement_list, "field 'announcementList'");
    target.announcementList = (ListView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (VerticalSwipeRefreshLayout) view;
  }

  /**
   * Sets every bound field to null so the activity holds no view references after reset.
   */
  public static void reset(MineAnnouncement target) {
    target.customTitleBar = null;
    target.searchAll = null;
    target.three = null;
    target.week = null;
    target.month = null;
    target.searchClassify = null;
    target.announcementList = null;
    target.swipe = null;
  }
}
