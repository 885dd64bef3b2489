/*
 * Opens My announcements from the Mine tab and checks that the list holds this phone's
 * announcements and not another user's. It then checks the age filter, that a refresh keeps the
 * filter, that a failed refresh stops the spinner, and that newest items come first. Finally it
 * opens an item's detail and checks that the title's right button opens the publish screen.
 */
package com.raldatro.wjh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.raldatro.wjh.activity.AnnouncementDetail;
import com.raldatro.wjh.activity.MineAnnouncement;
import com.raldatro.wjh.activity.PersonalAnnouncement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My announcements, filtered by age, refreshed, opened; the title's right button publishes. */
public class MineAnnouncementTest extends AppTestBase {

    /** The seed holds an old (2024) personal announcement of this phone and one of 13800000002. */
    private static final String PHONE = "13800000001", OLD = "寻找失散多年的堂兄", OTHERS = "宗亲企业招聘启事";

    @Test
    public void listsOwnAnnouncementsByAgeAndOpensThem() throws Exception {
        publish(PHONE, 22, "中秋家宴报名", "中秋家宴报名的内容", "南京");
        MainActivity main = mineTab(PHONE);
        main.findViewById(R.id.mine_announcement).performClick();
        MineAnnouncement mine = next(main, MineAnnouncement.class);
        ListView list = mine.findViewById(R.id.announcement_list);
        waitFor(() -> titles(list).contains("中秋家宴报名"));
        assertTrue(titles(list).contains(OLD));
        assertFalse(titles(list).contains(OTHERS));

        // The three filter has to drop the old seeded announcement while keeping the new one.
        mine.findViewById(R.id.three).performClick();
        waitFor(() -> !titles(list).contains(OLD));
        assertTrue(titles(list).contains("中秋家宴报名"));
        publish(PHONE, 22, "清明祭祖通知", "清明祭祖通知的内容", "南京");
        mine.onRefresh();
        waitFor(() -> titles(list).contains("清明祭祖通知"));
        // A refresh must reload with the age filter still applied, not with the full list.
        assertFalse("the refresh keeps the filter", titles(list).contains(OLD));
        SwipeRefreshLayout swipe = mine.findViewById(R.id.swipe);
        // A refresh whose request fails must still stop the spinner; the finally block restores
        // the server URL.
        System.setProperty("nohttp.server", "no address");
        try {
            swipe.setRefreshing(true);
            mine.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            System.setProperty("nohttp.server", server.url());
        }
        // The search_all button clears the filter, so the old announcement returns.
        mine.findViewById(R.id.search_all).performClick();
        waitFor(() -> titles(list).contains(OLD));

        publish(PHONE, 22, "重阳敬老活动", "重阳敬老活动的内容", "南京");
        mine.onRefresh();
        // The newest announcement must come first after a refresh.
        waitFor(() -> titles(list).get(0).equals("重阳敬老活动"));

        // Position 0 is the announcement just published, so its detail must show its title and
        // content.
        list.performItemClick(null, 0, 0);
        AnnouncementDetail detail = next(mine, AnnouncementDetail.class);
        assertEquals("重阳敬老活动", text(detail, R.id.announcement_title));
        assertEquals("重阳敬老活动的内容", text(detail, R.id.announcement_content));

        mine.findViewById(R.id.title_right).performClick();
        next(mine, PersonalAnnouncement.class);
    }
}
