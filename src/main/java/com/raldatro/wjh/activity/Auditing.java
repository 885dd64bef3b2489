/*
 * Shows a fixed layout whose title bar's left button closes the screen; it loads no data.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 审核通过返回界面
 */
public class Auditing extends BaseActivity implements OnButtonClickListener{

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing_layout);
        // Injection must come first because the next line calls a method on customTitleBar, which
        // is null before it.
        ButterKnife.inject(this);
        customTitleBar.setOnButtonClickListener(this);
    }

    /**
     * 跳转启动方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // No extras are sent, and the screen reads none.
        Intent intent = new Intent(context, Auditing.class);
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
        // Pause and resume are reported to the analytics agent, as in the other activities.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
