/*
 * Checks the main screen's behaviour beyond its tabs. Its requests fill the static detail and
 * login beans on MyApplication, which the Mine tab then shows. The selected tab has a different
 * text colour. A first back press only toasts, and a second one finishes and exits. A lost network
 * is reported in a toast, and recreating the activity must not add a second home tab.
 */
package com.raldatro.wjh;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.fragment.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen loads the user's detail and login info, back twice exits, network loss is told. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void loadsDetailAndLoginInfoIntoMineTab() throws Exception {
        String phone = "13700000401";
        call("register", "phone", phone, "pwd", "secret401");
        // Only the real name and sex are given; both places are sent empty.
        call("additional", "uname", phone, "r_name", "王小明", "sex", "1", "nativeplace", "", "liveplace", "");
        MainActivity main = launchMain(phone);
        // The two beans are static fields on MyApplication that the main screen fills from
        // separate replies, so both are waited for before reading.
        waitFor(() -> MyApplication.userDetailInfoBean != null && MyApplication.loginMsgBean != null);
        assertEquals("secret401", MyApplication.loginMsgBean.getValue().getUserInfo().get(0).getUserPwd());
        assertEquals("王小明", MyApplication.userDetailInfoBean.getValue().getUserDetail().get(0).getRealName());

        showMine(main);
        assertEquals(phone, text(main, R.id.phone_num));
        assertEquals("王小明", text(main, R.id.user_name));
    }

    @Test
    public void selectedTabHasItsOwnTextColour() {
        MainActivity main = launchMain("13700000404");
        RadioButton home = main.findViewById(R.id.home_page);
        RadioButton wan = main.findViewById(R.id.wan);
        RadioButton mine = main.findViewById(R.id.mine);
        // Wan and Mine share the unselected colour, and home, which is selected at start, must
        // differ from it.
        int other = wan.getCurrentTextColor();
        assertEquals(other, mine.getCurrentTextColor());
        assertTrue(home.getCurrentTextColor() != other);
        showMine(main);
        // After Mine is selected, home and wan share the unselected colour.
        assertEquals(home.getCurrentTextColor(), wan.getCurrentTextColor());
        assertTrue(mine.getCurrentTextColor() != home.getCurrentTextColor());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = launchMain("13700000402");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, returning true, and only shows a toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the second press ends the process (System.exit): refused here so that the test JVM lives on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back press should exit");
        } catch (SecurityException expected) {
            // The message shows that exit was called with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The manager is removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        // finish must have been called before the exit call that was refused.
        assertTrue(main.isFinishing());
    }

    @Test
    public void networkLossIsToasted() {
        MainActivity main = launchMain("13700000403");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, and the broadcast makes
        // the screen's receiver check it.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "网络连接断开，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recreatedMainKeepsOneHomeTab() {
        storeUser("13700000405");
        // recreate destroys the activity and builds it again from saved state. Restored fragments
        // together with any home tab added anew would give a count of two.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        int homes = 0;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            homes += tab instanceof HomePageFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }
}
