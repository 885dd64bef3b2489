/*
 * Shows a home screen with a banner, news and announcement lists and a scrolling notice line, all
 * filled from four POST requests. Each refresh sends four requests, whether it starts from
 * onActivityCreated or from pull-to-refresh, and each request's what code (1 to 4) sends its reply
 * to the matching branch of onSucceed. The first reply for each list builds its adapter or notice
 * setup and sets a once flag; later replies only swap the data, and onDestroyView clears the flags
 * together with the view. Tapping an item, banner or notice posts a sticky DetailContentEvent
 * holding that item's page URL and then opens the detail screen.
 */
package com.raldatro.wjh.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.activity.Announcement;
import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.activity.FilterAddress;
import com.raldatro.wjh.activity.News;
import com.raldatro.wjh.activity.Notify;
import com.raldatro.wjh.activity.PayActivity;
import com.raldatro.wjh.activity.Search;
import com.raldatro.wjh.adapter.NewsListAdapter;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.entity.BannerBean;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.event.CityEvent;
import com.raldatro.wjh.event.DetailContentEvent;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.BannerView;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.LooperTextView;
import com.raldatro.wjh.view.MyListView;
import com.raldatro.wjh.view.VerticalSwipeRefreshLayout;
import com.google.gson.Gson;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 描述：首页fragment
 */
