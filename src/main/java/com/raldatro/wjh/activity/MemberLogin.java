/*
 * Login screen: it reads the phone number and password, checks them locally and posts them to the
 * server. On a success message it records the credentials in the local User table and opens the
 * main screen. The progress HUD is created when the request is sent and dismissed in whichever
 * callback ends it. Forgot-password instead posts a sticky event and opens the password-setting
 * screen. MobclickAgent pause and resume calls bracket the time the activity is visible.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.MainActivity;
import com.raldatro.wjh.R;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.LoginBean;
import com.raldatro.wjh.event.PasswordSettingEvent;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.utils.Dialog;
import com.raldatro.wjh.utils.MatcherUtils;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.CircleImageView;
import com.raldatro.wjh.view.ClearEditText;
import com.raldatro.wjh.view.TastyToast;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class MemberLogin extends BaseActivity implements HttpListener<String> {


    @InjectView(R.id.circle_img)
    CircleImageView circleImg;
    @InjectView(R.id.edit_username)
    ClearEditText editUsername;
    @InjectView(R.id.edit_password)
    ClearEditText editPassword;
    @InjectView(R.id.login)
    Button login;
    @InjectView(R.id.retrieve_password)
    TextView retrievePassword;
    private String username;
    private String password;
    private KProgressHUD kProgressHUD;
    private User user;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_login_layout);
        // Must follow setContentView so the injector can find the views in the inflated layout.
        ButterKnife.inject(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MemberLogin.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.login, R.id.retrieve_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:

                username = editUsername.getText().toString();

                password = editPassword.getText().toString();
                // The request goes out only when both checks pass; otherwise the click does
                // nothing more here. The text is kept in fields because onSucceed later stores the
                // same values.
                if (MatcherUtils.isMobilePhone(this, username) && MatcherUtils.isPassword(this, password)) {
                    kProgressHUD = Dialog.showCustomDialog(this);
                    Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=login", RequestMethod.POST);
                    request.add("uname", username);
                    request.add("pwd", password);
                    // Uses request tag 1 with this activity as listener, so the reply arrives in
                    // onSucceed or onFailed.
                    CallServer.getRequestInstance().add(this, 1, request, this, false, false);
                }


                break;
            case R.id.retrieve_password:
                //点击忘记密码 发送一个eventbus  表明进入那个界面
                PasswordSettingEvent passwordSettingEvent = new PasswordSettingEvent();
                passwordSettingEvent.setWhat(2);
                // Posted sticky so the screen started on the next line can still read the event
                // when it registers later.
                EventBus.getDefault().postSticky(passwordSettingEvent);
                PasswordSetting.actionStart(this);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        Log.i("result", "登录的结果是==" + response.get());
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(response.get(), LoginBean.class);
        // Success is decided by an exact match on the server's message text; any other message is
        // reported to the user as a wrong username or password.
        if (loginBean.getMessage().equals("登录成功！")) {

            // findFirst returns the first stored User or null. With none, a new row is saved.
            // Otherwise the fields set on a fresh User are written to the row with id 1 through
            // update(1L).
            user = DataSupport.findFirst(User.class);
            if (user == null) {
                user = new User();
                user.setLoginPhone(username);
                user.setPassword(password);
                user.save();
            } else {
                user = new User();
                user.setLoginPhone(username);
                user.setPassword(password);
                user.update(1L);
            }
            kProgressHUD.dismiss();
            MainActivity.actionStart(this);
            // finish removes the login screen from the back stack, so pressing back from the main
            // screen does not return here.
            finish();
        } else {
            kProgressHUD.dismiss();
            T.showTastyToast(this, "用户名或密码错误！", TastyToast.ERROR);
        }
    }


    @Override
    public void onFailed(int what, Response<String> response) {
        // Covers network or server failure; the HUD shown when the request was sent is closed here
        // as well.
        T.showTastyToast(this, "登录失败！", TastyToast.ERROR);
        kProgressHUD.dismiss();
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
