/*
 * Publishes a personal announcement from the Mine tab and then confirms it three ways. It checks
 * the server through the shuffling call with msgType 22, the Mine list after a refresh, and the
 * personal tab of the home page's announcements. The second test clicks publish after each field
 * is filled, to show every field is required. It then deletes the picked photo so the upload fails
 * and the dialog shown for publishing must close.
 */
package com.raldatro.wjh;

import android.widget.ListView;

import com.raldatro.wjh.activity.Announcement;
import com.raldatro.wjh.activity.MineAnnouncement;
import com.raldatro.wjh.activity.PersonalAnnouncement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a personal announcement (MineAnnouncement → PersonalAnnouncement). */
public class PublishTest extends AppTestBase {

    @Test
    public void publishedAnnouncementShowsInMineAndPersonalTab() throws Exception {
        MainActivity main = mineTab("13900001901");
        main.findViewById(R.id.mine_announcement).performClick();
        MineAnnouncement mine = next(main, MineAnnouncement.class);
        mine.findViewById(R.id.title_right).performClick();
        PersonalAnnouncement publish = next(mine, PersonalAnnouncement.class);

        type(publish, R.id.edit_title, "家谱资料征集");
        type(publish, R.id.detail, "请提供祖辈迁徙资料。");
        publish.findViewById(R.id.province).performClick();
        // Chooses item 5 in the area dialog, which the next line expects to read 苏州.
        pick(ShadowDialog.getLatestDialog(), 5);
        assertEquals("苏州", text(publish, R.id.province));
        publish.findViewById(R.id.announcement_img).performClick();
        // The bytes given to pickPhoto are read back from the server's MsgLogo URL below, proving
        // the upload carried this very file.
        pickPhoto(publish, "logo of 13900001901");
        publish.findViewById(R.id.publish).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        String mineOnServer = call("shuffling", "msgType", "22", "pageSize", "10", "uname", "13900001901");
        assertTrue(mineOnServer, mineOnServer.contains("\"MsgTitle\":\"家谱资料征集\""));
        assertTrue(mineOnServer, mineOnServer.contains("\"MsgArea\":\"苏州\",\"MsgContent\":\"请提供祖辈迁徙资料。\""));
        // Takes the first MsgLogo value from the JSON reply; the group stops at the next quote.
        Matcher logo = Pattern.compile("\"MsgLogo\":\"([^\"]+)\"").matcher(mineOnServer);
        assertTrue(logo.find());
        try (InputStream in = new URL(logo.group(1)).openStream()) {
            assertEquals("logo of 13900001901", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        ListView mineList = mine.findViewById(R.id.announcement_list);
        // The Mine screen was loaded before the announcement existed, so onRefresh is called to
        // reload its list.
        mine.onRefresh();
        waitFor(() -> titles(mineList).contains("家谱资料征集"));

        main.findViewById(R.id.home_page).performClick();
        main.findViewById(R.id.announcement).performClick();
        Announcement announcement = next(main, Announcement.class);
        announcement.findViewById(R.id.personal_announcement).performClick();
        // Runs the fragment switch at once so the personal list exists before findViewById looks
        // for it.
        announcement.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> titles(announcement.findViewById(R.id.personal_announcement_list)).contains("家谱资料征集"));
    }

    @Test
    public void anyEmptyFieldIsRefusedAndAFailedUploadClosesItsDialog() throws Exception {
        storeUser("13900001902");
        // After storeUser the Mine announcement screen is built directly, without going through
        // the main screen.
        MineAnnouncement mine = Robolectric.buildActivity(MineAnnouncement.class).setup().get();
        mine.findViewById(R.id.title_right).performClick();
        PersonalAnnouncement publish = next(mine, PersonalAnnouncement.class);

        assertRefused(publish);
        type(publish, R.id.edit_title, "标题");
        assertRefused(publish);
        publish.findViewById(R.id.province).performClick();
        pick(ShadowDialog.getLatestDialog(), 0);
        assertRefused(publish);
        publish.findViewById(R.id.announcement_img).performClick();
        String photo = pickPhoto(publish, "logo");
        assertRefused(publish);
        // A TotalCount of 0 shows that none of the refused clicks reached the server.
        assertTrue(call("shuffling", "msgType", "22", "uname", "13900001902").contains("\"TotalCount\":0"));

        // Deleting the picked file after the required-field checks makes the next publish fail at
        // upload, which must show its toast and close the latest dialog.
        new File(photo).delete();
        type(publish, R.id.detail, "内容");
        publish.findViewById(R.id.publish).performClick();
        waitFor(() -> "文件上传发生错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertRefused(PersonalAnnouncement publish) {
        ShadowToast.reset();
        publish.findViewById(R.id.publish).performClick();
        assertEquals("发布消息所有都为必填字段", ShadowToast.getTextOfLatestToast());
    }
}
