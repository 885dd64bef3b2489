/*
 * Drives the News and Notify screens end to end. Each test seeds items for its own phone number
 * and opens the screen from the home page. It then runs the shared paging, recovery, empty-reply
 * and opening checks in that order. The same number is passed both as the item type to publishSome
 * and as the request code the screen's listener gets: 1 for news, 3 for notices.
 */
package com.raldatro.wjh;

import android.widget.ListView;

import com.raldatro.wjh.activity.News;
import com.raldatro.wjh.activity.Notify;
import com.raldatro.wjh.interfaces.HttpListener;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** News and Notify, opened from the home page's shortcuts. */
public class NewsTest extends AppTestBase {

    @Test
    public void newsPagesRefreshesAndOpensAnItem() throws IOException {
        String last = publishSome("13700000081", 1, 12);
        News news = fromHome("13700000081", R.id.news, News.class);
        ListView list = news.findViewById(R.id.news_list);
        // checkPaging takes the last seeded value and returns another one. The final step then
        // expects tapping that item to open its page.
        String fresh = checkPaging(news.getWindow().getDecorView(), list, 1, "13700000081", last);
        checkRecovery(news, list, 1);
        // This runs after the recovery check, so the list already holds rows that the empty reply
        // could wipe out.
        replyWithoutValue(news, 1, list);
        assertOpensPage(news, list, fresh);
    }

    @Test
    public void noticesPageRefreshAndOpenAnItem() throws IOException {
        String last = publishSome("13700000091", 3, 12);
        Notify notify = fromHome("13700000091", R.id.notify, Notify.class);
        ListView list = notify.findViewById(R.id.notify_list);
        String fresh = checkPaging(notify.getWindow().getDecorView(), list, 3, "13700000091", last);
        checkRecovery(notify, list, 3);
        replyWithoutValue(notify, 3, list);
        assertOpensPage(notify, list, fresh);
    }

    /** A list reply without a value, after the first load, leaves the rows as they are. */
    @SuppressWarnings("unchecked")
    private static void replyWithoutValue(Object screen, int what, ListView list) {
        int rows = list.getCount();
        ((HttpListener<String>) screen).onSucceed(what, new Response<>("{\"Result\":0}", null));
        assertEquals(rows, list.getCount());
    }
}
