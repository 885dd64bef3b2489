package com.raldatro.wjh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.raldatro.wjh.activity.DetailedContent;
import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.MemberLogin;
import com.raldatro.wjh.activity.PersonalInfo;
import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.utils.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import clanserver.ClanServer;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens against the server replacement (stubs/server), started once on a free loopback
 * port; the NoHttp replacement is pointed at it. Holds the helpers that several tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ClanServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ClanServer.start(0);
        }
        System.setProperty("nohttp.server", server.url());
    }

    @Before
    public void resetStatics() {
        // A new default bus (with no sticky events): screens of earlier tests, which Robolectric
        // never destroys, stay registered on the old one and no longer receive events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        MyApplication.username = null;
        MyApplication.userDetailInfoBean = null;
        MyApplication.loginMsgBean = null;
    }

    @After
    public void finishScreens() {
        ActivityCollector.finishAll();
    }

    /** Idles the main looper until the condition holds (replies arrive on it), or fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Starts the screen that the given one opened last. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Asserts that the screen the given one opened last is of the class (without starting it). */
    protected static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- starting the app ----

    /** Starts LaunchActivity, the launcher. */
    protected static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Stores a User with the phone, as registering on this device would. */
    protected static void storeUser(String phone) {
        User user = new User();
        user.setLoginPhone(phone);
        user.save();
    }

    /** Launches the app (with a User stored) and returns the MainActivity it opens. */
    protected static MainActivity launchMain() {
        return next(launch(), MainActivity.class);
    }

    /** Stores a User with the phone, launches the app and returns the MainActivity it opens. */
    protected static MainActivity launchMain(String phone) {
        storeUser(phone);
        return launchMain();
    }

    /** Switches the main screen to its Mine tab. */
    protected static void showMine(MainActivity main) {
        main.findViewById(R.id.mine).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Launches the app (with a User stored) and shows the Mine tab once the user's detail has arrived. */
    protected static MainActivity mineTab() {
        MainActivity main = launchMain();
        waitFor(() -> MyApplication.userDetailInfoBean != null);
        showMine(main);
        return main;
    }

    /** Stores a User with the phone, then {@link #mineTab()}. */
    protected static MainActivity mineTab(String phone) {
        storeUser(phone);
        return mineTab();
    }

    /** Launch with a stored user → Main → Mine tab → PersonalInfo → EditData. */
    protected static EditData openEditData(String phone) {
        MainActivity main = mineTab(phone);
        main.findViewById(R.id.mine_info).performClick();
        PersonalInfo info = next(main, PersonalInfo.class);
        info.findViewById(R.id.detail_info).performClick();
        return next(info, EditData.class);
    }

    /** Stores a User with the phone, launches the app and starts the screen a home page shortcut opens. */
    protected static <A extends Activity> A fromHome(String phone, int shortcut, Class<A> screen) {
        MainActivity main = launchMain(phone);
        main.findViewById(shortcut).performClick();
        return next(main, screen);
    }

    /** Launches the app without a stored User: the visitor registration it opens. */
    protected static VisitorRegistration visitorScreen() {
        return next(launch(), VisitorRegistration.class);
    }

    /** MemberLogin, reached from the visitor screen's login link. */
    protected static MemberLogin loginScreen() {
        VisitorRegistration reg = visitorScreen();
        reg.findViewById(R.id.login).performClick();
        return next(reg, MemberLogin.class);
    }

    // ---- views ----

    /** Types the text into the screen's EditText. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the TextView with the id inside root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView with the id. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Types the phone into the screen (VisitorRegistration or PasswordSetting), asks for a code and
     * waits until the screen has the server's reply; returns the code the server sent.
     */
    protected static String obtainCode(Activity screen, String phone) {
        type(screen, R.id.input_phone, phone);
        screen.findViewById(R.id.obtain_identifying).performClick();
        waitFor(() -> ReflectionHelpers.getField(screen, "identifyingCodeBean") != null);
        return server.sentCode(phone);
    }

    /** Turns the picker's columns to the given rows (each turn refills the columns after it), then "确定". */
    protected static void pick(Dialog picker, int... rows) {
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && column < rows.length) {
                ReflectionHelpers.callInstanceMethod(v, "setValueInternal",
                        ClassParameter.from(int.class, rows[column++]), ClassParameter.from(boolean.class, true));
            }
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Answers the PhotoPicker that {@code from} opened last with a new file holding the given text. */
    protected static String pickPhoto(Activity from, String content) throws IOException {
        Intent picker = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        return photo.getPath();
    }

    // ---- message lists ----

    /** The titles a message list's rows show, top first (rows without one, such as a banner, left out). */
    protected static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView title = adapter.getView(i, null, list).findViewById(R.id.news_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The message at the list's position. */
    protected static ListBean.ValueBean.MsgInfoListBean row(ListView list, int position) {
        return (ListBean.ValueBean.MsgInfoListBean) list.getItemAtPosition(position);
    }

    /** Clicks the list's first row below its banner (position 1). */
    protected static void clickFirstRow(ListView list) {
        list.setSelection(1);
        waitFor(() -> list.getFirstVisiblePosition() == 1 && list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 1, list.getItemIdAtPosition(1));
    }

    /** Starts the DetailedContent that the given screen opened last; returns the address its web view loaded. */
    protected static String loadedPage(Activity from) {
        WebView web = next(from, DetailedContent.class).findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Clicks the list's first row (below the banner): DetailedContent opens on that message's page. */
    protected static void assertOpensPage(Activity screen, ListView list, String guid) {
        clickFirstRow(list);
        assertEquals(page(guid), loadedPage(screen));
    }

    /**
     * The first page of 10 below a banner of the 3 newest; a pull-down refresh shows a message
     * published meanwhile on top (its guid is returned); scrolling to the end loads page after page
     * until the toast.
     */
    protected static String checkPaging(View root, ListView list, int type, String phone, String newest)
            throws IOException {
        waitFor(() -> list.getCount() == 11);
        assertEquals(newest, row(list, 1).getMsgGuid());
        ViewPager banner = root.findViewById(R.id.banner_pager);
        waitFor(() -> banner.getAdapter().getCount() == 3);

        String fresh = publishSome(phone, type, 1);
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

    /**
     * At the end of the list: tapping the banner header opens nothing; after a pull-down refresh
     * load-more works again, and one that fails gives its page back, so the next asks for it again.
     */
    protected static void checkRecovery(Activity screen, ListView list, int type) throws IOException {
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

    private static int total(int type) throws IOException {
        return new Gson().fromJson(call("shufflingpage", "msgType", String.valueOf(type), "pageIndex", "1",
                "pageSize", "10"), ListBean.class).getValue().getTotalCount();
    }

    /** Drags the refresh layout holding the list down past its header and lets go. */
    private static void pullDown(ListView list) {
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

    // ---- the server ----

    /** Calls an op of the server directly (to set up data), returning its JSON reply. */
    protected static String call(String op, String... fields) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/ClanWap.ashx?op=" + op).openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Whether the server logs the phone in with the password. */
    protected static boolean canLogIn(String phone, String password) throws IOException {
        return call("login", "uname", phone, "pwd", password).contains("登录成功！");
    }

    /** Publishes a message through the server's publishmsg; returns its guid. */
    protected static String publish(String phone, int type, String title, String content, String area)
            throws IOException {
        return new JsonParser().parse(call("publishmsg", "uname", phone, "msgType", String.valueOf(type),
                "msgTitle", title, "msgContent", content, "msgArea", area)).getAsJsonObject().get("Value").getAsString();
    }

    /** Publishes count messages of a type with unique titles (contents 正文0, 正文1, ...); returns the last one's guid. */
    protected static String publishSome(String phone, int type, int count) throws IOException {
        String guid = null;
        for (int i = 0; i < count; i++) {
            guid = publish(phone, type, type + "-" + System.nanoTime(), "正文" + i, "广东-广州");
        }
        return guid;
    }

    /** Publishes a message of the type with the title (as 13800000050) and returns its page's address. */
    protected static String publishPage(int type, String title) throws IOException {
        return page(publish("13800000050", type, title, title + "的内容", "广东-广州"));
    }

    /** The address of a published message's page. */
    protected static String page(String guid) {
        return server.url() + "/msg/" + guid;
    }
}
