/*
 * Hosts three bottom tabs in one container, each backed by a fragment created on first use, and
 * fetches the user's login and detail records at start. onCreate binds views, registers a
 * connectivity receiver and stores the username. It then queues two POST requests whose what codes
 * 1 and 2 steer their responses in onSucceed, and shows the first tab. The radio group drives
 * onCheckedChanged, which calls setTabSelection to hide every existing fragment and add or show
 * the chosen one in one transaction. Fragments are tagged with their tab index, so a recreated
 * activity reuses restored ones. Pressing Back twice within two seconds ends the app.
 */
package com.raldatro.wjh;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.activity.BaseActivity;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.broadcast.NetState;
import com.raldatro.wjh.entity.LoginMsgBean;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.raldatro.wjh.fragment.HomePageFragment;
import com.raldatro.wjh.fragment.MineFragment;
import com.raldatro.wjh.fragment.WanNameFragment;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.utils.ActivityCollector;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.utils.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 主Activity
 *
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener , HttpListener<String> {

    /**
     * Tab indexes for setTabSelection; their decimal strings "0", "1" and "2" are also the
     * fragment tags, so changing a value changes the tag a restored fragment is looked up by.
     */
    public static final int TABONE = 0;//首页标识符
    public static final int TABTWO = 1;//万名标识符
    public static final int TABTHREE = 2;//我标识符

    @InjectView(R.id.home_page)
    RadioButton homePage;
    @InjectView(R.id.wan)
    RadioButton wan;
    @InjectView(R.id.mine)
    RadioButton mine;

    @InjectView(R.id.bottom_layout)
    RadioGroup bottomLayout;
    @InjectView(R.id.content)
    FrameLayout content;

    private FragmentManager manager;
    /**
     * Each stays null until its tab is first shown or a restored fragment with its tag is found;
     * null means the fragment has not been added yet.
     */
    private HomePageFragment homePageFragment;
    private WanNameFragment wanNameFragment;
    private MineFragment mineFragment;
    private IntentFilter intentFilter;
    private NetState netState;

    //退出时间
    private long exitTime = 0;

    private Gson gson = new Gson();

    private UserDetailInfoBean.ValueBean valueBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initListener, which sets a listener on bottomLayout and would otherwise
        // hit a null field.
        ButterKnife.inject(this);
        initListener();
        MyApplication.username = Utils.getUsername();
        // Both calls only queue requests and nothing here waits for them; onSucceed gets the
        // results later, with what 2 for login info and 1 for detail.
        obtainLoginMsg(MyApplication.username);
        obtainUserDetail(MyApplication.username);
        manager = getSupportFragmentManager();
        //重建时（如旋转后）取回已恢复的Fragment，不再叠加新的
        homePageFragment = (HomePageFragment) manager.findFragmentByTag(String.valueOf(TABONE));
        wanNameFragment = (WanNameFragment) manager.findFragmentByTag(String.valueOf(TABTWO));
        mineFragment = (MineFragment) manager.findFragmentByTag(String.valueOf(TABTHREE));
        setTabSelection(TABONE);
    }


    private void initListener() {
        //设置网络变化广播
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netState = new NetState();
        registerReceiver(netState,intentFilter);

        bottomLayout.setOnCheckedChangeListener(this);
    }

    /**
     * 获取用户详细信息
     * @param name
     */
    private void obtainUserDetail(String name){
        Request<String> getUserDetailInfo = NoHttp.createStringRequest("https://server.example/ClanWap.ashx?op=userdetailbyname", RequestMethod.POST);
        getUserDetailInfo.add("uname", name);
        CallServer.getRequestInstance().add(this, 1, getUserDetailInfo, this, false, false);
    }

    /**
     * 获取用户登录信息
     * @param name
     */
    private void obtainLoginMsg(String name){
        Request<String> getLoginMsg = NoHttp.createStringRequest("https://server.example/ClanWap.ashx?op=loginmsgname", RequestMethod.POST);
        getLoginMsg.add("uname",name);
        CallServer.getRequestInstance().add(this,2,getLoginMsg,this,false,false);
    }

    /**
     * 跳转启动方法
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 监听RadioGroup选中事件
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio-button id to its tab index; any other id leaves the current tab
        // unchanged.
        switch (checkedId){
            case R.id.home_page:
                setTabSelection(TABONE);
                break;
            case R.id.wan:
                setTabSelection(TABTWO);
                break;
            case R.id.mine:
                setTabSelection(TABTHREE);
                break;
        }
    }

    /**
     * 选中状态
     * @param index
     */
    private void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding every known fragment first leaves only the chosen one visible, and hidden
        // fragments keep their state. For example, the first switch from tab 0 to tab 1 hides home
        // and adds a new WanNameFragment under tag "1". Going back to tab 0 hides both and shows
        // home again.
        hideFragments(transaction);
        switch (index) {
            case TABONE:
                // Null means no fragment was created earlier or restored under tag "0", so a new
                // one is added with that tag; otherwise the existing one is only shown.
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.content, homePageFragment, String.valueOf(TABONE));
                } else {
                    transaction.show(homePageFragment);
                }
                break;
            case TABTWO:
                if (wanNameFragment == null) {
                    wanNameFragment = new WanNameFragment();
                    transaction.add(R.id.content, wanNameFragment, String.valueOf(TABTWO));
                } else {
                    transaction.show(wanNameFragment);
                }
                break;
            case TABTHREE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment, String.valueOf(TABTHREE));
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void clearSelection() {

    }

    /**
     * 隐藏其他的Fragment
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }

        if (wanNameFragment != null) {
            transaction.hide(wanNameFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initListener, because Android throws if a receiver that
        // was never registered is unregistered.
        unregisterReceiver(netState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // Example: with exitTime 0, a press at 10000 ms shows the hint and sets exitTime to
            // 10000. A press at 11500 ms is 1500 ms later, not over 2000, so the app exits. A
            // press at 12500 ms would show the hint again instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.showToast(this,"再按一次退出程序");
                exitTime = System.currentTimeMillis();

            } else {
                /**
                 * 清空Activity栈
                 * 结束程序
                 */
                ActivityCollector.finishAll();
                System.exit(0);
            }
            // Returning true consumes every Back key-down, so the default finish of this activity
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what){
            case 1://用户详细
                Log.i("result","详细信息=="+response.get());
                UserDetailInfoBean userDetailInfoBean = gson.fromJson(response.get(), UserDetailInfoBean.class);
                MyApplication.userDetailInfoBean = userDetailInfoBean;

                // Posted sticky so that subscribers registering after this response still receive
                // the latest UserDetailInfoBean when they register.
                EventBus.getDefault().postSticky(userDetailInfoBean);//传递用户详细信息实体类
                break;
            case 2://登录信息
                Log.i("result","登录信息=="+response.get());
                // The login info is only stored on MyApplication; unlike the detail, no event is
                // posted for it.
                MyApplication.loginMsgBean = gson.fromJson(response.get(), LoginMsgBean.class);
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in matching pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
