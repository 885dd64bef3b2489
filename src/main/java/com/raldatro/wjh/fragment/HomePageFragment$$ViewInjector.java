/*
 * Binds the home page layout's views to the matching fields of a HomePageFragment, and clears
 * those fields again. inject looks up thirteen views by id through the ButterKnife finder, casts
 * each one to its field's type and stores it. Six of the views also get a click listener that
 * passes the clicked view to target.onClick, which tells them apart by id. reset nulls the same
 * thirteen fields, so the fragment holds no views once its view is gone.
 */
package com.raldatro.wjh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.BannerView;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.LooperTextView;
import com.raldatro.wjh.view.MyListView;
import com.raldatro.wjh.view.VerticalSwipeRefreshLayout;

public class HomePageFragment$$ViewInjector {
  /**
   * Each lookup is required: ButterKnife's finder fails if the id is missing from source, and the
   * cast fails if the layout uses another view class.
   */
  public static void inject(ButterKnife.Finder finder, final HomePageFragment target, Object source) {
    View view;
    // The text argument is used only to name the field, and any bound method, in the error for a
    // missing view.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBannerView'");
    target.mBannerView = (BannerView) view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (VerticalSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.news_list, "field 'newsList'");
    target.newsList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.announcement_list, "field 'announcementList'");
    target.announcementList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.announcement, "field 'announcement' and method 'onClick'");
    target.announcement = (LinearLayout) view;
    // target is final so the anonymous listener can capture it. All six listeners call the same
    // onClick, which switches on view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.news, "field 'news' and method 'onClick'");
    target.news = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notify, "field 'notify' and method 'onClick'");
    target.notify = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.announcement_more, "field 'announcementMore' and method 'onClick'");
    target.announcementMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.news_more, "field 'newsMore' and method 'onClick'");
    target.newsMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No click binding is made for looperText here; the fragment sets its item click listener
    // after the first notice reply.
    view = finder.findRequiredView(source, R.id.looper_text, "field 'looperText'");
    target.looperText = (LooperTextView) view;
  }

  /**
   * Must null exactly the fields that inject assigns, so the fragment keeps no reference to a
   * destroyed view tree.
   */
  public static void reset(HomePageFragment target) {
    target.mBannerView = null;
    target.scroll = null;
    target.swipe = null;
    target.customTitleBar = null;
    target.newsList = null;
    target.announcementList = null;
    target.announcement = null;
    target.news = null;
    target.notify = null;
    target.pay = null;
    target.announcementMore = null;
    target.newsMore = null;
    target.looperText = null;
  }
}
