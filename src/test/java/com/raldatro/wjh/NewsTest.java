package com.raldatro.wjh;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.Gson;

import com.raldatro.wjh.activity.News;
import com.raldatro.wjh.activity.Notify;
import com.raldatro.wjh.entity.ListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: News and Notify, opened from the home page's shortcuts. */
public class NewsTest extends AppTestBase {

    @Test
    public void newsPagesRefreshesAndOpensAnItem() throws IOException {
        String last = publishSome("13700000081", 1, 12);
        News news = fromHome("13700000081", R.id.news, News.class);
        ListView list = news.findViewById(R.id.news_list);
        String fresh = checkPaging(news.getWindow().getDecorView(), list, 1, "13700000081", last);
        checkRecovery(news, list, 1);
        assertOpensPage(news, list, fresh);
    }

    @Test
    public void noticesPageRefreshAndOpenAnItem() throws IOException {
        String last = publishSome("13700000091", 3, 12);
        Notify notify = fromHome("13700000091", R.id.notify, Notify.class);
        ListView list = notify.findViewById(R.id.notify_list);
        String fresh = checkPaging(notify.getWindow().getDecorView(), list, 3, "13700000091", last);
        checkRecovery(notify, list, 3);
        assertOpensPage(notify, list, fresh);
    }

    /**
     * At the end of the list: tapping the banner header opens nothing; after a pull-down refresh
     * load-more works again, and one that fails gives its page back, so the next asks for it again.
     */
    private static void checkRecovery(Activity screen, ListView list, int type) throws IOException {
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.setSelection(0);
        waitFor(() -> !list.canScrollList(-1));
        pullDown(list);
        waitFor(() -> list.getCount() == 11);
        ShadowToast.reset();
        System.setProperty("nohttp.server", "no address");
        try {
            list.setSelection(10);
            waitFor(() -> screen.getString(R.string.error_url_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("nohttp.server", server.url());
        }
        list.setSelection(10);
        waitFor(() -> list.getCount() > 11);
        String secondPage = call("shufflingpage", "msgType", String.valueOf(type), "pageIndex", "2", "pageSize", "10");
        assertEquals(new Gson().fromJson(secondPage, ListBean.class).getValue().getMsgInfoList().get(0).getMsgGuid(),
                row(list, 11).getMsgGuid());
    }
}
