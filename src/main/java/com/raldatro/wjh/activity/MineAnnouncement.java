/*
 * Shows the user's announcements in a list, filtered by how many days back they go, with
 * pull-to-refresh. Choosing a radio option restyles the buttons, stores the day count in timecycle
 * and starts a request, and the swipe gesture repeats that request with the stored value. Each
 * reply is parsed into a ListBean. The first reply creates the adapter, later replies hand it the
 * new list, and every reply or failure stops the refresh indicator. Tapping an item posts it as a
 * sticky event and opens the detail screen.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.NewsListAdapter;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.fragment.PersonalAnnouncementFragment;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.Utils;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.VerticalSwipeRefreshLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineAnnouncement extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnButtonClickListener, RadioGroup.OnCheckedChangeListener, HttpListener<String>, AdapterView.OnItemClickListener {


    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.search_all)
    RadioButton searchAll;
    @InjectView(R.id.three)
    RadioButton three;
    @InjectView(R.id.week)
    RadioButton week;
    @InjectView(R.id.month)
    RadioButton month;
    @InjectView(R.id.search_classify)
    RadioGroup searchClassify;
    @InjectView(R.id.announcement_list)
    ListView announcementList;
    @InjectView(R.id.swipe)
    VerticalSwipeRefreshLayout swipe;
    private String username;
    private Gson gson = new Gson();

    private ListBean listBean;
    private ListBean.ValueBean valueBean;
    private List<ListBean.ValueBean.MsgInfoListBean> announcementTypeLists;
    /**
     * Stays false until the first reply that has a value creates the adapter; after that, replies
     * reuse the adapter.
     */
    private boolean once;
    private NewsListAdapter adapter;
    /**
     * An empty string means all announcements; otherwise it holds "3", "7" or "30", as set through
     * onCheckedChanged. onRefresh reads it so a pull keeps the current filter.
     */
    private String timecycle = "";//当前筛选的天数


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_announcement_layout);
        ButterKnife.inject(this);
        username = Utils.getUsername();
        initListener();
        /** 样式 */


        swipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        searchAll.setChecked(true);
        startRefresh("");

    }


    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        searchClassify.setOnCheckedChangeListener(this);
        announcementList.setOnItemClickListener(this);
        swipe.setOnRefreshListener(this);
    }


    /**
     * 开启刷新
     * timecycle 传参给服务器  确定是查询多少天内的公告
     */
    private void startRefresh(final String timecycle) {
        // Stored before the request starts, so a later pull-to-refresh reuses this filter.
        this.timecycle = timecycle;
        // Posting to the view's queue defers setRefreshing to the UI thread until the view is
        // attached, so the indicator also shows when this is called from onCreate before the first
        // layout.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                obtainMineAnnouncementData(timecycle);
            }
        });
    }


    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Posted to the view's queue like startRefresh, so the indicator is changed on the UI
        // thread.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
            }
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MineAnnouncement.class);
        context.startActivity(intent);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The right title-bar button opens PersonalAnnouncement.
        PersonalAnnouncement.actionStart(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every branch first resets all four buttons, then highlights the chosen one with white
        // text on the primary color and reloads with its day count. For example, checking week
        // sends timecycle "7".
        switch (checkedId) {
            /** 全部 */
            case R.id.search_all:
                //还原背景
                restoreBackground();
                searchAll.setTextColor(Color.WHITE);
                searchAll.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                startRefresh("");
                break;
            /** 三天 */
            case R.id.three:
                //还原背景
                restoreBackground();
                three.setTextColor(Color.WHITE);
                three.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                startRefresh("3");
                break;
            /** 一周 */
            case R.id.week:
                //还原背景
                restoreBackground();
                week.setTextColor(Color.WHITE);
                week.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                startRefresh("7");
                break;
            /** 一月 */
            case R.id.month:
                //还原背景
                restoreBackground();
                month.setTextColor(Color.WHITE);
                month.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                startRefresh("30");
                break;

        }
    }

    /**
     * 选择选项时 还原所有选项的状态和颜色
     */
    private void restoreBackground() {
        // Primary-color text on the search_background drawable is the unselected look;
        // onCheckedChanged then overrides it for the chosen button.
        searchAll.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchAll.setBackground(getResources().getDrawable(R.drawable.search_background));
        three.setTextColor(getResources().getColor(R.color.colorPrimary));
        three.setBackground(getResources().getDrawable(R.drawable.search_background));
        week.setTextColor(getResources().getColor(R.color.colorPrimary));
        week.setBackground(getResources().getDrawable(R.drawable.search_background));
        month.setTextColor(getResources().getColor(R.color.colorPrimary));
        month.setBackground(getResources().getDrawable(R.drawable.search_background));
    }

    /**
     * 请求我的公告数据
     */
    private void obtainMineAnnouncementData(String timecycle) {
        // Sends the message type from PersonalAnnouncementFragment, a page size of 100, the
        // current user's name, empty search text and the day filter. Tag 1 routes the reply to
        // onSucceed or onFailed.
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=shuffling", RequestMethod.POST);
        request.add("msgType", PersonalAnnouncementFragment.PERSONALANNOUNCEMENT);
        request.add("pageSize", 100);
        request.add("uname", username);
        request.add("searchvalue", "");
        request.add("timecycle", timecycle);
        CallServer.getRequestInstance().add(this, 1, request, this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        listBean = gson.fromJson(response.get(), ListBean.class);
        valueBean = listBean.getValue();
        // When the reply has no value, the list keeps its old contents, but the indicator is still
        // stopped below.
        if (valueBean != null) {
            announcementTypeLists = valueBean.getMsgInfoList();
            if (!once) {
                adapter = new NewsListAdapter(this, announcementTypeLists);
                announcementList.setAdapter(adapter);
                once = true;
            } else {
                adapter.refreshList(announcementTypeLists);
            }
        }
        stopRefresh();
    }


    @Override
    public void onFailed(int what, Response<String> response) {
        stopRefresh();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at the tapped position is the announcement bean itself.
        ListBean.ValueBean.MsgInfoListBean msgInfoListBean = (ListBean.ValueBean.MsgInfoListBean) parent.getItemAtPosition(position);
        // Posted sticky so AnnouncementDetail, started next, can read it after it registers.
        EventBus.getDefault().postSticky(msgInfoListBean);
        AnnouncementDetail.actionStart(this);

    }

    @Override
    public void onRefresh() {
        // The layout already shows its own indicator during a pull, so only the request is sent,
        // using the filter last stored by startRefresh.
        obtainMineAnnouncementData(timecycle);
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
