/*
 * Binds the views of a PasswordSetting screen to its fields, wires three of them to its click
 * handler, and can clear those bindings again. inject looks up each of the ten views by id in the
 * given source, casts it to the field's type and stores it on the target. reset sets the same ten
 * fields back to null, so calling it after inject drops every reference that inject stored.
 */
package com.raldatro.wjh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;

public class PasswordSetting$$ViewInjector {
  /**
   * findRequiredView is called once per field, and the description string names the field (and
   * handler) in the error it raises when an id is absent from the source. A missing view therefore
   * stops binding at that point, leaving later fields unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.PasswordSetting target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (com.raldatro.wjh.view.CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.edit_new_password, "field 'editNewPassword'");
    target.editNewPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edit_confirm_password, "field 'editConfirmPassword'");
    target.editConfirmPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.obtain_identifying, "field 'obtainIdentifying' and method 'onClick'");
    target.obtainIdentifying = (android.widget.TextView) view;
    // The code request, save and agreement views all forward clicks to the same target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone'");
    target.inputPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_identifying, "field 'inputIdentifying'");
    target.inputIdentifying = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = (android.widget.TextView) view;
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

  /**
   * Nulls exactly the ten fields that inject assigned; the click listeners set on the views are
   * left in place.
   */
  public static void reset(com.raldatro.wjh.activity.PasswordSetting target) {
    target.customTitleBar = null;
    target.editNewPassword = null;
    target.editConfirmPassword = null;
    target.obtainIdentifying = null;
    target.confirmPassword = null;
    target.inputPhone = null;
    target.save = null;
    target.inputIdentifying = null;
    target.sure = null;
    target.agreement = null;
  }
}
