/*
 * Binds PersonalAnnouncement's seven layout views to its fields. Clicks on the province label, the
 * announcement image and the publish button all go to the one onClick(View). Each listener passes
 * the clicked view through, so onClick can branch on its id. reset nulls every bound field.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class PersonalAnnouncement$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalAnnouncement target, Object source) {
    View view;
    // These lookups are required, so a layout missing any of these ids fails while binding instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    view = finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'");
    target.editTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'onClick'");
    target.province = (TextView) view;
    // The same forwarding listener is attached to province, announcementImg and publish, so the
    // switch in PersonalAnnouncement.onClick decides what each click does.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.announcement_img, "field 'announcementImg' and method 'onClick'");
    target.announcementImg = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (EditText) view;
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // add is bound as a field only and gets no listener. The activity hides it once a photo has
    // been picked.
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (TextView) view;
  }

  public static void reset(PersonalAnnouncement target) {
    target.customTitleBar = null;
    target.editTitle = null;
    target.province = null;
    target.announcementImg = null;
    target.detail = null;
    target.publish = null;
    target.add = null;
  }
}
