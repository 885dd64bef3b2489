/*
 * Shows the signed-in user's profile page: phone number, real name and member number, plus rows
 * that open the member, profile, password, announcement and membership-application screens or log
 * out. Profile data arrives as a sticky UserDetailInfoBean on EventBus and is handled on the main
 * thread. Because the event is sticky, one posted before registration is delivered as soon as
 * onActivityCreated registers. Registration happens after the views are injected and is undone in
 * onDestroyView before ButterKnife.reset clears them, so onEvent runs only while the views exist.
 * onClick picks the action from the clicked view's id.
 */
package com.raldatro.wjh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.activity.MineAnnouncement;
import com.raldatro.wjh.activity.MyMember;
import com.raldatro.wjh.activity.PasswordSetting;
import com.raldatro.wjh.activity.PersonalInfo;
import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.dbtable.IdentityInfo;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.raldatro.wjh.event.PasswordSettingEvent;
import com.raldatro.wjh.utils.ActivityCollector;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.utils.Utils;
import com.raldatro.wjh.view.CircleImageView;
import com.raldatro.wjh.view.TastyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 我的主页
 */
public class MineFragment extends Fragment {
    @InjectView(R.id.mine_member)
    RelativeLayout mineMember;
    @InjectView(R.id.mine_info)
    RelativeLayout mineInfo;
    @InjectView(R.id.password_setting)
    RelativeLayout passwordSetting;
    @InjectView(R.id.mine_announcement)
    RelativeLayout mineAnnouncement;
    @InjectView(R.id.apply_membership)
    RelativeLayout applyMembership;
    @InjectView(R.id.circle_img)
    CircleImageView circleImg;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.phone_num)
    TextView phoneNum;
    @InjectView(R.id.member_num)
    TextView memberNum;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.log_off)
    RelativeLayout logOff;
    private View view;
    private List<UserDetailInfoBean.ValueBean.UserDetailBean> userInfoBeen;
    /**
     * member and realName keep their last values between events, so if a later event has an empty
     * detail list, the earlier member number still decides which row is shown.
     */
    private String member;
    private String realName;
    private UserDetailInfoBean.ValueBean valueBean;
    /**
     * Set in onAttach and used as the context for starting every screen and for the logout toast.
     */
    private Context mContext;
    private String username;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // Fills the @InjectView fields through MineFragment$$ViewInjector; this must happen before
        // onActivityCreated writes to phoneNum.
        ButterKnife.inject(this, view);

        return view;
    }

    /**
     * 接收用户详细信息，更新会员编号和真实姓名的显示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserDetailInfoBean userInfoBean) {
        valueBean = userInfoBean.getValue();
        if (valueBean != null) {
            userInfoBeen = valueBean.getUserDetail();
            // Only the first detail entry is read; a null or empty list leaves member and realName
            // unchanged.
            if (userInfoBeen != null && !userInfoBeen.isEmpty()) {
                member = userInfoBeen.get(0).getClanNumber();
                Log.i("result", "会员编号是==" + member);
                realName = userInfoBeen.get(0).getRealName();
            }
            // A null or empty member number hides the member row and offers the apply-membership
            // row instead. For example, a clan number of "" makes mineMember GONE and
            // applyMembership VISIBLE.
            if (TextUtils.isEmpty(member)) {
                mineMember.setVisibility(View.GONE);
                applyMembership.setVisibility(View.VISIBLE);
            } else {
                mineMember.setVisibility(View.VISIBLE);
                applyMembership.setVisibility(View.GONE);
                memberNum.setVisibility(View.VISIBLE);
                memberNum.setText(member);
            }
            // An empty real name leaves userName in whatever state the layout gave it.
            if (!TextUtils.isEmpty(realName)) {
                userName.setVisibility(View.VISIBLE);
                userName.setText(realName);
            }
        } else {
            // An event with no value is shown the same way as a user who is not a member.
            mineMember.setVisibility(View.GONE);
            applyMembership.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here, after injection, means the sticky profile event is delivered into
        // views that already exist.
        EventBus.getDefault().register(this);
        username = Utils.getUsername();
        // The phone number row shows the username taken from Utils.getUsername, not anything from
        // the profile event.
        phoneNum.setVisibility(View.VISIBLE);
        phoneNum.setText(username);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 与 onActivityCreated 里的注册成对：视图每重建一次注册一次
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }


    @OnClick({R.id.mine_member, R.id.mine_info, R.id.password_setting, R.id.mine_announcement, R.id.apply_membership, R.id.log_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_member:
                MyMember.actionStart(mContext);
                break;
            case R.id.mine_info:
                PersonalInfo.actionStart(mContext);
                break;
            case R.id.password_setting:
                // The sticky event with what set to 0 is posted before PasswordSetting starts, so
                // that screen can receive it whenever it registers.
                PasswordSettingEvent passwordSettingEvent = new PasswordSettingEvent();
                passwordSettingEvent.setWhat(0);
                EventBus.getDefault().postSticky(passwordSettingEvent);
                PasswordSetting.actionStart(mContext);
                break;
            case R.id.mine_announcement:
                MineAnnouncement.actionStart(mContext);
                break;
            case R.id.apply_membership:
                EditData.actionStart(mContext, true);
                break;
            case R.id.log_off:
                // Stored User, DetailInfo and IdentityInfo rows are deleted first. Then all
                // collected activities are finished and the visitor registration screen is
                // started, with mContext still available for the toast.
                DataSupport.deleteAll(User.class);
                DataSupport.deleteAll(DetailInfo.class);
                DataSupport.deleteAll(IdentityInfo.class);
                ActivityCollector.finishAll();
                VisitorRegistration.actionStart(mContext);
                T.showTastyToast(mContext, "退出成功", TastyToast.SUCCESS);
                break;
        }
    }
}
