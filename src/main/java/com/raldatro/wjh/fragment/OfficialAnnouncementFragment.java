/*
 * Lists official announcements page by page under a banner header, loading both with POST requests
 * and opening a tapped item or banner in the detail screen. A refresh, started automatically once
 * the view is ready, requests page 1 and the banner. Load-more raises pageIndex and requests the
 * next page of 10 until the server's total count is reached. Both replies come back through
 * onSucceed and are told apart by the what code. The once flag decides whether a reply creates the
 * adapter; the more flag, set by the latest list request, decides whether a reply appends or
 * replaces. A tap posts a sticky DetailContentEvent carrying the item's HTML URL, then starts
 * DetailedContent.
 */
package com.raldatro.wjh.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.adapter.NewsListAdapter;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.entity.BannerBean;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.event.DetailContentEvent;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.BannerView;
import com.caltatra.superrefreshlib.view.SuperRefreshLayout;
import com.google.gson.Gson;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 官方通告
 */
public class OfficialAnnouncementFragment extends Fragment implements BannerView.OnBannerClickListener, HttpListener<String>, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, SuperRefreshLayout.RefreshListener {
    /**
     * Taken in onAttach and used for inflating, the adapter, requests, toasts and starting
     * DetailedContent.
     */
    private Activity mActivity;
    @InjectView(R.id.official_announcement_list)
    ListView officialAnnouncementList;
    private View view;
    private LayoutInflater layoutInflater;
    private BannerView mBannerView;
    /**
     * Last page requested. It starts at 1, goes back to 1 after a refresh reply or view rebuild,
     * and is lowered by one when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Holds getTotalCount from the last replacing reply; onRefreshLoadMore compares it with
     * pageIndex * 10.
     */
    private int totalPageSize;
    /**
     * True once this view's adapter exists; while false, a list reply builds a new adapter instead
     * of updating one.
     */
    private boolean once;
    /**
     * Whether the latest list request was a load-more, so onSucceed appends instead of replacing.
     */
    private boolean more;
    private String username;
    private Gson gson = new Gson();
    private NewsListAdapter adapter;
    private List<ListBean.ValueBean.MsgInfoListBean> announcementtypeLists;
    private int lastVisibleItemPosition;
    @InjectView(R.id.superrefreshlayout)
    SuperRefreshLayout superrefreshlayout;
    private ListBean listBean;
    private ListBean.ValueBean valueBean;
    private List<BannerBean.ValueBean.MsgInfoListBean> bannerLists;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_official_announcement_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        username = MyApplication.username;
        layoutInflater = LayoutInflater.from(mActivity);
        // The banner is inflated against the list for layout params but not attached, then added
        // as header row 0. This happens before onSucceed sets the adapter, so the header is in
        // place for the first page.
        View view = layoutInflater.inflate(R.layout.banner_layout, officialAnnouncementList, false);
        mBannerView = (BannerView) view.findViewById(R.id.banner);
        initListener();
        officialAnnouncementList.addHeaderView(view);
        // Listeners are set in initListener before this call, so the refresh it starts can reach
        // onRefresh.
        superrefreshlayout.autoRefresh();
    }

    private void initListener() {
        officialAnnouncementList.setOnScrollListener(this);
        officialAnnouncementList.setOnItemClickListener(this);
        superrefreshlayout.setRefreshListener(this);
        mBannerView.setOnBannerClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        //视图重建后的新列表要重新设适配器，从第一页加载
        once = false;
        pageIndex = 1;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        //视图已销毁时迟到的回复无处显示
        if (getView() == null) return;
        switch (what) {
            case HomePageFragment.ANNOUNCEMENTTYPE:
                // response.get() is the raw body string, parsed as a ListBean.
                listBean = gson.fromJson(response.get(), ListBean.class);
                valueBean = listBean.getValue();
                // First reply for this view: it creates the adapter and stores the total count. If
                // value is null, once stays false and the next reply tries again.
                if (!once) {
                    if (valueBean != null) {
                        announcementtypeLists = listBean.getValue().getMsgInfoList();
                        totalPageSize = listBean.getValue().getTotalCount();
                        adapter = new NewsListAdapter(mActivity, announcementtypeLists);
                        officialAnnouncementList.setAdapter(adapter);
                        once = true;
                    }
                } else if (valueBean == null) {
                    //回复里没有数据，按请求失败处理
                    onFailed(what, response);
                } else {
                    // Load-more appends the new page to the existing list and stops the load-more
                    // indicator.
                    if (more) {
                        announcementtypeLists.addAll(listBean.getValue().getMsgInfoList());
                        adapter.refreshList(announcementtypeLists);
                        superrefreshlayout.finishLoadMore();
                    } else if (!more) {
                        announcementtypeLists = listBean.getValue().getMsgInfoList();
                        totalPageSize = listBean.getValue().getTotalCount();
                        adapter.refreshList(announcementtypeLists);
                        pageIndex = 1;
                        superrefreshlayout.setLoadMore(true);
                    }
                }
                break;
            case HomePageFragment.BANNER:
                // Logo URLs are collected in list order, so banner position pos matches the
                // bannerLists index used in OnBannerClicked.
                BannerBean bannerBean = gson.fromJson(response.get(), BannerBean.class);
                BannerBean.ValueBean bannerBeanValue = bannerBean.getValue();
                if (bannerBeanValue != null) {
                    bannerLists = bannerBeanValue.getMsgInfoList();
                    if (bannerLists != null) {
                        String[] imageUrl = new String[bannerLists.size()];
                        for (int i = 0; i < bannerLists.size(); i++) {
                            imageUrl[i] = bannerLists.get(i).getMsgLogo();
                        }
                        mBannerView.update(imageUrl);
                    }
                }
                break;
            default:
                break;
        }
        // Runs after either reply, so the refresh indicator stops when the first of the list and
        // banner replies arrives.
        superrefreshlayout.finishRefresh();
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Both indicators are stopped whichever request failed.
        if (getView() == null) return;
        superrefreshlayout.finishRefresh();
        superrefreshlayout.finishLoadMore();
        //加载更多失败时退回页码，下次仍加载这一页
        if (what == HomePageFragment.ANNOUNCEMENTTYPE && more) pageIndex--;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListBean.ValueBean.MsgInfoListBean msgInfoListBean = (ListBean.ValueBean.MsgInfoListBean) parent.getItemAtPosition(position);
        //横幅头部（第0行）不是消息
        if (msgInfoListBean == null) return;
        String detailAddress = msgInfoListBean.getMsgHtmlUrl();
        DetailContentEvent detailContentEvent = new DetailContentEvent();
        detailContentEvent.setDetailAddress(detailAddress);
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(mActivity);
    }

    /**
     * more is stored before sending, so the reply is handled in the mode of the most recent list
     * request; pageSize 10 matches the * 10 in onRefreshLoadMore.
     */
    private void obtainOfficialAnnouncementData(int pageIndex, String username, boolean more) {
        this.more = more;
        Request<String> request = NoHttp.createStringRequest("https://wapserver.app-host.example/ClanWap.ashx?op=shufflingpage", RequestMethod.POST);
        request.add("msgType", String.valueOf(HomePageFragment.ANNOUNCEMENTTYPE));
        request.add("pageIndex", String.valueOf(pageIndex));
        request.add("pageSize", "10");
        request.add("uname", username);
        CallServer.getRequestInstance().add(mActivity, HomePageFragment.ANNOUNCEMENTTYPE, request, this, false, false);
    }

    private void obtainBannerData(String username) {
        Request<String> request = NoHttp.createStringRequest("https://wapserver.app-host.example/ClanWap.ashx?op=simplifiedshuffling", RequestMethod.POST);
        // The banner uses the announcement msgType with pageSize 3, and its reply arrives under
        // the BANNER code.
        request.add("msgType", HomePageFragment.ANNOUNCEMENTTYPE);
        request.add("pageSize", 3);
        request.add("uname", username);
        CallServer.getRequestInstance().add(mActivity, HomePageFragment.BANNER, request, this, false, false);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > lastVisibleItemPosition) {

        } else if (firstVisibleItem < lastVisibleItemPosition) {

        }
        lastVisibleItemPosition = firstVisibleItem;
    }

    @Override
    public void onRefresh(SuperRefreshLayout superRefreshLayout) {
        // A refresh always asks for page 1 with more false, together with the banner.
        obtainOfficialAnnouncementData(1, username, false);
        obtainBannerData(username);
    }

    @Override
    public void onRefreshLoadMore(SuperRefreshLayout superRefreshLayout) {
        // pageIndex is raised before the check. With a total of 25: page 2 gives 20 - 25 = -5 and
        // is requested; page 3 gives 5 and is requested; page 4 gives 15, so the toast shows and
        // load-more is switched off. With a total of 20, page 3 gives 10, which already stops.
        pageIndex++;
        if (pageIndex * 10 - totalPageSize < 10) {
            obtainOfficialAnnouncementData(pageIndex, username, true);
        } else {
            T.showToast(mActivity, "已经是最后一行了");
            superRefreshLayout.setLoadMore(false);
            superRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void OnBannerClicked(int pos) {
        DetailContentEvent detailContentEvent = new DetailContentEvent();
        // pos indexes bannerLists as filled by the most recent banner reply.
        detailContentEvent.setDetailAddress(bannerLists.get(pos).getMsgHtmlUrl());
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(mActivity);
    }
}
