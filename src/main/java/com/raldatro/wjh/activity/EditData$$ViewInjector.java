/*
 * Binds each view in EditData's layout to the field of the same name on the target activity.
 * Clicks on the avatar, the eight place views and the next-step button all go to the target's
 * single onClick method. reset sets the same fields back to null. inject must run after the
 * target's layout is set, because every lookup requires the view to exist; each lookup is given a
 * text naming the field, and the method where one applies.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CircleImageView;
import com.raldatro.wjh.view.CustomTitleBar;

public class EditData$$ViewInjector {
  /**
   * Looks up all twenty views, casting each one to its field's type, and attaches a click listener
   * right after the cast wherever a method is bound. Each cast relies on the layout giving that id
   * the matching widget type. source is the object the Finder searches; EditData passes itself
   * through ButterKnife.inject(this).
   */
  public static void inject(ButterKnife.Finder finder, final EditData target, Object source) {
    // One local is reused for every lookup. Each listener is attached before view is reassigned,
    // so it always goes on the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.circle_img, "field 'circleImg' and method 'onClick'");
    target.circleImg = (CircleImageView) view;
    // Every clickable view gets the same forwarding listener, which passes the clicked view to
    // target.onClick. That method must therefore switch on getId to tell the sources apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.country, "field 'country' and method 'onClick'");
    target.country = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'onClick'");
    target.province = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
    target.city = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.district, "field 'district' and method 'onClick'");
    target.district = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_country, "field 'liveCountry' and method 'onClick'");
    target.liveCountry = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_province, "field 'liveProvince' and method 'onClick'");
    target.liveProvince = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_city, "field 'liveCity' and method 'onClick'");
    target.liveCity = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_district, "field 'liveDistrict' and method 'onClick'");
    target.liveDistrict = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on, views are bound only as fields with no listeners: the editable name and phone,
    // the sex radio group with its two buttons, and the display labels.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.member_num, "field 'memberNum'");
    target.memberNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) view;
    // nextStep is the last view bound, and its clicks also go to the shared onClick.
    view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all twenty fields that inject assigned, in the same order, so the target holds no view
   * references. Listeners already attached to the views are not removed here.
   */
  public static void reset(EditData target) {
    target.customTitleBar = null;
    target.circleImg = null;
    target.country = null;
    target.province = null;
    target.city = null;
    target.district = null;
    target.liveCountry = null;
    target.liveProvince = null;
    target.liveCity = null;
    target.liveDistrict = null;
    target.editName = null;
    target.editPhone = null;
    target.sexGroup = null;
    target.male = null;
    target.female = null;
    target.userName = null;
    target.phoneNum = null;
    target.memberNum = null;
    target.address = null;
    target.nextStep = null;
  }
}
