/*
 * Base activity that adds itself to ActivityCollector in onCreate and removes itself in onDestroy,
 * so the collector's list tracks live activities.
 */
package com.raldatro.wjh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.raldatro.wjh.utils.ActivityCollector;

/**
 * 所有界面的基类：创建时加入 ActivityCollector，销毁时移除
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
