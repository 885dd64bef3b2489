/*
 * Shows the signed-in member's name, member number and joining time. The data comes from the user
 * detail held statically in MyApplication and is not fetched by this screen. The title bar's left
 * button closes the screen.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.UpdateUserDetailUtils;
import com.raldatro.wjh.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;

public class MyMember extends BaseActivity implements OnButtonClickListener {


    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.my_name)
    TextView myName;
    @InjectView(R.id.member_num)
    TextView memberNum;
    @InjectView(R.id.into_member_time)
    TextView intoMemberTime;
    @InjectView(R.id.member_status)
    TextView memberStatus;
    private UserDetailInfoBean.ValueBean valueBean;
    private UserDetailInfoBean userDetailInfoBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_layout);
        ButterKnife.inject(this);
        // Precondition: MyApplication.userDetailInfoBean must be non-null by the next line, since
        // getValue is called on it directly.
        UpdateUserDetailUtils.getIntance(this);
        userDetailInfoBean = MyApplication.userDetailInfoBean;
        valueBean = userDetailInfoBean.getValue();
        initListener();
        obtainMemberData();
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
    }

    //获得数据
    private void obtainMemberData() {
        // Only the first entry of the user detail list is shown, so that list needs at least one
        // entry whenever a value is present. Without a value, the text views keep their layout
        // defaults.
        if (valueBean != null) {
            myName.setText(valueBean.getUserDetail().get(0).getRealName());
            memberNum.setText(valueBean.getUserDetail().get(0).getClanNumber());
            intoMemberTime.setText(valueBean.getUserDetail().get(0).getCreateTime());
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyMember.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
