/*
 * Binds the title bar, the two ID-card image views, their two placeholder labels and the ID-number
 * field of IdentityInfoActivity by resource id. Both image views also get a click listener that
 * forwards to the activity's onClick, which tells the front image from the reverse one by view id.
 * reset nulls the same six fields.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class IdentityInfoActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.IdentityInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
    target.customTitleBar = (CustomTitleBar) view;
    // The message names both the field and the method, so a missing id reports what needed the
    // view.
    view = finder.findRequiredView(source, R.id.id_card_front_img, "field 'idCardFrontImg' and method 'onClick'");
    target.idCardFrontImg = (ImageView) view;
    // Forwards the click with the view itself, so onClick can branch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_card_reverse_img, "field 'idCardReverseImg' and method 'onClick'");
    target.idCardReverseImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The labels are plain fields; the activity hides them once a photo is shown.
    view = finder.findRequiredView(source, R.id.add_front, "field 'addFront'");
    target.addFront = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_reverse, "field 'addReverse'");
    target.addReverse = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_id, "field 'editId'");
    target.editId = (EditText) view;
  }

  /**
   * Clears only the fields; the click listeners set on the views stay attached to them.
   */
  public static void reset(com.raldatro.wjh.activity.IdentityInfoActivity target) {
    target.customTitleBar = null;
    target.idCardFrontImg = null;
    target.idCardReverseImg = null;
    target.addFront = null;
    target.addReverse = null;
    target.editId = null;
  }
}
