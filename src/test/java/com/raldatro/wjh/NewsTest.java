package com.raldatro.wjh;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.News;
import com.raldatro.wjh.activity.Notify;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.ListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: News and Notify, opened from the home page's shortcuts. */
public class NewsTest extends AppTestBase {

    @Test
    public void newsPagesRefreshesAndOpensAnItem() throws IOException {
        String last = publish("13700000081", 1, 12);
        News news = next(openMain("13700000081", R.id.news), News.class);
        ListView list = news.findViewById(R.id.news_list);
        String fresh = checkPaging(news.getWindow().getDecorView(), list, 1, "13700000081", last);
        assertOpensPage(news, list, fresh);
    }

    @Test
    public void noticesPageRefreshAndOpenAnItem() throws IOException {
        String last = publish("13700000091", 3, 12);
        Notify notify = next(openMain("13700000091", R.id.notify), Notify.class);
        ListView list = notify.findViewById(R.id.notify_list);
        String fresh = checkPaging(notify.getWindow().getDecorView(), list, 3, "13700000091", last);
        assertOpensPage(notify, list, fresh);
    }

    /** Stores a user, launches the app and clicks a home page shortcut. */
    static MainActivity openMain(String phone, int shortcut) {
        User user = new User();
        user.setLoginPhone(phone);
        user.save();
        MainActivity main = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
        main.findViewById(shortcut).performClick();
        return main;
    }

    /** Publishes count messages of a type with unique titles; returns the guid of the last one. */
    static String publish(String phone, int type, int count) throws IOException {
        String guid = null;
        for (int i = 0; i < count; i++) {
            guid = new JsonParser().parse(call("publishmsg", "uname", phone, "msgType", String.valueOf(type),
                    "msgTitle", type + "-" + System.nanoTime(), "msgContent", "正文" + i, "msgArea", "广东-广州"))
                    .getAsJsonObject().get("Value").getAsString();
        }
        return guid;
    }

    static int total(int type) throws IOException {
        return new Gson().fromJson(call("shufflingpage", "msgType", String.valueOf(type), "pageIndex", "1",
                "pageSize", "10"), ListBean.class).getValue().getTotalCount();
    }

    /**
     * The first page of 10 below a banner of the 3 newest; a pull-down refresh shows a message
     * published meanwhile on top (its guid is returned); scrolling to the end loads page after page
     * until the toast.
     */
    static String checkPaging(View root, ListView list, int type, String phone, String newest)
            throws IOException {
        waitFor(() -> list.getCount() == 11);
        assertEquals(newest, row(list, 1).getMsgGuid());
        ViewPager banner = root.findViewById(R.id.banner_pager);
        waitFor(() -> banner.getAdapter().getCount() == 3);

        String fresh = publish(phone, type, 1);
        pullDown(list);
        waitFor(() -> fresh.equals(row(list, 1).getMsgGuid()));
        assertEquals(11, list.getCount());

        int total = total(type);
        while (ShadowToast.getTextOfLatestToast() == null) {
            int before = list.getCount();
            list.setSelection(before - 1);
            waitFor(() -> list.getCount() > before || ShadowToast.getTextOfLatestToast() != null);
        }
        assertEquals("已经是最后一行了", ShadowToast.getTextOfLatestToast());
        assertEquals(total + 1, list.getCount());
        return fresh;
    }

    /** Clicks the list's first row (below the banner): DetailedContent opens on that message's page. */
    static void assertOpensPage(Activity screen, ListView list, String guid) {
        clickFirstRow(list);
        WebView web = next(screen, DetailedContent.class).findViewById(R.id.web_view);
        assertEquals(server.url() + "/msg/" + guid, shadowOf(web).getLastLoadedUrl());
    }

    static void clickFirstRow(ListView list) {
        list.setSelection(1);
        waitFor(() -> list.getFirstVisiblePosition() == 1 && list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 1, list.getItemIdAtPosition(1));
    }

    static ListBean.ValueBean.MsgInfoListBean row(ListView list, int position) {
        return (ListBean.ValueBean.MsgInfoListBean) list.getItemAtPosition(position);
    }

    /** Drags the refresh layout holding the list down past its header and lets go. */
    static void pullDown(ListView list) {
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
