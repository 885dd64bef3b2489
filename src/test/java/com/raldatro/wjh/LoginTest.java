/*
 * Registers a member on the test server, then logs in through the member login screen. A right
 * password stores a User with that phone and password, finishes the login screen and opens the
 * main screen. A wrong password shows the error toast, keeps the screen open and stores no user.
 */
package com.raldatro.wjh;

import com.raldatro.wjh.activity.MemberLogin;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Member login from the visitor screen's login link. */
public class LoginTest extends AppTestBase {

    /**
     * Opens the login screen, fills both fields and taps login. It returns at once, before the
     * reply, so each caller waits for its own result.
     */
    private static MemberLogin loginWith(String phone, String password) {
        MemberLogin login = loginScreen();
        type(login, R.id.edit_username, phone);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void rightPasswordSavesUserAndOpensMain() throws Exception {
        call("register", "phone", "13500000301", "pwd", "member301");
        MemberLogin login = loginWith("13500000301", "member301");
        // Finishing marks the reply as handled, and the User row is read only after that.
        waitFor(login::isFinishing);
        User user = DataSupport.findFirst(User.class);
        assertEquals("13500000301", user.getLoginPhone());
        assertEquals("member301", user.getPassword());
        next(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordIsToasted() throws Exception {
        call("register", "phone", "13500000302", "pwd", "member302");
        MemberLogin login = loginWith("13500000302", "wrong302");
        waitFor(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No User row means a failed login stores nothing locally.
        assertNull(DataSupport.findFirst(User.class));
    }
}
