/*
 * A menu screen for personal information. One row opens the detail-editing screen, the other opens
 * the identity-info screen, and the title bar's left button closes the screen. onCreate binds the
 * views with ButterKnife before anything else uses them.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;

public class PersonalInfo extends BaseActivity implements OnButtonClickListener {
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.detail_info)
    RelativeLayout detailInfo;
    @InjectView(R.id.id_info)
    RelativeLayout idInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_layout);
        ButterKnife.inject(this);
        // This must come after ButterKnife.inject, because customTitleBar is null until then.
        customTitleBar.setOnButtonClickListener(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context,PersonalInfo.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.detail_info,R.id.id_info})
    public void onClick(View view) {
        // Each row starts its own activity and this screen stays on the back stack. Returning from
        // either one comes back here.
        switch (view.getId()) {
            case R.id.detail_info:
                EditData.actionStart(this,false);
                break;
            case R.id.id_info:
                IdentityInfoActivity.actionStart(this);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Left empty, so tapping the title bar's right button does nothing on this screen.
     */
    @Override
    public void onRightClick() {

    }
    @Override
    protected void onPause() {
        // Analytics session tracking, paired with the onResume call below.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