public class HomePageFragment extends Fragment implements OnButtonClickListener,
        BannerView.OnBannerClickListener,
        HttpListener<String>,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LooperTextView.OnItemClickListener {
    /**
     * The injected fields are filled by ButterKnife.inject in onCreateView and nulled in
     * onDestroyView, so they hold views only between those two calls.
     */
    @InjectView(R.id.banner)
    BannerView mBannerView;

    @InjectView(R.id.scroll)
    ScrollView scroll;
    @InjectView(R.id.swipe)
    VerticalSwipeRefreshLayout swipe;
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.news_list)
    MyListView newsList;
    @InjectView(R.id.announcement_list)
    MyListView announcementList;
    @InjectView(R.id.announcement)
    LinearLayout announcement;
    @InjectView(R.id.news)
    LinearLayout news;
    @InjectView(R.id.notify)
    LinearLayout notify;
    @InjectView(R.id.pay)
    LinearLayout pay;
    @InjectView(R.id.announcement_more)
    TextView announcementMore;
    @InjectView(R.id.news_more)
    TextView newsMore;
    @InjectView(R.id.looper_text)
    LooperTextView looperText;


    /**
     * Set in onActivityCreated. It is the context for every request and the starting point for
     * every screen opened from here.
     */
    private Activity mActivity;
    private View view;
    /**
     * The first stored DetailInfo row. It stays null until a city has been chosen and saved
     * through onEvent.
     */
    private DetailInfo detailInfo;
    /**
     * A single list instance, cleared and refilled by the notice branch and handed to looperText
     * each time.
     */
    private ArrayList<String> notifyLists = new ArrayList<>();
    //定义listbean，newstype为新闻编号，announcementType为公告编号,notifytype为通知编号
    private ListBean listBean;
    /**
     * Shared scratch values that each of the three list branches overwrites with its own reply.
     */
    private ListBean.ValueBean valueBean;
    /**
     * These lists are kept after each reply so the click handlers can map a tapped position back
     * to its item's page URL.
     */
    private List<ListBean.ValueBean.MsgInfoListBean> newsLists;
    private List<ListBean.ValueBean.MsgInfoListBean> announcementtypeLists;
    private List<ListBean.ValueBean.MsgInfoListBean> notifytypeLists;
    private List<BannerBean.ValueBean.MsgInfoListBean> bannerLists;
    /**
     * The codes 1 to 3 are sent as msgType and are also used as the request's what code; BANNER is
     * used only as a what code.
     */
    public final static int NEWSTYPE = 1;
    public final static int ANNOUNCEMENTTYPE = 2;
    public final static int NOTIFYTYPE = 3;
    public final static int BANNER = 4;
    private Gson gson = new Gson();
    private NewsListAdapter newsListAdapter;
    private NewsListAdapter announcementAdapter;
    //用户名
    private String username;
    /**
     * The once flags are true after the first non-null list for that section has set up its view.
     * They are reset in onDestroyView.
     */
    private boolean newsOnce;
    private boolean announcementtypeOnce;
    private boolean notifyOnce;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homepage_layout, container, false);
        // Must run before onActivityCreated, which reads the injected views.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // Paired with unregister in onDestroyView: this runs again each time the view is made.
        EventBus.getDefault().register(this);
        username = MyApplication.username;
        //获取地址信息
        detailInfo = DataSupport.findFirst(DetailInfo.class);
        initListener();
        swipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        if (detailInfo != null)
            customTitleBar.setmLeftTextView(detailInfo.getLocation());
        // The first load shows the spinner itself, because no swipe gesture has started it.
        startRefresh();
    }


    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        swipe.setOnRefreshListener(this);
        newsList.setOnItemClickListener(this);
        announcementList.setOnItemClickListener(this);
        mBannerView.setOnBannerClickListener(this);
    }

    /**
     * 请求首页的接口
     */
    private void obtainHomePageData(int type, String pageSize) {
        // Only msgType and pageSize vary between calls; the other three parameters are always sent
        // empty.
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=shuffling", RequestMethod.POST);
        request.add("msgType", String.valueOf(type));
        request.add("pageSize", pageSize);
        request.add("uname", "");
        request.add("searchvalue", "");
        request.add("timecycle", "");
        // type is also passed as the what code, so the reply comes back to onSucceed under the
        // same constant, for example NEWSTYPE (1) for the news list.
        CallServer.getRequestInstance().add(mActivity, type, request, this, false, false);
    }

    /**
     * 请求Banner接口
     */
    private void obtainBannerData() {
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=simplifiedshuffling", RequestMethod.POST);
        // Asks for 3 news entries, sent as ints rather than strings.
        request.add("msgType", NEWSTYPE);
        request.add("pageSize", 3);
        request.add("uname", "");
        // The what code is BANNER even though the msgType sent is NEWSTYPE. The what code only routes the
        // reply to the banner branch.
        CallServer.getRequestInstance().add(mActivity, BANNER, request, this, false, false);
    }

    private void startRefresh() {
        // Posting to swipe puts the spinner and the requests on the view's message queue, so they
        // run on the UI thread once swipe is attached.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                requestInterface();
            }
        });
    }

    private void stopRefresh() {
        // Posted as well, so it runs after any pending startRefresh runnable on the same queue and
        // cannot be overtaken by it.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
            }
        });
    }


    /**
     * 绑定解除
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the views are reset means no later CityEvent reaches onEvent, which
        // writes to customTitleBar.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        // A new view needs its own adapters and notice line setup.
        newsOnce = announcementtypeOnce = notifyOnce = false;
    }

    @Override
    public void onLeftClick() {
        FilterAddress.actionStart(mActivity);
    }

    @Override
    public void onRightClick() {
        Search.actionStart(mActivity);
    }


    /**
     * 接受城市的选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityEvent event) {
        // On the first choice a new row is created and saved; after that, update(1) writes the
        // location to the row with id 1.
        customTitleBar.setmLeftTextView(event.getCityName());
        if (detailInfo == null) {
            detailInfo = new DetailInfo();
            detailInfo.setLocation(event.getCityName());
            detailInfo.save();
        } else {
            detailInfo.setLocation(event.getCityName());
            detailInfo.update(1);
        }
    }

    @Override
    public void OnBannerClicked(int pos) {
        //跳到详情界面
        DetailContentEvent detailContentEvent = new DetailContentEvent();
        // pos indexes bannerLists, which matches the order of the image URLs passed to the banner.
        // The event is sticky so the detail screen can read it after it starts.
        detailContentEvent.setDetailAddress(bannerLists.get(pos).getMsgHtmlUrl());
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(mActivity);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // A reply that arrives after the view is gone has nothing to show.
        if (getView() == null) return;
        // what is the code passed with each request. Codes other than 1 to 4 fall through without
        // changes and leave the spinner as it is.
        switch (what) {
            case NEWSTYPE:
                listBean = gson.fromJson(response.get(), ListBean.class);
                valueBean = listBean.getValue();
                if (valueBean != null) {
                    newsLists = valueBean.getMsgInfoList();
                    if (newsLists != null) {
                        if (!newsOnce) {
                            // The first non-null list creates the adapter; each later reply passes
                            // the new list to refreshList on the existing adapter.
                            newsListAdapter = new NewsListAdapter(mActivity, newsLists);
                            newsList.setAdapter(newsListAdapter);
                            //设置listview不会获取焦点
                            newsList.setFocusable(false);
                            newsOnce = true;
                        } else {
                            newsListAdapter.refreshList(newsLists);
                        }
                    }
                }
                // Each of the four responses calls stopRefresh, so the spinner hides when the
                // first reply arrives, not when all four have. onFailed stops it too.
                stopRefresh();
                break;
            case ANNOUNCEMENTTYPE:
                listBean = gson.fromJson(response.get(), ListBean.class);
                valueBean = listBean.getValue();
                if (valueBean != null) {
                    announcementtypeLists = valueBean.getMsgInfoList();
                    if (announcementtypeLists != null) {
                        if (!announcementtypeOnce) {
                            announcementAdapter = new NewsListAdapter(mActivity, announcementtypeLists);
                            announcementList.setAdapter(announcementAdapter);
                            announcementList.setFocusable(false);
                            announcementtypeOnce = true;
                        } else {
                            announcementAdapter.refreshList(announcementtypeLists);
                        }
                    }
                }
                stopRefresh();
                break;
            case NOTIFYTYPE:
                listBean = gson.fromJson(response.get(), ListBean.class);
                valueBean = listBean.getValue();
                if (valueBean != null) {
                    List<ListBean.ValueBean.MsgInfoListBean> msgInfoList = valueBean.getMsgInfoList();
                    // A reply without a list keeps the titles shown and the list they came from.
                    if (msgInfoList != null) {
                        notifytypeLists = msgInfoList;
                        // titles must match notifytypeLists by position
                        notifyLists.clear();
                        // Titles are added in reply order. For example, 3 notices give titles at
                        // indexes 0 to 2, matching notifytypeLists, which onItemClick(int) reads
                        // by position.
                        for (ListBean.ValueBean.MsgInfoListBean notify : valueBean.getMsgInfoList())
                            notifyLists.add(notify.getMsgTitle());
                        if (!notifyOnce) {
                            // Text style, timing, auto scroll and the click listener are set up
                            // only once per view. Later replies only replace the text list.
                            looperText.setTextList(notifyLists);
                            //设置字体大小、行数、颜色
                            looperText.setText(16, 10, Color.BLACK);
                            //设置动画时间和文字停留时间、
                            looperText.setTextStillTime(3000);
                            looperText.setAnimTime(300);
                            looperText.startAutoScroll();
                            looperText.setOnItemClickListener(this);
                            notifyOnce = true;
                        } else {
                            looperText.setTextList(notifyLists);
                        }
                    }
                }
                stopRefresh();
                break;
            case BANNER:
                BannerBean bannerBean = gson.fromJson(response.get(), BannerBean.class);
                BannerBean.ValueBean bannerBeanValue = bannerBean.getValue();
                if (bannerBeanValue != null) {
                    List<BannerBean.ValueBean.MsgInfoListBean> msgInfoList = bannerBeanValue.getMsgInfoList();
                    // A reply without a list keeps the banners shown and the list they came from.
                    if (msgInfoList != null) {
                        bannerLists = msgInfoList;
                        // The array has one slot per banner, filled with each logo URL in list
                        // order. For example, 3 entries give imageUrl[0..2].
                        String[] imageUrl = new String[bannerLists.size()];
                        for (int i = 0, size = bannerLists.size(); i < size; i++)
                            imageUrl[i] = bannerLists.get(i).getMsgLogo();
                        mBannerView.update(imageUrl);
                    }
                }
                stopRefresh();
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A failed reply changes no data. It only hides the spinner, and only while the view
        // exists.
        if (getView() != null) stopRefresh();
    }

    /**
     * 请求接口
     */
    private void requestInterface() {
        //资讯1，公告2，通知3，广告(横幅)4
        obtainHomePageData(NEWSTYPE, "3");
        // All four requests are sent one after another without waiting, so their replies can
        // arrive in any order.
        obtainHomePageData(ANNOUNCEMENTTYPE, "1");
        obtainHomePageData(NOTIFYTYPE, "3");
        obtainBannerData();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so only the requests are sent here.
        requestInterface();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists use NewsListAdapter over the same item type, so this cast and handler serve
        // both the news list and the announcement list.
        ListBean.ValueBean.MsgInfoListBean msgInfoListBean =
                (ListBean.ValueBean.MsgInfoListBean) parent.getItemAtPosition(position);
        String detailAddress = msgInfoListBean.getMsgHtmlUrl();
        //发送数据，跳到详情界面
        DetailContentEvent detailContentEvent = new DetailContentEvent();
        detailContentEvent.setDetailAddress(detailAddress);
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the notice scrolling while the fragment is not in the foreground. onResume starts
        // it again.
        looperText.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        looperText.startAutoScroll();
    }

    /**
     * The same ids are bound to this method by ButterKnife.inject. The "more" links open the same
     * screens as their section shortcuts.
     */
    @OnClick({R.id.pay, R.id.announcement, R.id.news, R.id.notify, R.id.announcement_more, R.id.news_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                PayActivity.actionStart(mActivity);
                break;
            case R.id.announcement:
                Announcement.actionStart(mActivity);
                break;
            case R.id.news:
                News.actionStart(mActivity);
                break;
            case R.id.notify:
                Notify.actionStart(mActivity);
                break;
            case R.id.announcement_more:
                Announcement.actionStart(mActivity);
                break;
            case R.id.news_more:
                News.actionStart(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        //获取跳转的地址,跳到详情界面
        String detailAddress = notifytypeLists.get(position).getMsgHtmlUrl();
        DetailContentEvent detailContentEvent = new DetailContentEvent();
        detailContentEvent.setDetailAddress(detailAddress);
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(mActivity);
    }
}
