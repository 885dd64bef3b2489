/*
 * Inflates a layout holding a WebView and loads UrlInterface.HOME into it with JavaScript enabled.
 */
package com.raldatro.wjh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldatro.wjh.R;
import com.raldatro.wjh.http.UrlInterface;

/**
 * 万名页：在 WebView 中显示应用主页
 */
public class WanNameFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to container itself.
        View view = inflater.inflate(R.layout.fragment_wan_name_layout, container, false);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        //页面内的链接仍在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
        // The WebView is new each time onCreateView runs, so it starts again at HOME.
        webView.loadUrl(UrlInterface.HOME);
        return view;
    }
}
