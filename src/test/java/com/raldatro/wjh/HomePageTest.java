/*
 * Exercises the home tab against the test server: the news and announcement lists, the banner
 * pager and the notice line. Messages published with a tag unique to each run let the asserts find
 * this test's rows among the seeded ones. Other tests act on HomePageFragment directly. They
 * detach and reattach it, feed replies to onSucceed using its request-type constants, and point
 * NoHttp at an unusable address to check that failed requests still stop the refresh spinner.
 */
package com.raldatro.wjh;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.raldatro.wjh.activity.Announcement;
import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.activity.News;
import com.raldatro.wjh.activity.Notify;
import com.raldatro.wjh.activity.PayActivity;
import com.raldatro.wjh.fragment.HomePageFragment;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The home tab's lists, banner and notice line from the server; refresh; details; shortcuts. */
public class HomePageTest extends AppTestBase {

    @Test
    public void homeShowsServerMessagesOpensTheirPagesAndShortcuts() throws Exception {
        // The base-36 form of System.nanoTime gives titles that earlier runs or other tests cannot
        // have left behind.
        String tag = Long.toString(System.nanoTime(), 36);
        // The first argument is the message kind, which the titles mark as news, announcement and
        // notice. Each result is compared with the page loaded after a click.
        String news = publishPage(1, "首页资讯" + tag), announcement = publishPage(2, "首页公告" + tag),
                notice = publishPage(3, "首页通知" + tag);
        MainActivity main = launchMain("13800000051");
        final ListView newsList = main.findViewById(R.id.news_list);
        final ListView announcementList = main.findViewById(R.id.announcement_list);
        // The lists and the banner fill from separate requests. Three news rows, one announcement
        // and a banner child together mean that all the replies have been applied.
        waitFor(() -> newsList.getCount() == 3 && announcementList.getCount() == 1
                && ((ViewPager) main.findViewById(R.id.banner_pager)).getChildCount() > 0);
        assertEquals("首页资讯" + tag, titles(newsList).get(0));
        assertEquals("首页公告" + tag, titles(announcementList).get(0));

        // an item, the banner's first page (newest news) and the notice line open the message's page
        newsList.performItemClick(newsList.getChildAt(0), 0, 0);
        assertEquals(news, loadedPage(main));
        announcementList.performItemClick(announcementList.getChildAt(0), 0, 0);
        assertEquals(announcement, loadedPage(main));
        ((ViewPager) main.findViewById(R.id.banner_pager)).getChildAt(0).performClick();
        assertEquals(news, loadedPage(main));
        main.findViewById(R.id.looper_text).performClick();
        assertEquals(notice, loadedPage(main));

        // pull to refresh brings a newer message to the top
        publishPage(1, "刷新资讯" + tag);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and its onRefresh is called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        // The spinner is set first, so the wait below passes only after the fragment turns it off
        // on the reply.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> ("刷新资讯" + tag).equals(titles(newsList).get(0)) && !swipe.isRefreshing());

        // screens[i] is the activity expected from shortcuts[i], so the two arrays must keep the
        // same order.
        Class<?>[] screens = {PayActivity.class, Announcement.class, News.class, Notify.class};
        int[] shortcuts = {R.id.pay, R.id.announcement, R.id.news, R.id.notify};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            assertOpened(main, screens[i]);
        }
    }

    /**
     * Returns the fragment in the content container, which is the home tab while no other tab has
     * been chosen.
     */
    private static HomePageFragment home(MainActivity main) {
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void viewMadeAgainGetsItsListsAndLateRepliesAreDropped() {
        MainActivity main = launchMain("13800000052");
        waitFor(() -> ((ListView) main.findViewById(R.id.news_list)).getCount() == 3);
        FragmentManager fm = main.getSupportFragmentManager();
        HomePageFragment home = home(main);
        // a reply that comes once the view is gone is dropped; the view made again gets its lists
        fm.beginTransaction().detach(home).commitNow();
        home.onSucceed(HomePageFragment.NEWSTYPE, new Response<>("{}", null));
        fm.beginTransaction().attach(home).commitNow();
        ListView newsList = main.findViewById(R.id.news_list);
        // The ListView is looked up again because attaching makes a new view, and that view must
        // fill its list again.
        waitFor(() -> newsList.getCount() == 3);
    }

    @Test
    public void repliesWithoutListsKeepTheShownBannerAndNotices() {
        MainActivity main = launchMain("13800000053");
        HomePageFragment home = home(main);
        // bannerLists and notifytypeLists are private and read by reflection; once both are set,
        // the first banner and notice replies have been handled.
        waitFor(() -> ReflectionHelpers.getField(home, "bannerLists") != null
                && ReflectionHelpers.getField(home, "notifytypeLists") != null);
        // replies whose value holds no list: the banner and the notice line still open their pages
        home.onSucceed(HomePageFragment.BANNER, new Response<>("{\"Value\":{}}", null));
        home.onSucceed(HomePageFragment.NOTIFYTYPE, new Response<>("{\"Value\":{}}", null));
        ((ViewPager) main.findViewById(R.id.banner_pager)).getChildAt(0).performClick();
        assertOpened(main, DetailedContent.class);
        main.findViewById(R.id.looper_text).performClick();
        assertOpened(main, DetailedContent.class);
    }

    @Test
    public void failedRequestsStopTheSpinner() {
        // NoHttp cannot reach this address, so every request fails; the finally block puts back
        // the test server's URL for later tests.
        System.setProperty("nohttp.server", "no address");
        try {
            MainActivity main = launchMain("13800000054");
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
            // a pull to refresh whose requests all fail
            swipe.setRefreshing(true);
            home(main).onRefresh();
            // The spinner must stop even though no request succeeds.
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            System.setProperty("nohttp.server", server.url());
        }
    }
}
