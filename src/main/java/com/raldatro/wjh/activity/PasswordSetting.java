/*
 * Lets a user set or change a password after proving ownership of a phone number with an SMS
 * verification code. Requesting a code starts a 60-second countdown on the request button and
 * posts the phone number; the parsed reply is kept and later compared with what the user typed.
 * Saving runs a chain of input checks, then picks an endpoint from the mode in `what`, which a
 * sticky PasswordSettingEvent supplies. Each request reports to onSucceed or onFailed under a
 * numeric id (1 code, 2 password, 3 membership application, 4 password during application) that
 * decides how the reply is handled and where the user goes next.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.IdentifyingCodeBean;
import com.raldatro.wjh.entity.LoginMsgBean;
import com.raldatro.wjh.entity.UpdatePwdBean;
import com.raldatro.wjh.event.DetailContentEvent;
import com.raldatro.wjh.event.PasswordSettingEvent;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.ActivityCollector;
import com.raldatro.wjh.utils.Dialog;
import com.raldatro.wjh.utils.MatcherUtils;
import com.raldatro.wjh.utils.SPUtils;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.TastyToast;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码设置
 */

public class PasswordSetting extends BaseActivity implements OnButtonClickListener, HttpListener<String>, CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.edit_new_password)
    EditText editNewPassword;
    @InjectView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @InjectView(R.id.obtain_identifying)
    TextView obtainIdentifying;
    @InjectView(R.id.confirm_password)
    TextView confirmPassword;
    @InjectView(R.id.input_phone)
    EditText inputPhone;
    @InjectView(R.id.save)
    Button save;
    @InjectView(R.id.input_identifying)
    EditText inputIdentifying;
    @InjectView(R.id.sure)
    CheckBox sure;
    @InjectView(R.id.agreement)
    TextView agreement;
    private String newPwd;//新密码
    private String confirmPwd;//确认密码
    private Request<String> request;//请求
    /**
     * Stays null until a code request succeeds; save refuses to proceed while it or its value is
     * null.
     */
    private IdentifyingCodeBean identifyingCodeBean = null;//验证码对象
    /**
     * Reset to false each time a countdown starts, so the button restyling in onTick runs only on
     * the first tick.
     */
    private boolean once;//仅执行一次
    /**
     * Shown when a save passes validation, and dismissed by onSucceed, by onFailed, or by the
     * mode-0 branch that sends nothing.
     */
    private KProgressHUD kProgressHUD;//进度框
    private UpdatePwdBean updatePwdBean;//修改密码对象
    private User user;
    /**
     * Flow mode taken from PasswordSettingEvent: 0 for the logged-in user's register or update, 1
     * for update plus membership application, 2 for update of the phone that received the code. It
     * stays 0 when no event arrives.
     */
    private int what = 0;//请求标识
    /**
     * Captured when a code is requested, not when saving, so mode 2 sends the number the code went
     * to even if the field was edited afterwards.
     */
    private String phoneNum;//手机号码
    private LoginMsgBean loginMsgBean;
    private LoginMsgBean.ValueBean valueBean;
    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting_layout);
        // Registering delivers any stored sticky PasswordSettingEvent to onEvent, which sets
        // `what` before the user can press save.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
        // Login details may be absent; valueBean then stays null and mode 0 falls back to the
        // register endpoint.
        loginMsgBean = MyApplication.loginMsgBean;
        if (loginMsgBean != null) {
            valueBean = loginMsgBean.getValue();
        }
        // Prefills the phone from the stored visitorNum entry. onRestoreInstanceState runs later
        // in the lifecycle, so a number saved in the bundle under SETTINGNUM overrides this.
        if (SPUtils.contains(this, "visitorNum")) {
            inputPhone.setText(String.valueOf(SPUtils.get(this, "visitorNum", "")));
        }
        initListener();

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        sure.setOnCheckedChangeListener(this);
    }

    /**
     * The checkbox state is read directly when saving, so nothing needs to happen on toggle.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PasswordSetting.class);
        context.startActivity(intent);
    }

    //保存信息
    public static final String SETTINGNUM = "settingNum";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the typed phone both in the bundle, for restoring this instance, and through
        // SPUtils under the same key.
        super.onSaveInstanceState(outState);
        String phone = inputPhone.getText().toString();
        outState.putString(SETTINGNUM, phone);
        SPUtils.put(this, SETTINGNUM, phone);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            inputPhone.setText(savedInstanceState.getString(SETTINGNUM));

        }

    }

    @Override
    public void onLeftClick() {
        finish();

    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.save, R.id.obtain_identifying, R.id.agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                newPwd = editNewPassword.getText().toString();
                confirmPwd = editConfirmPassword.getText().toString();

                // Checks run in a fixed order and each failure shows one toast and breaks out of
                // the switch, so the user sees only the first problem. The order is: phone,
                // fetched code, entered code, code match, new password, confirmation, equality,
                // agreement box, then password format.
                if (TextUtils.isEmpty(inputPhone.getText().toString())) {
                    T.showToast(PasswordSetting.this, "手机号码不能为空");
                    break;
                }
                if (identifyingCodeBean == null || identifyingCodeBean.getValue() == null) {
                    T.showToast(PasswordSetting.this, "请获取验证码");
                    break;
                }
                if (TextUtils.isEmpty(inputIdentifying.getText().toString())) {
                    T.showToast(PasswordSetting.this, "验证码不能为空");
                    break;
                }
                if (identifyingCodeBean != null) {
                    // Verification is done locally against the single code held from the last code
                    // reply.
                    if (!identifyingCodeBean.getValue().getSingleCode().equals(inputIdentifying.getText().toString())) {
                        T.showToast(PasswordSetting.this, "验证码不正确");
                        break;
                    }
                }

                if (TextUtils.isEmpty(newPwd)) {
                    T.showToast(PasswordSetting.this, "新密码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    T.showToast(PasswordSetting.this, "确认密码不能为空");
                    break;
                }

                if (!confirmPwd.equals(newPwd)) {
                    T.showToast(PasswordSetting.this, "新密码和确认密码必须相同");
                    break;
                }
                if (!sure.isChecked()) {
                    T.showToast(PasswordSetting.this, "您需要同意示例协会誓词");
                    break;
                }

                // When MatcherUtils rejects the format, no request is sent and the HUD is never
                // shown.
                if (MatcherUtils.isPassword(PasswordSetting.this, confirmPwd)) {
                    kProgressHUD = Dialog.showCustomDialog(PasswordSetting.this);
                    switch (what) {
                        // With login info in mode 0, exactly one user record with an empty stored
                        // password goes to the register endpoint, and a non-empty one goes to
                        // updatepwd. Any other record count sends nothing and only closes the HUD.
                        // Without login info it registers.
                        case 0:
                            if (valueBean != null) {
                                if (valueBean.getUserInfo().size() == 1) {
                                    String pwd = valueBean.getUserInfo().get(0).getUserPwd();
                                    if (TextUtils.isEmpty(pwd)) {
                                        updatePasswordSetting(2, MyApplication.username, "https://wapserver.example/ClanWap.ashx?op=register");
                                    } else {
                                        updatePasswordSetting(2, MyApplication.username, "https://wapserver.example/ClanWap.ashx?op=updatepwd");
                                    }
                                } else {
                                    kProgressHUD.dismiss();
                                }
                            } else {
                                updatePasswordSetting(2, MyApplication.username, "https://wapserver.example/ClanWap.ashx?op=register");
                            }

                            break;
                        // Both requests go out together with different ids, so onSucceed handles
                        // the password reply as 4 and the application reply as 3, in whatever
                        // order they arrive. The first reply to come back dismisses the HUD.
                        case 1:
                            updatePasswordSetting(4, MyApplication.username, "https://wapserver.example/ClanWap.ashx?op=updatepwd");
                            applyMember();
                            break;
                        // Uses the number captured when the code was requested rather than the
                        // current field text.
                        case 2:
                            updatePasswordSetting(2, phoneNum, "https://wapserver.example/ClanWap.ashx?op=updatepwd");
                            break;
                    }

                }
                break;

            case R.id.obtain_identifying:
                phoneNum = inputPhone.getText().toString();
                // An invalid number starts neither the countdown nor the code request.
                if (MatcherUtils.isMobilePhone(PasswordSetting.this, phoneNum)) {
                    once = false;
                    //获取验证码后1分钟倒计时
                    countDownTimer = new CountDownTimer(60000, 1000) {


                        @Override
                        public void onTick(long millisUntilFinished) {
                            obtainIdentifying.setText("重新发送" + String.valueOf(millisUntilFinished / 1000));
                            if (!once) {
                                obtainIdentifying.setClickable(false);
                                obtainIdentifying.setBackgroundColor(Color.parseColor("#bfbfbf"));
                                obtainIdentifying.setTextSize(18);
                                once = true;
                            }


                        }

                        @Override
                        public void onFinish() {
                            // Restores the button once the countdown ends; the cancel in onDestroy
                            // keeps this from running after the screen is destroyed.
                            obtainIdentifying.setText("获取验证码");
                            obtainIdentifying.setClickable(true);
                            obtainIdentifying.setBackgroundColor(Color.RED);
                            obtainIdentifying.setTextSize(14);
                        }
                    }.start();
                    // Sent with id 1 right after the countdown starts; the countdown runs
                    // regardless of the request's outcome.
                    Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=sendvalcode", RequestMethod.POST);
                    request.add("phone", phoneNum);
                    CallServer.getRequestInstance().add(PasswordSetting.this, 1, request, PasswordSetting.this, false, false);


                }
                break;

            case R.id.agreement:
                DetailContentEvent detailContentEvent = new DetailContentEvent();
                detailContentEvent.setDetailAddress("https://wapserver.example/Wap/Rule.aspx");
                // Posted sticky so that a subscriber registering after this call, as the screen
                // started next can, still receives the address.
                EventBus.getDefault().postSticky(detailContentEvent);
                DetailedContent.actionStart(PasswordSetting.this);
                break;

        }


    }


    /**
     * 修改密码
     *
     * @param What
     * @param url
     */
    private void updatePasswordSetting(int What, String phoneNum, String url) {

        // What is the id routed back to onSucceed. The pwd sent is confirmPwd, which by this point
        // equals newPwd.
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("phone", phoneNum);
        request.add("pwd", confirmPwd);
        CallServer.getRequestInstance().add(PasswordSetting.this, What, request, PasswordSetting.this, false, false);
    }

    /**
     * 申请入会
     */
    private void applyMember() {
        // Always uses id 3 and the logged-in username, whatever number is in the phone field.
        request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=applywanshi", RequestMethod.POST);
        request.add("phone", MyApplication.username);
        CallServer.getRequestInstance().add(PasswordSetting.this, 3, request, PasswordSetting.this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // The `what` parameter here is the request id, which shadows the mode field.
        Gson gson = new Gson();
        String result = response.get();
        switch (what) {
            case 1:
                //验证码请求结果
                identifyingCodeBean = gson.fromJson(result, IdentifyingCodeBean.class);
                Log.i("result", "验证码已获取");
                break;
            case 2:
                Log.i("result", "修改密码==" + response.get());
                updatePwdBean = gson.fromJson(result, UpdatePwdBean.class);
                if (updatePwdBean != null) {
                    String vaule = updatePwdBean.getValue();
                    // An empty value means failure, and a message saying the user already exists
                    // gets its own toast. Each early return dismisses the HUD itself because it
                    // skips the dismiss at the end.
                    if (TextUtils.isEmpty(vaule)) {
                        if (updatePwdBean.getMessage().contains("用户中心已存在")) {
                            T.showToast(PasswordSetting.this, "该用户已存在，请前去登录！");
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                            return;
                        }
                        T.showTastyToast(PasswordSetting.this, "修改密码失败！", TastyToast.ERROR);
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                        return;
                    }
                    // Any value other than the literal true shows the server message and leaves
                    // the user on this screen.
                    if (vaule.equals("true")) {
                        //修改成功
                        user = new User();
                        user.setPassword(confirmPwd);
                        user.updateAll();
                        T.showTastyToast(PasswordSetting.this, updatePwdBean.getMessage(), TastyToast.SUCCESS);
                        ActivityCollector.finishAll();
                        MemberLogin.actionStart(PasswordSetting.this);
                        PasswordSetting.this.finish();
                    } else {
                        T.showToast(PasswordSetting.this, updatePwdBean.getMessage());
                    }

                }
                break;
            case 3:
                Log.i("result", "申请入会的结果是==" + response.get());
                // The application reply is not parsed; any successful reply finishes collected
                // activities and opens the auditing screen.
                ActivityCollector.finishAll();
                Auditing.actionStart(this);
                break;
            case 4:
                Log.i("result", "申请入会修改密码的结果是==" + response.get());
                updatePwdBean = gson.fromJson(result, UpdatePwdBean.class);
                if (updatePwdBean != null) {
                    // Unlike case 2, a null or empty value also lands in the else branch, and the
                    // stored password is changed through update(1) instead of updateAll.
                    if ("true".equals(updatePwdBean.getValue())) {
                        //修改成功
                        user = new User();
                        user.setPassword(confirmPwd);
                        user.update(1);
                        T.showTastyToast(PasswordSetting.this, updatePwdBean.getMessage(), TastyToast.SUCCESS);
                    } else {
                        T.showToast(PasswordSetting.this, updatePwdBean.getMessage());
                    }

                }
                break;

        }
        // Reached by every case except the early returns in case 2, which dismiss the HUD
        // themselves.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    /**
     * Sticky with main-thread delivery, so the last posted mode reaches this screen even when it
     * was posted before the screen opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PasswordSettingEvent event) {
        what = event.getWhat();
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A failure only closes the progress HUD; no message is shown and the fields stay as
        // entered.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Stops pending ticks from updating the button after the screen is gone.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking pairs this call with the one in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
