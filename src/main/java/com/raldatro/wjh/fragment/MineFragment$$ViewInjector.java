/*
 * Binds the views of MineFragment's layout to the fragment's fields and sends clicks on its six
 * tappable rows to the fragment's single onClick handler, which tells the rows apart by view id.
 * inject looks up each required view in the source and casts it to the field's type. For clickable
 * rows it also installs a listener that forwards the clicked view. reset sets every field back to
 * null. ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView call these two
 * methods, so inject runs once per inflated view and reset runs when that view is torn down.
 */
package com.raldatro.wjh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CircleImageView;

public class MineFragment$$ViewInjector
{
  /**
   * The description string is what findRequiredView reports if the id is absent from the layout,
   * so a missing view fails here instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.mine_member, "field 'mineMember' and method 'onClick'");
    target.mineMember = ((RelativeLayout)view);
    // target is final so the anonymous listener can capture it; every row's listener calls the
    // same onClick, which switches on getId().
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_info, "field 'mineInfo' and method 'onClick'");
    target.mineInfo = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.password_setting, "field 'passwordSetting' and method 'onClick'");
    target.passwordSetting = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_announcement, "field 'mineAnnouncement' and method 'onClick'");
    target.mineAnnouncement = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_membership, "field 'applyMembership' and method 'onClick'");
    target.applyMembership = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // These five views only display data, so they get a field but no click listener.
    target.circleImg = ((CircleImageView)finder.findRequiredView(source, R.id.circle_img, "field 'circleImg'"));
    target.userName = ((TextView)finder.findRequiredView(source, R.id.user_name, "field 'userName'"));
    target.phoneNum = ((TextView)finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'"));
    target.memberNum = ((TextView)finder.findRequiredView(source, R.id.member_num, "field 'memberNum'"));
    target.address = ((TextView)finder.findRequiredView(source, R.id.address, "field 'address'"));
    view = finder.findRequiredView(source, R.id.log_off, "field 'logOff' and method 'onClick'");
    target.logOff = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }
  
  /**
   * Only the fields are cleared; the click listeners installed by inject stay on the views.
   */
  public static void reset(MineFragment target)
  {
    target.mineMember = null;
    target.mineInfo = null;
    target.passwordSetting = null;
    target.mineAnnouncement = null;
    target.applyMembership = null;
    target.circleImg = null;
    target.userName = null;
    target.phoneNum = null;
    target.memberNum = null;
    target.address = null;
    target.logOff = null;
  }
}
