/*
 * Tests the search screen opened from the main screen's title button. A keyword limited to
 * announcements finds only the announcement published with it, and the result opens that item's
 * page. Each search is kept in a history listed newest first, from which one entry or all can be
 * removed, in the list and in stored history alike.
 */
package com.raldatro.wjh;

import android.widget.ListView;

import com.raldatro.wjh.activity.Search;
import com.raldatro.wjh.activity.SearchResult;
import com.raldatro.wjh.entity.FormerSearchBean;
import com.raldatro.wjh.utils.SearchHistorySPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home title; results of the chosen category, details, history. */
public class SearchTest extends AppTestBase {

    private static final String PHONE = "13800000071";

    @Test
    public void searchShowsMatchesOfTheCategoryOpensThemAndKeepsHistory() throws Exception {
        // The base-36 nanoTime suffix makes the keyword unique to this run, so exactly one match
        // is expected.
        String keyword = "寻根" + Long.toString(System.nanoTime(), 36);
        String page = publishPage(2, keyword + "公告");
        // A news item with the same keyword is also published; it must not show, because the
        // announcement category is chosen.
        publishPage(1, keyword + "资讯");
        MainActivity main = launchMain(PHONE);
        Search search = open(main);
        type(search, R.id.edit_search, keyword);
        search.findViewById(R.id.search_announcement).performClick();
        search.findViewById(R.id.search_btn).performClick();
        SearchResult result = next(search, SearchResult.class);
        ListView results = result.findViewById(R.id.search_list);
        waitFor(() -> results.getAdapter() != null && results.getCount() == 1);
        assertEquals(keyword + "公告", row(results, 0).getMsgTitle());
        results.performItemClick(null, 0, 0);
        assertEquals(page, loadedPage(result));

        // The short pause separates the two searches in time so the newest-first order checked
        // below is decided.
        Thread.sleep(2);
        type(search, R.id.edit_search, "第二次");
        search.findViewById(R.id.search_btn).performClick();
        next(search, SearchResult.class);

        // history, newest first: a tap fills the box, 删除 removes one, 清空历史 all
        search = open(main);
        ListView history = search.findViewById(R.id.search_list);
        assertEquals("第二次", value(history, 0));
        assertEquals(keyword, value(history, 1));
        history.performItemClick(null, 1, 1);
        assertEquals(keyword, text(search, R.id.edit_search));
        // The delete button lives in a child view, so the test waits for both history rows to be
        // laid out before clicking it.
        waitFor(() -> history.getChildCount() == 2);
        history.getChildAt(0).findViewById(R.id.search_del).performClick();
        assertEquals(1, history.getCount());
        assertEquals(keyword, value(history, 0));
        // The deletion must reach stored history too, not only the list.
        assertEquals(1, SearchHistorySPUtils.getAll(search).size());
        search.findViewById(R.id.clean_history).performClick();
        assertEquals(0, history.getCount());
        assertEquals(0, SearchHistorySPUtils.getAll(search).size());
    }

    @Test
    public void emptyKeywordDoesNothing() {
        Search search = open(launchMain(PHONE));
        search.findViewById(R.id.search_btn).performClick();
        // With an empty box no result screen starts and no history entry is stored.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, SearchHistorySPUtils.getAll(search).size());
    }

    private static Search open(MainActivity main) {
        main.findViewById(R.id.title_right).performClick();
        return next(main, Search.class);
    }

    private static String value(ListView history, int row) {
        return ((FormerSearchBean) history.getItemAtPosition(row)).getValue();
    }
}
