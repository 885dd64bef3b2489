/*
 * Binds the login screen's views to the MemberLogin activity's fields and routes clicks on the
 * login button and the retrieve-password text to the activity's single onClick handler. inject
 * must run after the layout is set, because it looks up every view by id in source. reset undoes
 * the binding.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CircleImageView;
import com.raldatro.wjh.view.ClearEditText;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MemberLogin$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if the id is missing from the layout, and
   * each cast assumes the view has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.MemberLogin target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_img, "field 'circleImg'");
    target.circleImg = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = (Button) view;
    // Both listeners call the same target.onClick, which then tells the two views apart by their
    // ids.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.retrieve_password, "field 'retrievePassword' and method 'onClick'");
    target.retrievePassword = (TextView) view;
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

  public static void reset(MemberLogin target) {
    target.circleImg = null;
    target.editUsername = null;
    target.editPassword = null;
    target.login = null;
    target.retrievePassword = null;
  }
}
