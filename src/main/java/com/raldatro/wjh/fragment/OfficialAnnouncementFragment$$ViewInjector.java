/*
 * Binds the announcement ListView and its SuperRefreshLayout to OfficialAnnouncementFragment's
 * fields. inject runs from ButterKnife.inject in onCreateView, and reset sets both fields to null
 * from onDestroyView.
 */
package com.raldatro.wjh.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.caltatra.superrefreshlib.view.SuperRefreshLayout;

public class OfficialAnnouncementFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, OfficialAnnouncementFragment target, Object source)
  {
    target.officialAnnouncementList = ((ListView)finder.findRequiredView(source, R.id.official_announcement_list, "field 'officialAnnouncementList'"));
    target.superrefreshlayout = ((SuperRefreshLayout)finder.findRequiredView(source, R.id.superrefreshlayout, "field 'superrefreshlayout'"));
  }
  
  public static void reset(OfficialAnnouncementFragment target)
  {
    target.officialAnnouncementList = null;
    target.superrefreshlayout = null;
  }
}
