package com.raldatro.wjh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldatro.wjh.activity.Announcement;
import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.News;
import com.raldatro.wjh.activity.Notify;
import com.raldatro.wjh.activity.PayActivity;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the home tab's lists, banner and notice line from the server; refresh; details; shortcuts. */
public class HomePageTest extends AppTestBase {

    @Test
    public void homeShowsServerMessagesOpensTheirPagesAndShortcuts() throws Exception {
        String tag = Long.toString(System.nanoTime(), 36);
        String news = publish(1, "首页资讯" + tag), announcement = publish(2, "首页公告" + tag),
                notice = publish(3, "首页通知" + tag);
        User user = new User();
        user.setLoginPhone("13800000051");
        user.save();
        MainActivity main = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
        final ListView newsList = main.findViewById(R.id.news_list);
        final ListView announcementList = main.findViewById(R.id.announcement_list);
        waitFor(() -> newsList.getCount() == 3 && announcementList.getCount() == 1
                && ((ViewPager) main.findViewById(R.id.banner_pager)).getChildCount() > 0);
        assertEquals("首页资讯" + tag, title(newsList, 0));
        assertEquals("首页公告" + tag, title(announcementList, 0));

        // an item, the banner's first page (newest news) and the notice line open the message's page
        newsList.performItemClick(newsList.getChildAt(0), 0, 0);
        assertEquals(news, loaded(main));
        announcementList.performItemClick(announcementList.getChildAt(0), 0, 0);
        assertEquals(announcement, loaded(main));
        ((ViewPager) main.findViewById(R.id.banner_pager)).getChildAt(0).performClick();
        assertEquals(news, loaded(main));
        main.findViewById(R.id.looper_text).performClick();
        assertEquals(notice, loaded(main));

        // pull to refresh brings a newer message to the top
        publish(1, "刷新资讯" + tag);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> ("刷新资讯" + tag).equals(title(newsList, 0)) && !swipe.isRefreshing());

        Class<?>[] screens = {PayActivity.class, Announcement.class, News.class, Notify.class};
        int[] shortcuts = {R.id.pay, R.id.announcement, R.id.news, R.id.notify};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String title(ListView list, int row) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.news_title)).getText().toString();
    }

    private static String loaded(MainActivity main) {
        DetailedContent detail = next(main, DetailedContent.class);
        return shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Publishes a message of the type and returns its page's address. */
    static String publish(int type, String title) throws Exception {
        Matcher guid = Pattern.compile("\"Value\":\"([^\"]+)\"").matcher(call("publishmsg", "uname", "13800000050",
                "msgType", String.valueOf(type), "msgTitle", title, "msgContent", title + "的内容", "msgArea", "广东-广州"));
        guid.find();
        return server.url() + "/msg/" + guid.group(1);
    }
}
