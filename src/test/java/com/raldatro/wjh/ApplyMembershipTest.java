package com.raldatro.wjh;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raldatro.wjh.activity.Auditing;
import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.PasswordSetting;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.IdentifyingCodeBean;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: Mine → EditData "next step" → PasswordSetting → applywanshi → Auditing; then the number. */
public class ApplyMembershipTest extends AppTestBase {

    private static final String PHONE = "13800001701";

    @Test
    public void visitorAppliesAndTheMineTabThenShowsTheMemberNumber() throws Exception {
        User user = new User();
        user.setLoginPhone(PHONE);
        user.save();
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.apply_membership).getVisibility());
        main.findViewById(R.id.apply_membership).performClick();
        EditData edit = next(main, EditData.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.next_step).getVisibility());

        // Next step without a name: refused, nothing opens.
        edit.findViewById(R.id.next_step).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        type(edit, R.id.edit_name, "李四海");
        edit.findViewById(R.id.female).performClick();
        edit.findViewById(R.id.next_step).performClick();
        PasswordSetting ps = next(edit, PasswordSetting.class);
        waitFor(() -> DataSupport.findFirst(DetailInfo.class) != null);
        assertEquals("李四海", DataSupport.findFirst(DetailInfo.class).getName());

        type(ps, R.id.input_phone, PHONE);
        ps.findViewById(R.id.obtain_identifying).performClick();
        waitFor(() -> ReflectionHelpers.getField(ps, "identifyingCodeBean") != null);
        IdentifyingCodeBean sms = ReflectionHelpers.getField(ps, "identifyingCodeBean");
        type(ps, R.id.input_identifying, sms.getValue().getSingleCode());
        type(ps, R.id.edit_new_password, "apply_17");
        type(ps, R.id.edit_confirm_password, "apply_17");
        ((CheckBox) ps.findViewById(R.id.sure)).setChecked(true);
        ps.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(ps).peekNextStartedActivity() != null
                && "apply_17".equals(DataSupport.findFirst(User.class).getPassword()));
        next(ps, Auditing.class);
        assertTrue(main.isFinishing());

        String detail = call("userdetailbyname", "uname", PHONE);
        assertTrue(detail, detail.contains("\"RealName\":\"李四海\"") && detail.contains("\"Sex\":2"));
        assertTrue(call("login", "uname", PHONE, "pwd", "apply_17").contains("登录成功！"));
        String number = detail.replaceAll(".*\"ClanNumber\":\"([^\"]+)\".*", "$1");

        // Next start: the Mine tab shows the member number.
        MainActivity again = mineTab();
        waitFor(() -> again.findViewById(R.id.member_num).getVisibility() == View.VISIBLE);
        assertEquals(number, ((TextView) again.findViewById(R.id.member_num)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.apply_membership).getVisibility());
    }

    /** Launches the app and shows the Mine tab once the user's detail has arrived. */
    private static MainActivity mineTab() {
        MainActivity main = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
        waitFor(() -> com.raldatro.wjh.app.MyApplication.userDetailInfoBean != null);
        main.findViewById(R.id.mine).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
