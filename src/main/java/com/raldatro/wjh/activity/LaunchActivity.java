/*
 * Chooses the first real screen from the first stored User row, then closes itself. With no user
 * or no login phone it opens visitor registration; otherwise it opens MainActivity, with or
 * without a saved password. The first branch covers an empty phone, so the two later branches
 * cover every remaining case, and exactly one screen starts each time.
 */
package com.raldatro.wjh.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.raldatro.wjh.MainActivity;
import com.raldatro.wjh.dbtable.User;
import com.umeng.analytics.MobclickAgent;

import org.litepal.crud.DataSupport;

public class LaunchActivity extends AppCompatActivity {

    /**
     * Read once in onCreate; nothing else uses it.
     */
    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the first row of the User table.
        user = DataSupport.findFirst(User.class);
        // With no stored user, or one without a login phone, visitor registration opens.
        if (user == null || TextUtils.isEmpty(user.getLoginPhone())) {
            //新注册游客，无登陆信息
            VisitorRegistration.actionStart(this);
            finish();
        } else if (!TextUtils.isEmpty(user.getLoginPhone()) & TextUtils.isEmpty(user.getPassword())) {
            //未登陆用户，只有登陆手机号
            MainActivity.actionStart(this);
            finish();
        } else if (!TextUtils.isEmpty(user.getLoginPhone()) & !TextUtils.isEmpty(user.getPassword())) {
            MainActivity.actionStart(this);
            // finish removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume for the analytics agent's session tracking.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
