/*
 * Binds PersonalInfo's title bar and two rows to its fields, and sends clicks on either row to
 * onClick(View), which branches on the clicked view's id. reset nulls all three fields.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class PersonalInfo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalInfo target, Object source) {
    View view;
    // Required lookups: a layout missing one of these ids fails while binding, and the quoted text
    // names the field.
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.detail_info, "field 'detailInfo' and method 'onClick'");
    target.detailInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // idInfo gets the same forwarding listener as detailInfo. The id of p0 is what separates the
    // two rows.
    view = finder.findRequiredView(source, R.id.id_info, "field 'idInfo' and method 'onClick'");
    target.idInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(PersonalInfo target) {
    target.customTitleBar = null;
    target.detailInfo = null;
    target.idInfo = null;
  }
}
