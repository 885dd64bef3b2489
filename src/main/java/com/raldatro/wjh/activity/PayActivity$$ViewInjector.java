/*
 * Binds PayActivity's layout views to its fields and sends clicks on the pay button to
 * PayActivity.onClick(). inject finds each view in source by its resource id, casts it to the
 * field's type and stores it. reset nulls the same five fields, so the activity holds no views
 * after unbinding.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.VerticalSwipeRefreshLayout;

public class PayActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. The quoted text names that binding in the failure.
   */
  public static void inject(ButterKnife.Finder finder, final PayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.pay_list, "field 'payList'");
    target.payList = (ListView) view;
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = (Button) view;
    // The clicked view p0 is dropped because PayActivity.onClick takes no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (VerticalSwipeRefreshLayout) view;
  }

  public static void reset(PayActivity target) {
    target.customTitleBar = null;
    target.payList = null;
    target.pay = null;
    target.phone = null;
    target.swipe = null;
  }
}
