/*
 * Tests registration on the visitor screen. A correct code saves the phone as the local User and
 * opens the main screen. Empty fields or a wrong code leave the screen open and store no user.
 */
package com.raldatro.wjh;

import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Visitor registration with a code sent to the phone. */
public class RegistrationTest extends AppTestBase {

    @Test
    public void codeAndEnterSaveTheUserAndOpenMain() {
        VisitorRegistration reg = visitorScreen();
        String phone = "13600000201";
        type(reg, R.id.input_identifying, obtainCode(reg, phone));
        // the screen shows nothing when the code's reply lands (obtainCode waits for it there): enter until
        // it has gone through ("请先获取验证码" before)
        waitFor(() -> {
            reg.findViewById(R.id.come_into).performClick();
            return reg.isFinishing();
        });
        // findFirst reads the stored user, which must carry the phone just registered.
        assertEquals(phone, DataSupport.findFirst(User.class).getLoginPhone());
        next(reg, MainActivity.class);
    }

    @Test
    public void emptyFieldsAndWrongCodeAreRefused() {
        VisitorRegistration reg = visitorScreen();
        reg.findViewById(R.id.come_into).performClick();
        assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = obtainCode(reg, "13600000202");
        // Getting a code leaves the code box empty, so entering still gives the same empty-field
        // toast.
        ShadowToast.reset();
        reg.findViewById(R.id.come_into).performClick();
        assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.input_identifying, code.equals("000000") ? "000001" : "000000");
        // Entry is retried until the wrong-code toast appears, because the first clicks can land
        // before the code reply has gone through.
        waitFor(() -> {
            reg.findViewById(R.id.come_into).performClick();
            return "验证码不正确".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(reg.isFinishing());
        // A refused code must leave no User row behind.
        assertNull(DataSupport.findFirst(User.class));
    }
}
