package com.raldatro.wjh;

import android.widget.EditText;

import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 2: visitor registration with a code sent to the phone. */
public class RegistrationTest extends AppTestBase {

    private static VisitorRegistration open() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return next(launch, VisitorRegistration.class);
    }

    private static void type(VisitorRegistration reg, int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and returns the one the server sent. */
    private static String obtainCode(VisitorRegistration reg, String phone) {
        type(reg, R.id.input_phone, phone);
        reg.findViewById(R.id.obtain_identifying).performClick();
        waitFor(() -> server.sentCode(phone) != null);
        return server.sentCode(phone);
    }

    @Test
    public void codeAndEnterSaveTheUserAndOpenMain() {
        VisitorRegistration reg = open();
        String phone = "13600000201";
        type(reg, R.id.input_identifying, obtainCode(reg, phone));
        // the screen shows nothing when the code's reply lands: enter until it has ("请先获取验证码" before)
        waitFor(() -> {
            reg.findViewById(R.id.come_into).performClick();
            return reg.isFinishing();
        });
        assertEquals(phone, DataSupport.findFirst(User.class).getLoginPhone());
        next(reg, MainActivity.class);
    }

    @Test
    public void emptyFieldsAndWrongCodeAreRefused() {
        VisitorRegistration reg = open();
        reg.findViewById(R.id.come_into).performClick();
        assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = obtainCode(reg, "13600000202");
        ShadowToast.reset();
        reg.findViewById(R.id.come_into).performClick();
        assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.input_identifying, code.equals("000000") ? "000001" : "000000");
        waitFor(() -> {
            reg.findViewById(R.id.come_into).performClick();
            return "验证码不正确".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(reg.isFinishing());
        assertNull(DataSupport.findFirst(User.class));
    }
}
