/*
 * Exercises the password screen along its two entry paths: the Mine tab for a phone that is logged
 * in, and the forgotten-password link on the login screen. Each outcome is checked against the
 * server with canLogIn. setPassword is the shared success path: it fills the code and both
 * password boxes, ticks the agreement box and saves, then expects the screen to finish and open
 * the login screen. The last test walks the save checks in the order the screen reports them, one
 * toast per click.
 */
package com.raldatro.wjh;

import android.widget.CheckBox;

import com.raldatro.wjh.activity.MemberLogin;
import com.raldatro.wjh.activity.PasswordSetting;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting a password (register or updatepwd), forgetting it, and the checks before. */
public class PasswordSettingTest extends AppTestBase {

    /** The Mine tab's password entry, once the main screen has the login info. */
    private static PasswordSetting fromMine(String phone) {
        MainActivity main = launchMain(phone);
        // The Mine tab's entry is only used once the login info has reached
        // MyApplication.loginMsgBean, so the test waits for it before switching tabs.
        waitFor(() -> MyApplication.loginMsgBean != null);
        showMine(main);
        main.findViewById(R.id.password_setting).performClick();
        return next(main, PasswordSetting.class);
    }

    /** MemberLogin's "忘记密码", reached from the visitor screen's login link. */
    private static PasswordSetting fromForgot() {
        MemberLogin login = loginScreen();
        login.findViewById(R.id.retrieve_password).performClick();
        return next(login, PasswordSetting.class);
    }

    /** Fills in the whole form right, saves, and returns the login screen it leads to. */
    private static MemberLogin setPassword(PasswordSetting ps, String phone, String password) {
        // obtainCode gets its code for this same phone, so the code matches the number the
        // password is set for.
        type(ps, R.id.input_identifying, obtainCode(ps, phone));
        type(ps, R.id.edit_new_password, password);
        type(ps, R.id.edit_confirm_password, password);
        ((CheckBox) ps.findViewById(R.id.sure)).setChecked(true);
        ps.findViewById(R.id.save).performClick();
        // The screen finishes only after the server replies, so the test waits instead of checking
        // at once.
        waitFor(ps::isFinishing);
        return next(ps, MemberLogin.class);
    }

    @Test
    public void setForAVisitorRegistersAndLeadsToLogin() throws Exception {
        // This phone was never registered, so setting a password here registers it, and the stored
        // User row takes the new password.
        PasswordSetting ps = fromMine("13400001601");
        ps.findViewById(R.id.agreement).performClick();
        assertEquals("https://wapserver.example/Wap/Rule.aspx", loadedPage(ps));
        setPassword(ps, "13400001601", "first1601");
        assertTrue(canLogIn("13400001601", "first1601"));
        assertEquals("first1601", DataSupport.findFirst(User.class).getPassword());
    }

    @Test
    public void setForAnAccountWithAPasswordUpdatesIt() throws Exception {
        // Registering with a password first makes the same form update it instead, so the old
        // password must stop working.
        call("register", "phone", "13400001602", "pwd", "old1602");
        setPassword(fromMine("13400001602"), "13400001602", "new1602");
        assertTrue(canLogIn("13400001602", "new1602"));
        assertFalse(canLogIn("13400001602", "old1602"));
    }

    @Test
    public void forgotUpdatesTheTypedPhone() throws Exception {
        call("register", "phone", "13400001603", "pwd", "old1603");
        setPassword(fromForgot(), "13400001603", "new1603");
        assertTrue(canLogIn("13400001603", "new1603"));
    }

    @Test
    public void eachMistakeIsToldAndNothingIsSent() throws Exception {
        PasswordSetting ps = fromForgot();
        String phone = "13400001604";
        call("register", "phone", phone, "pwd", "old1604");
        save(ps, "手机号码不能为空");
        type(ps, R.id.input_phone, phone);
        save(ps, "请获取验证码");
        String code = obtainCode(ps, phone);
        save(ps, "验证码不能为空");
        // Picks a code that surely differs from the real one: 000001 when the real code is 000000,
        // otherwise 000000.
        type(ps, R.id.input_identifying, code.equals("000000") ? "000001" : "000000");
        save(ps, "验证码不正确");
        type(ps, R.id.input_identifying, code);
        save(ps, "新密码不能为空");
        type(ps, R.id.edit_new_password, "new1604");
        save(ps, "确认密码不能为空");
        type(ps, R.id.edit_confirm_password, "other1604");
        save(ps, "新密码和确认密码必须相同");
        type(ps, R.id.edit_confirm_password, "new1604");
        save(ps, "您需要同意示例协会誓词");
        // No refused save may finish the screen, start another screen or change the password on
        // the server.
        assertFalse(ps.isFinishing());
        assertNull(shadowOf(ps).getNextStartedActivity());
        assertTrue(canLogIn(phone, "old1604"));
    }

    private static void save(PasswordSetting ps, String toast) {
        // Resetting first makes the check see this click's toast and not one left from an earlier
        // step.
        ShadowToast.reset();
        ps.findViewById(R.id.save).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
