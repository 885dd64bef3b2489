package com.raldatro.wjh;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.Search;
import com.raldatro.wjh.activity.SearchResult;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.FormerSearchBean;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.utils.SearchHistorySPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: search from the home title; results of the chosen category, details, history. */
public class SearchTest extends AppTestBase {

    @Test
    public void searchShowsMatchesOfTheCategoryOpensThemAndKeepsHistory() throws Exception {
        String keyword = "寻根" + Long.toString(System.nanoTime(), 36);
        String page = HomePageTest.publish(2, keyword + "公告");
        HomePageTest.publish(1, keyword + "资讯");
        MainActivity main = home();
        Search search = open(main);
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        search.findViewById(R.id.search_announcement).performClick();
        search.findViewById(R.id.search_btn).performClick();
        SearchResult result = next(search, SearchResult.class);
        ListView results = result.findViewById(R.id.search_list);
        waitFor(() -> results.getAdapter() != null && results.getCount() == 1);
        assertEquals(keyword + "公告", ((ListBean.ValueBean.MsgInfoListBean) results.getItemAtPosition(0)).getMsgTitle());
        results.performItemClick(null, 0, 0);
        DetailedContent detail = next(result, DetailedContent.class);
        assertEquals(page, shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());

        Thread.sleep(2);
        ((EditText) search.findViewById(R.id.edit_search)).setText("第二次");
        search.findViewById(R.id.search_btn).performClick();
        next(search, SearchResult.class);

        // history, newest first: a tap fills the box, 删除 removes one, 清空历史 all
        search = open(main);
        ListView history = search.findViewById(R.id.search_list);
        assertEquals("第二次", value(history, 0));
        assertEquals(keyword, value(history, 1));
        history.performItemClick(null, 1, 1);
        assertEquals(keyword, ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        waitFor(() -> history.getChildCount() == 2);
        history.getChildAt(0).findViewById(R.id.search_del).performClick();
        assertEquals(1, history.getCount());
        assertEquals(keyword, value(history, 0));
        assertEquals(1, SearchHistorySPUtils.getAll(search).size());
        search.findViewById(R.id.clean_history).performClick();
        assertEquals(0, history.getCount());
        assertEquals(0, SearchHistorySPUtils.getAll(search).size());
    }

    @Test
    public void emptyKeywordDoesNothing() {
        Search search = open(home());
        search.findViewById(R.id.search_btn).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, SearchHistorySPUtils.getAll(search).size());
    }

    private static MainActivity home() {
        User user = new User();
        user.setLoginPhone("13800000071");
        user.save();
        return next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
    }

    private static Search open(MainActivity main) {
        main.findViewById(R.id.title_right).performClick();
        return next(main, Search.class);
    }

    private static String value(ListView history, int row) {
        return ((FormerSearchBean) history.getItemAtPosition(row)).getValue();
    }
}
