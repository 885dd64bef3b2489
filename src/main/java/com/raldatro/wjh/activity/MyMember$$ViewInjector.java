/*
 * Binds the member-info screen's title bar and four text views to MyMember's fields. inject needs
 * the layout to be set already, and reset sets the same fields back to null.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyMember$$ViewInjector {
  /**
   * A missing id fails with the quoted field description, and each cast assumes the layout view's
   * type matches the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.MyMember target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.my_name, "field 'myName'");
    target.myName = (TextView) view;
    view = finder.findRequiredView(source, R.id.member_num, "field 'memberNum'");
    target.memberNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.into_member_time, "field 'intoMemberTime'");
    target.intoMemberTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.member_status, "field 'memberStatus'");
    target.memberStatus = (TextView) view;
  }

  public static void reset(MyMember target) {
    target.customTitleBar = null;
    target.myName = null;
    target.memberNum = null;
    target.intoMemberTime = null;
    target.memberStatus = null;
  }
}
