/*
 * Shows search results for the keyword and category chosen on the Search screen. It registers with
 * EventBus in onCreate and receives the sticky SearchEvent on the main thread. It then sends a
 * POST request through CallServer, passing the category as both the msgType parameter and the
 * request id. onSucceed parses the JSON reply into ListBean and shows its message list, building
 * the adapter on the first success and refreshing it afterwards. Tapping a result posts its page
 * address as a sticky DetailContentEvent and opens DetailedContent.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.NewsListAdapter;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.event.DetailContentEvent;
import com.raldatro.wjh.event.SearchEvent;
import com.raldatro.wjh.fragment.HomePageFragment;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CustomTitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResult extends BaseActivity implements OnButtonClickListener, HttpListener<String>, AdapterView.OnItemClickListener {

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.search_list)
    ListView searchList;
    /**
     * Stays false until the first successful reply builds the adapter; later replies only refresh
     * it.
     */
    private boolean once ;
    private NewsListAdapter adapter;
    private List<ListBean.ValueBean.MsgInfoListBean> newsLists;
    private List<ListBean.ValueBean.MsgInfoListBean> announcementTypeLists;
    private List<ListBean.ValueBean.MsgInfoListBean> notifyTypeLists;
    private Gson gson = new Gson();
    private ListBean listBean;
    private ListBean.ValueBean valueBean;
    /**
     * One event object is reused for every item tap, and its address is overwritten each time.
     */
    private DetailContentEvent detailContentEvent = new DetailContentEvent();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_layout);
        ButterKnife.inject(this);
        // Registering delivers the stored sticky SearchEvent. That event is never removed here, so
        // a recreated SearchResult would run the last search again.
        EventBus.getDefault().register(this);
        initListener();
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        searchList.setOnItemClickListener(this);
    }

    /**
     * An UnsupportedEncodingException from obtainSearchResult is only printed, and in that case no
     * request is sent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        try {
            obtainSearchResult(event.getSearchResult(), event.getSearchFlag());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * TitleBar按钮左键监听
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchResult.class);
        context.startActivity(intent);
    }

    /**
     * TitleBar按钮右键监听
     */
    @Override
    public void onRightClick() {
        // Both title bar buttons close the screen.
        finish();
    }

    /**
     * 联网获取搜索结果
     */
    private void obtainSearchResult(String search, int msgType) throws UnsupportedEncodingException {
        // Logs the keyword URL-encoded as UTF-8, while the request itself adds the raw keyword.
        // This call is the one that can throw UnsupportedEncodingException.
        Log.i("result", "utf8===" + URLEncoder.encode(search, "utf8"));
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=shuffling", RequestMethod.POST);
        request.add("msgType", String.valueOf(msgType));
        // Asks for up to 100 results in one page; uname and timecycle are sent empty.
        request.add("pageSize", 100);
        request.add("uname", "");
        request.add("searchvalue", search);
        request.add("timecycle", "");
        // This activity is passed as both the context and the HttpListener, so the reply comes
        // back to onSucceed or onFailed here.
        CallServer.getRequestInstance().add(this, msgType, request, this, false, false);
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        // If the reply has no value, valueBean is null and the list stays as it was.
        listBean = gson.fromJson(response.get(), ListBean.class);
        valueBean = listBean.getValue();
        // The three branches differ only in which field keeps the list; a what value that matches
        // none of the three types is ignored.
        switch (what) {
            case HomePageFragment.NEWSTYPE:
                if (valueBean != null) {
                    newsLists = valueBean.getMsgInfoList();
                    if (!once){
                        adapter=new NewsListAdapter(SearchResult.this,newsLists);
                        searchList.setAdapter(adapter);
                        once = true;
                    }
                    // This also runs right after the adapter is built, handing it the same list it
                    // was created with.
                    adapter.refreshList(newsLists);
                }
                break;
            case HomePageFragment.ANNOUNCEMENTTYPE:
                if (valueBean != null) {
                    announcementTypeLists = valueBean.getMsgInfoList();
                    if (!once){
                        adapter = new NewsListAdapter(SearchResult.this,announcementTypeLists);
                        searchList.setAdapter(adapter);
                        once = true;
                    }
                    adapter.refreshList(announcementTypeLists);
                }
                break;
            case HomePageFragment.NOTIFYTYPE:
                if (valueBean != null) {
                    notifyTypeLists = valueBean.getMsgInfoList();
                    if (!once){
                        adapter = new NewsListAdapter(SearchResult.this,notifyTypeLists);
                        searchList.setAdapter(adapter);
                        once = true;
                    }
                    adapter.refreshList(notifyTypeLists);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is cast to the message bean, and its HTML page address is what gets
        // passed on.
        ListBean.ValueBean.MsgInfoListBean msgInfoListBean = (ListBean.ValueBean.MsgInfoListBean) parent.getItemAtPosition(position);
        String detailAddress = msgInfoListBean.getMsgHtmlUrl();
        detailContentEvent.setDetailAddress(detailAddress);
        // Posted sticky, so the event stays on the bus for a subscriber that registers after this
        // post.
        EventBus.getDefault().postSticky(detailContentEvent);
        DetailedContent.actionStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics page tracking, paired with onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
