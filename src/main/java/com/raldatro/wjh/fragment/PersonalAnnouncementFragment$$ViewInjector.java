/*
 * Binds the fragment's list and refresh layout from the inflated view by their IDs, throwing when
 * either view is missing, and nulls both fields again when the view goes away.
 */
package com.raldatro.wjh.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.caltatra.superrefreshlib.view.SuperRefreshLayout;

public class PersonalAnnouncementFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.fragment.PersonalAnnouncementFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_announcement_list, "field 'personalAnnouncementList'");
    target.personalAnnouncementList = (ListView) view;
    view = finder.findRequiredView(source, R.id.superrefreshlayout, "field 'superrefreshlayout'");
    target.superrefreshlayout = (SuperRefreshLayout) view;
  }

  /**
   * Leaves the fragment holding no references into a destroyed view hierarchy.
   */
  public static void reset(com.raldatro.wjh.fragment.PersonalAnnouncementFragment target) {
    target.personalAnnouncementList = null;
    target.superrefreshlayout = null;
  }
}
