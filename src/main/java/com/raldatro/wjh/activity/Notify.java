/*
 * Lists notify-type messages in a pull-to-refresh list topped by a banner header. Refreshing sends
 * two POST requests, one for page 1 of ten messages and one for up to three banner items; their
 * replies meet in onSucceed and are split by the what code. Load-more raises pageIndex and asks
 * for the following page with more set, so that reply is appended instead of replacing the list. A
 * tap on a row or a banner posts a sticky DetailContentEvent with the item's HTML address and
 * opens DetailedContent.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.NewsListAdapter;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.entity.BannerBean;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.event.DetailContentEvent;
import com.raldatro.wjh.fragment.HomePageFragment;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.BannerView;
import com.raldatro.wjh.view.CustomTitleBar;
import com.caltatra.superrefreshlib.view.SuperRefreshLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Notify extends BaseActivity implements
        BannerView.OnBannerClickListener, OnButtonClickListener, HttpListener<String>, SuperRefreshLayout.RefreshListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.notify_list)
    ListView notifyList;
    @InjectView(R.id.superrefreshlayout)
    SuperRefreshLayout superrefreshlayout;
    private BannerView mBannerView;
    /**
     * What the adapter shows: replaced by a refresh reply, extended by a load-more reply.
     */
    private List<ListBean.ValueBean.MsgInfoListBean> notifyTypeLists;
    private String username;
    private NewsListAdapter adapter;
    private LayoutInflater layoutInflater;
    private ListBean listBean;
    private Gson gson=new Gson();
    private ListBean.ValueBean valueBean;
    /**
     * Stays false until a reply with a value has built the adapter.
     */
    private boolean once;
    /**
     * Last requested page: raised by load-more, lowered when it fails, reset to 1 by a refresh
     * reply.
     */
    private int pageIndex=1;
    /**
     * Kind of the last list request, true for load-more; it decides append or replace in onSucceed
     * and the rollback in onFailed.
     */
    private boolean more;
    private int totalPageSize;
    private List<BannerBean.ValueBean.MsgInfoListBean> bannerLists;

    /**
     * Injection comes first; the header is inflated with notifyList as parent only for its layout
     * params, and autoRefresh follows the listener setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_layout);
        ButterKnife.inject(this);
        username= MyApplication.username;
        layoutInflater=LayoutInflater.from(this);
        View view=layoutInflater.inflate(R.layout.banner_layout,notifyList,false);
        mBannerView=(BannerView)view.findViewById(R.id.banner);
        initListener();
        // Added before any setAdapter call; older Android versions refuse a header added after the
        // adapter.
        notifyList.addHeaderView(view);
        superrefreshlayout.autoRefresh();

    }

    private void obtainBannerData() {
        Request<String> bannerRequest=NoHttp.createStringRequest("https://server.example/ClanWap.ashx?op=simplifiedshuffling",
                RequestMethod.POST);
        bannerRequest.add("msgType",HomePageFragment.NOTIFYTYPE);
        bannerRequest.add("pageSize",3);
        bannerRequest.add("uname",username);
        CallServer.getRequestInstance().add(this,HomePageFragment.BANNER,bannerRequest,this,false,false);
    }

    /**
     * Only more is stored, ahead of sending; the pageIndex parameter shadows the field, which
     * stays unchanged here.
     */
    private void obtainNotifyData(int pageIndex, String username,boolean more) {
        this.more=more;
        Request<String> notifyRequest=NoHttp.createStringRequest("https://server.example/ClanWap.ashx?op=shufflingpage",
                RequestMethod.POST);
        notifyRequest.add("msgType",String.valueOf(HomePageFragment.NOTIFYTYPE));
        notifyRequest.add("pageIndex",String.valueOf(pageIndex));
        notifyRequest.add("pageSize",String.valueOf(10));
        notifyRequest.add("uname",username);
        CallServer.getRequestInstance().add(this,HomePageFragment.NOTIFYTYPE,notifyRequest,this,false,false);
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        superrefreshlayout.setRefreshListener(this);
        notifyList.setOnItemClickListener(this);
        mBannerView.setOnBannerClickListener(this);
    }

    public static void actionStart(Context context){
        Intent intent=new Intent(context,Notify.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // The what code is the one each request was sent with: NOTIFYTYPE for the list, BANNER for
        // the banner; both paths end with finishRefresh.
        switch (what){
            case HomePageFragment.NOTIFYTYPE:
                listBean=gson.fromJson(response.get(),ListBean.class);
                valueBean=listBean.getValue();
                // Before the adapter exists, a reply without a value is skipped and once stays
                // false, so the next reply is handled as a first load.
                if (once==false){
                    if (valueBean!=null){
                        notifyTypeLists=listBean.getValue().getMsgInfoList();
                        totalPageSize=listBean.getValue().getTotalCount();
                        adapter=new NewsListAdapter(Notify.this,notifyTypeLists);
                        notifyList.setAdapter(adapter);
                        once=true;
                    }
                }else if (valueBean==null){
                    // A reply without a value is taken as a failed request.
                    onFailed(what,response);
                }else {
                    // Load-more appends the page and keeps the total from the refresh.
                    if (more==true){
                        notifyTypeLists.addAll(listBean.getValue().getMsgInfoList());
                        adapter.refreshList(notifyTypeLists);
                        superrefreshlayout.finishLoadMore();
                    }else if (more==false){
                        // Refresh replaces list and total, sets pageIndex back to 1, and
                        // re-enables load-more that may have been turned off at the end.
                        notifyTypeLists=listBean.getValue().getMsgInfoList();
                        totalPageSize=listBean.getValue().getTotalCount();
                        adapter.refreshList(notifyTypeLists);
                        pageIndex=1;
                        superrefreshlayout.setLoadMore(true);
                    }
                }
                break;
            case HomePageFragment.BANNER:
                BannerBean bannerBean=gson.fromJson(response.get(),BannerBean.class);
                BannerBean.ValueBean bannerBeanValue=bannerBean.getValue();
                if (bannerBeanValue!=null){
                    bannerLists=bannerBeanValue.getMsgInfoList();
                    if (bannerLists!=null){
                        // One logo URL per item, in list order, so banner position i matches
                        // bannerLists.get(i) in OnBannerClicked; without a value or list the old
                        // banner stays.
                        String[] imageUrl=new String[bannerLists.size()];
                        for (int i=0;i<bannerLists.size();i++){
                            imageUrl[i]=bannerLists.get(i).getMsgLogo();
                        }
                        mBannerView.update(imageUrl);
                    }
                }
                break;
        }
        superrefreshlayout.finishRefresh();
    }

    /**
     * Example: a failed load-more of page 4 puts pageIndex back to 3, so the next attempt asks for
     * page 4 again.
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (what!=HomePageFragment.BANNER && more){
            pageIndex--;
            superrefreshlayout.finishLoadMore();
        }
        superrefreshlayout.finishRefresh();
    }

    @Override
    public void onRefresh(SuperRefreshLayout superRefreshLayout) {
        // Asks for page 1 as a refresh; the field pageIndex is reset only when the reply arrives.
        obtainNotifyData(1,username,false);
        obtainBannerData();
    }

    @Override
    public void onRefreshLoadMore(SuperRefreshLayout superRefreshLayout) {
        // pageIndex is incremented before the check. For example, with a total of 25: page 2 gives
        // 20, page 3 gives 30 (5 over, still fetched), and page 4 gives 40 (15 over, stop): a whole page
        // (10) or more over means past the end.
        int pageSize=++pageIndex*10;
        if (pageSize-totalPageSize>=10){
            // At the end a toast shows and load-more is switched off until a refresh reply enables
            // it again.
            T.showToast(this,"已经是最后一行了");
            superRefreshLayout.finishLoadMore();
            superRefreshLayout.setLoadMore(false);
        }else{
            // Sends the raised pageIndex, which onFailed lowers if this request fails.
            obtainNotifyData(pageIndex,username,true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The banner header (position 0) is no message.
        if (parent.getItemAtPosition(position)==null){
            return;
        }
        // getItemAtPosition accounts for the header, so position 1 is the first message; the cast
        // expects MsgInfoListBean items from the adapter.
        String detailAddress= ((ListBean.ValueBean.MsgInfoListBean) parent.getItemAtPosition(position)).getMsgHtmlUrl();
        DetailContentEvent detailContentEvent=new DetailContentEvent();
        detailContentEvent.setDetailAddress(detailAddress);
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(Notify.this);
    }

    /**
     * pos indexes the items of the last banner reply. Posting sticky keeps the event for
     * DetailedContent to read once it opens.
     */
    @Override
    public void OnBannerClicked(int pos) {
        DetailContentEvent detailContentEvent=new DetailContentEvent();
        detailContentEvent.setDetailAddress(bannerLists.get(pos).getMsgHtmlUrl());
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(Notify.this);
    }

    /**
     * Pause and resume are reported to MobclickAgent in step with the lifecycle.
     */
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
