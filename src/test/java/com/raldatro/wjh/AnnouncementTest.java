/*
 * Drives the announcement screen against the test server, with one test per case. One publishes
 * type 2 and 22 messages and runs the shared paging, recovery and open-row checks on each tab's
 * list. One recreates the screen and expects a single visible official tab. One hands each tab a
 * reply without a value before and while its view is detached, then waits for the rebuilt list to
 * fill.
 */
package com.raldatro.wjh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.raldatro.wjh.activity.Announcement;
import com.raldatro.wjh.activity.AnnouncementDetail;
import com.raldatro.wjh.fragment.OfficialAnnouncementFragment;
import com.raldatro.wjh.fragment.PersonalAnnouncementFragment;
import com.raldatro.wjh.interfaces.HttpListener;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Announcement's official (type 2) and personal (type 22) tabs. */
public class AnnouncementTest extends AppTestBase {

    @Test
    public void bothTabsPageAndOpenTheirItems() throws IOException {
        String phone = "13700000101";
        // Twelve of each, so a tab has more than its first page of 10 and load-more has something
        // to fetch.
        String official = publishSome(phone, 2, 12);
        String personal = publishSome(phone, 22, 12);
        Announcement screen = fromHome(phone, R.id.announcement, Announcement.class);

        ListView officialList = screen.findViewById(R.id.official_announcement_list);
        // checkPaging publishes one more message partway through and returns its guid, and the
        // first row should open that message's page.
        String fresh = checkPaging(screen.findViewById(R.id.announcement_layout), officialList, 2, phone, official);
        checkRecovery(screen, officialList, 2);
        assertOpensPage(screen, officialList, fresh);

        // The paging check loops until some toast exists, and the official tab left its toasts
        // behind. Without this reset, the personal check would stop at once.
        ShadowToast.reset();
        screen.findViewById(R.id.personal_announcement).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalAnnouncementFragment) {
                tab = f;
            }
        }
        // tab stays null, and this line throws, if no personal fragment was added.
        ListView personalList = tab.getView().findViewById(R.id.personal_announcement_list);
        fresh = checkPaging(tab.getView(), personalList, 22, phone, personal);
        checkRecovery(screen, personalList, 22);
        clickFirstRow(personalList);
        AnnouncementDetail detail = next(screen, AnnouncementDetail.class);
        assertEquals(row(personalList, 1).getMsgTitle(), text(detail, R.id.announcement_title));
        // The first row is the message publishSome posted alone during paging: index 0 of a batch
        // of one, hence 正文0.
        assertEquals("正文0", text(detail, R.id.announcement_content));
        // no logo was uploaded: the image shows the placeholder
        ImageView image = detail.findViewById(R.id.announcement_img);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void recreatedScreenKeepsOneTab() {
        // recreate() rebuilds the activity from saved state. The restored fragments plus any the
        // new instance adds must still come to exactly one tab.
        Announcement screen = Robolectric.buildActivity(Announcement.class).setup().recreate().get();
        screen.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only fragments of the app's own package count, so fragments added by libraries do
            // not change the tally.
            if (f.getClass().getName().startsWith("com.raldatro.wjh")) {
                tabs.add(f);
            }
        }
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0) instanceof OfficialAnnouncementFragment && !tabs.get(0).isHidden());
    }

    @Test
    public void tabsTakeAReplyWithoutValueAndAViewMadeAgain() {
        Announcement screen = fromHome("13700000102", R.id.announcement, Announcement.class);
        screen.findViewById(R.id.personal_announcement).performClick();
        FragmentManager fm = screen.getSupportFragmentManager();
        fm.executePendingTransactions();
        for (Fragment tab : fm.getFragments()) {
            if (tab instanceof OfficialAnnouncementFragment) {
                replyWithoutValueThenNewView(fm, tab, 2, R.id.official_announcement_list);
            } else if (tab instanceof PersonalAnnouncementFragment) {
                replyWithoutValueThenNewView(fm, tab, 22, R.id.personal_announcement_list);
            }
        }
    }

    /**
     * The casts succeed only because each tab is itself the HttpListener<String> its replies
     * report to, so replies can be handed to it directly.
     */
    @SuppressWarnings("unchecked")
    private static void replyWithoutValueThenNewView(FragmentManager fm, Fragment tab, int what, int listId) {
        // More than one row means the list holds a loaded row besides the banner header.
        waitFor(() -> ((ListView) tab.getView().findViewById(listId)).getCount() > 1);
        // A reply with Result 0 and no Value. onSucceed must take it without throwing, both with
        // the view present and after detach.
        Response<String> noValue = new Response<>("{\"Result\":0}", null);
        ((HttpListener<String>) tab).onSucceed(what, noValue);
        // the view goes (a late reply is dropped) and is made again: its list fills anew
        fm.beginTransaction().detach(tab).commitNow();
        ((HttpListener<String>) tab).onSucceed(what, noValue);
        // Attaching builds the view again, and the tab must request and show its rows anew.
        fm.beginTransaction().attach(tab).commitNow();
        waitFor(() -> ((ListView) tab.getView().findViewById(listId)).getCount() > 1);
    }
}
