/*
 * Lets the user type a keyword, pick one of three message categories with radio buttons, and start
 * a search, while keeping a history of past keywords. The history is stored through
 * SearchHistorySPUtils, keyed by the millisecond time of each search. onCreate loads it once into
 * searchHistoryData, sorts it newest first and shows it through the adapter. A search posts a
 * sticky SearchEvent on EventBus and then opens SearchResult, which picks up the event when it
 * registers. Tapping a history row only copies its keyword into the input box.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.SearchHistoryListAdapter;
import com.raldatro.wjh.entity.FormerSearchBean;
import com.raldatro.wjh.event.SearchEvent;
import com.raldatro.wjh.fragment.HomePageFragment;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.SearchHistorySPUtils;
import com.raldatro.wjh.view.ClearEditText;
import com.raldatro.wjh.view.CustomTitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class Search extends BaseActivity implements OnButtonClickListener, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.search_list)
    ListView searchList;
    @InjectView(R.id.search_news)
    RadioButton searchNews;
    @InjectView(R.id.search_announcement)
    RadioButton searchAnnouncement;
    @InjectView(R.id.search_notify)
    RadioButton searchNotify;
    @InjectView(R.id.search_classify)
    RadioGroup searchClassify;
    @InjectView(R.id.edit_search)
    ClearEditText editSearch;
    @InjectView(R.id.search_btn)
    ImageButton searchBtn;
    @InjectView(R.id.clean_history)
    TextView cleanHistory;

    private SearchHistoryListAdapter historyListAdapter;
    private String searchResult;
    /**
     * This is the list instance handed to the adapter in onCreate; clean_history clears it and
     * then notifies the adapter.
     */
    private List<FormerSearchBean> searchHistoryData = new ArrayList<>();
    private Map<String, ?> searchHistoryDataMap = new TreeMap<>();
    private FormerSearchBean formerSearchBean;
    private Gson gson = new Gson();
    private String clickHistorySearchResult;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        // Injection has to come before initListener, because that method uses the injected views.
        ButterKnife.inject(this);
        initListener();
        // This runs after the listeners are set, so the RadioGroup reports the change and
        // onCheckedChanged gives the news button its highlighted look. News is also the category a
        // search uses unless the user picks another.
        searchNews.setChecked(true);

        // searchHistoryData has to be filled before the adapter is built on it.
        getHistorySearchData();
        historyListAdapter = new SearchHistoryListAdapter(this, searchHistoryData);
        searchList.setAdapter(historyListAdapter);
    }

    /**
     * 获取搜索的关键字
     */
    private void getHistorySearchData() {
        // Each key is the millisecond timestamp string written in onClick, and each value is the
        // keyword. The value is cast to String, so a stored entry of any other type throws
        // ClassCastException.
        searchHistoryDataMap = SearchHistorySPUtils.getAll(this);
        for (Map.Entry<String, ?> entry : searchHistoryDataMap.entrySet()) {
            String key = entry.getKey();
            String value = (String) entry.getValue();
            formerSearchBean = new FormerSearchBean();
            formerSearchBean.setKey(key);
            formerSearchBean.setValue(value);
            searchHistoryData.add(formerSearchBean);
        }

        /**
         * 对历史搜索列表按时间进行降序排序
         */

        Collections.sort(searchHistoryData, new SortByAge());
    }

    /**
     * 进行按键监听
     */
    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        searchClassify.setOnCheckedChangeListener(this);
        searchList.setOnItemClickListener(this);
    }

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Search.class);
        context.startActivity(intent);
    }

    /**
     * TitleBar左键监听
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * TitleBar右键监听
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All three buttons are reset first, so only the one just checked shows white text on the
        // primary colour.
        switch (checkedId) {
            case R.id.search_news:
                restoreBackground();
                searchNews.setTextColor(Color.WHITE);
                searchNews.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.search_announcement:
                restoreBackground();
                searchAnnouncement.setTextColor(Color.WHITE);
                searchAnnouncement.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.search_notify:
                restoreBackground();
                searchNotify.setTextColor(Color.WHITE);
                searchNotify.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * 重置按钮的显示效果
     */
    private void restoreBackground() {
        searchNews.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchNews.setBackground(getResources().getDrawable(R.drawable.search_background));
        searchAnnouncement.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchAnnouncement.setBackground(getResources().getDrawable(R.drawable.search_background));
        searchNotify.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchNotify.setBackground(getResources().getDrawable(R.drawable.search_background));
    }

    @OnClick({R.id.search_btn, R.id.clean_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Blank input does nothing: no history entry is saved, no event is posted and no
                // screen opens.
                searchResult = editSearch.getText().toString();
                if (!TextUtils.isEmpty(searchResult)) {
                    SearchEvent searchEvent = new SearchEvent();
                    searchEvent.setSearchResult(searchResult);
                    //保存搜索的关键字
                    SearchHistorySPUtils.put(this,String.valueOf(System.currentTimeMillis()),searchResult);

                    // The flag is the message type (news, announcement or notify). SearchResult sends
                    // the flag as msgType and also gets it back as the response code.
                    if (searchNews.isChecked()) {
                        searchEvent.setSearchFlag(HomePageFragment.NEWSTYPE);
                    } else if (searchAnnouncement.isChecked()) {
                        searchEvent.setSearchFlag(HomePageFragment.ANNOUNCEMENTTYPE);
                    } else if (searchNotify.isChecked()) {
                        searchEvent.setSearchFlag(HomePageFragment.NOTIFYTYPE);
                    }
                    // The event is posted sticky so SearchResult, which registers with EventBus
                    // only in its own onCreate after this call, still receives it.
                    EventBus.getDefault().postSticky(searchEvent);
                    SearchResult.actionStart(Search.this);
                }
                break;
            case R.id.clean_history:
                // Removes the stored history and the in-memory list shown by the adapter, then
                // redraws the now empty list.
                SearchHistorySPUtils.clear(Search.this);
                searchHistoryData.clear();
                historyListAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only fills the input box with the chosen keyword; the user still has to press the search
        // button to run it.
        formerSearchBean = (FormerSearchBean) parent.getItemAtPosition(position);
        editSearch.setText(formerSearchBean.getValue());
    }

    /**
     * 按时间对搜索历史进行降序排序
     */
    class SortByAge implements Comparator {

        /**
         * Parses both keys as long timestamps and puts the larger one first. For example, keys
         * "1500" and "2000" compare to 1, so "2000" sorts ahead. A non-numeric key makes parseLong
         * throw NumberFormatException.
         */
        @Override
        public int compare(Object o1, Object o2) {

            FormerSearchBean s1 = (FormerSearchBean) o1;
            FormerSearchBean s2 = (FormerSearchBean) o2;
            return Long.parseLong(s1.getKey()) > Long.parseLong(s2.getKey()) ? -1 : 1;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this page's pause and resume to the Umeng analytics agent, paired with onResume
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
