/*
 * Checks where the launch screen routes: to visitor registration when no user is stored or the
 * stored user has no login phone, and otherwise to the main screen. On the main screen it checks
 * that each tab button leaves exactly one of the app's fragments visible.
 */
package com.raldatro.wjh;

import android.support.v4.app.Fragment;

import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.fragment.HomePageFragment;
import com.raldatro.wjh.fragment.MineFragment;
import com.raldatro.wjh.fragment.WanNameFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Launch routing, and the main screen's tabs. */
public class LaunchTest extends AppTestBase {

    @Test
    public void freshInstallOpensVisitorRegistration() {
        LaunchActivity launch = launch();
        next(launch, VisitorRegistration.class);
        // The launch screen must finish once it has routed to the next screen.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void storedUserWithoutPhoneOpensVisitorRegistration() {
        // A user saved with a password but no phone must be routed as if no user were stored.
        User user = new User();
        user.setPassword("abc123");
        user.save();
        next(launch(), VisitorRegistration.class);
    }

    @Test
    public void storedUserOpensMainWhoseTabsSwitchFragments() {
        MainActivity main = launchMain("13800000001");
        assertVisible(main, HomePageFragment.class);
        main.findViewById(R.id.wan).performClick();
        assertVisible(main, WanNameFragment.class);
        main.findViewById(R.id.mine).performClick();
        assertVisible(main, MineFragment.class);
        main.findViewById(R.id.home_page).performClick();
        assertVisible(main, HomePageFragment.class);
    }

    private static void assertVisible(MainActivity main, Class<? extends Fragment> type) {
        // Tab clicks commit transactions that may still be pending, and running them first makes
        // the hidden flags current.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the app's own fragments are counted, and meeting a second visible one trips the
            // one-tab assert.
            if (!f.isHidden() && f.getClass().getName().startsWith("com.raldatro.wjh")) {
                assertEquals("one tab shows", null, shown);
                shown = f;
            }
        }
        // If no app fragment is visible, shown stays null and the getClass call throws instead of
        // comparing.
        assertEquals(type, shown.getClass());
    }
}
