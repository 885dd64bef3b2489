package com.raldatro.wjh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.utils.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import clanserver.ClanServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens against the server replacement (stubs/server), started once on a free loopback
 * port; the NoHttp replacement is pointed at it.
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
        EventBus.getDefault().removeAllStickyEvents();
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
}
