/*
 * Shows a web page whose address arrives as a sticky DetailContentEvent. actionStart only starts
 * the activity. onCreate inflates the layout, binds the views, sets up the WebView and then
 * registers with EventBus, which hands the sticky event to onEvent on the main thread. The title
 * bar's left button closes the page, and MobclickAgent is told of each pause and resume.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.event.DetailContentEvent;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页：显示粘性 DetailContentEvent 所带地址的网页
 */
public class DetailedContent extends BaseActivity implements OnButtonClickListener {

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_content_layout);
        // Must follow setContentView so the ids can be found; until then customTitleBar and
        // webView are null.
        ButterKnife.inject(this);
        customTitleBar.setOnButtonClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        //页面内的链接仍在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
        // WebView 设置好后再注册，注册时即收到已发出的粘性事件
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DetailContentEvent event) {
        // Any later post of this event while the page is open loads the new address in the same
        // WebView.
        webView.loadUrl(event.getDetailAddress());
    }

    /**
     * 跳转启动方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // No extras are attached: the page to show travels only in the sticky event.
        Intent intent = new Intent(context, DetailedContent.class);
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering does not clear the sticky event, so the next instance that registers gets
        // the same address unless a new one is posted.
        EventBus.getDefault().unregister(this);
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
