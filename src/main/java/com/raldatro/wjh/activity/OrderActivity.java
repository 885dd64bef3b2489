/*
 * Shows a web page whose address arrives in the payAddress extra set by actionStart, loading it
 * once the WebView is set up. A circular progress view is visible while a page loads and hidden
 * when it finishes. Back first steps back through the WebView history and closes the screen only
 * when there is none.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CircularProgress;
import com.raldatro.wjh.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;

public class OrderActivity extends BaseActivity implements OnButtonClickListener{
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.pay_web)
    WebView payWeb;
    @InjectView(R.id.progress)
    CircularProgress progress;
    private String payAddress;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_layout);
        ButterKnife.inject(this);
        intent=getIntent();
        payAddress=intent.getStringExtra("payAddress");
        initListener();
        // Client and settings are applied before loadUrl, so the first page already gets the
        // progress callbacks and JavaScript.
        confingWebView();
        payWeb.loadUrl(payAddress);
    }

    /**
     * JavaScript on, zoom off; wide viewport with overview mode fits the page to the screen width.
     */
    private void confingWebView() {
        payWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }
        });
        WebSettings webConfing=payWeb.getSettings();
        webConfing.setSupportZoom(false);
        webConfing.setJavaScriptEnabled(true);
        webConfing.setUseWideViewPort(true);
        webConfing.setLoadWithOverviewMode(true);
    }

    /**
     * Example: after following two links, two back presses return to the first page and a third
     * closes the screen; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (payWeb.canGoBack()){
                payWeb.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
    }

    public static void actionStart(Context context,String payAddress){
        Intent intent=new Intent(context,OrderActivity.class);
        // The key must match the one onCreate reads, or payAddress is null there.
        intent.putExtra("payAddress",payAddress);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Pause and resume are reported to MobclickAgent.
     */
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
