/*
 * Visitor entry screen: the user types a phone number, requests an SMS verification code, then
 * enters with that code. Tapping the get-code view checks the number, starts a 60-second countdown
 * that disables the view, and posts the number to the server; onSucceed parses the reply into
 * identifyingCodeBean. Tapping come-in compares the typed code with the code in that bean, writes
 * the phone into the first User row (creating one if none exists), and opens the main screen. The
 * typed phone is kept under VISITORNUM in both the saved-instance bundle and SharedPreferences, so
 * it is refilled after a restore and on the next launch.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.MainActivity;
import com.raldatro.wjh.R;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.IdentifyingCodeBean;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.MatcherUtils;
import com.raldatro.wjh.utils.SPUtils;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.CustomTitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.litepal.crud.DataSupport;

/**
 * 功能描述： 游客登记
 */
public class VisitorRegistration extends BaseActivity implements OnButtonClickListener,
        HttpListener<String>{

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.come_into)
    Button comeInto;
    @InjectView(R.id.input_phone)
    EditText inputPhone;
    @InjectView(R.id.input_identifying)
    EditText inputIdentifying;
    @InjectView(R.id.obtain_identifying)
    TextView obtainIdentifying;
    @InjectView(R.id.login)
    TextView login;

    private String phoneNum;
    /**
     * Stays null until a code request succeeds; the come-in branch checks it and its value for
     * null before comparing.
     */
    private IdentifyingCodeBean identifyingCodeBean;
    /**
     * Reset to false when each countdown starts, so only the first tick of that countdown restyles
     * the button.
     */
    private boolean once = false;
    /**
     * Used as the key in both the instance-state bundle and SharedPreferences.
     */
    public static final String VISITORNUM = "visitorNum";
    private User user;
    /**
     * Kept so onDestroy can cancel it; it is only created once a valid number has requested a
     * code.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor__registration_layout);
        ButterKnife.inject(this);
        //自定义标题栏监听
        customTitleBar.setOnButtonClickListener(this);
        // Prefills the phone only when a value was stored before; the stored copy comes from
        // onSaveInstanceState.
        if (SPUtils.contains(this, VISITORNUM)) {
            inputPhone.setText(String.valueOf(SPUtils.get(this, VISITORNUM, "")));
        }

    }

    /**
     * 启动本类
     *
     * @param packageContext
     */
    public static void actionStart(Context packageContext) {
        Intent intent = new Intent(packageContext, VisitorRegistration.class);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so the bundle value overrides the SharedPreferences
        // prefill.
        if (savedInstanceState != null) {
            inputPhone.setText(savedInstanceState.getString(VISITORNUM));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes to the bundle for a restore and to SharedPreferences for a fresh start, which is
        // what onCreate reads.
        String result = inputPhone.getText().toString();
        outState.putString(VISITORNUM, result);
        SPUtils.put(this, VISITORNUM, result);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.obtain_identifying, R.id.login, R.id.come_into})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.obtain_identifying:
                phoneNum = inputPhone.getText().toString();
                // Nothing happens for an invalid number: no countdown starts and no request is
                // sent.
                if (MatcherUtils.isMobilePhone(this, phoneNum)) {
                    once = false;
                    // Counts down 60000 ms in 1000 ms steps; the label shows "重新发送" plus whole
                    // seconds left, e.g. 42500 ms left shows 42 because integer division drops the
                    // fraction.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            obtainIdentifying.setText("重新发送" + String.valueOf(millisUntilFinished / 1000));
                            if(!once) {
                                obtainIdentifying.setClickable(false);
                                obtainIdentifying.setBackgroundColor(Color
                                        .parseColor("#bfbfbf"));
                                obtainIdentifying.setTextSize(18);
                                once = true;
                            }
                        }

                        @Override
                        public void onFinish() {
                            obtainIdentifying.setText("获取验证码");
                            obtainIdentifying.setClickable(true);
                            obtainIdentifying.setBackgroundColor(Color.RED);
                            obtainIdentifying.setTextSize(14);
                        }
                    }.start();
                    //网络请求，获取验证码
                    Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=sendvalcode",
                            RequestMethod.POST);
                    request.add("phone", phoneNum);
                    // The request is queued with this activity as listener and what code 1; the
                    // reply arrives in onSucceed or onFailed.
                    CallServer.getRequestInstance().add(this, 1, request, this, false, false);
                }
                break;
            case R.id.login:
                //前往登录界面
                MemberLogin.actionStart(this);
                break;
            case R.id.come_into:
                String result = inputIdentifying.getText().toString();
                phoneNum = inputPhone.getText().toString();
                // Empty fields are checked first, so a missing number or code shows that message
                // even if no code was requested.
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(result)) {
                    T.showToast(this, "手机号码或验证码不能为空");
                } else if (identifyingCodeBean == null || identifyingCodeBean.getValue() == null) {
                    T.showToast(this, "请先获取验证码");
                } else {
                    //判断是否相等
                    if (result.equals(identifyingCodeBean.getValue().getSingleCode())) {
                        // findFirst is called twice: the first call reuses an existing row, the
                        // second picks insert (save) when the table is empty or updateAll
                        // otherwise, which in LitePal applies to every User row.
                        user = DataSupport.findFirst(User.class);
                        if (user == null) {
                            user = new User();
                        }
                        user.setLoginPhone(phoneNum);
                        if (DataSupport.findFirst(User.class) == null) {
                            user.save();
                        } else {
                            user.updateAll();
                        }
                        //跳转到主界面
                        MainActivity.actionStart(this);
                        // Closing this screen keeps back navigation from the main screen from
                        // returning here.
                        finish();
                    } else {
                        T.showToast(this, "验证码不正确");
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Replaces any earlier bean with the newest reply; the what code is not checked because
        // only one request type is sent.
        String identifyingCodeResult = response.get();
        Gson gson = new Gson();
        identifyingCodeBean = gson.fromJson(identifyingCodeResult, IdentifyingCodeBean.class);
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent pause and resume are paired with the lifecycle callbacks so each visit is
        // counted as a session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
