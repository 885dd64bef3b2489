/*
 * Walks a visitor through applying for membership: Mine tab into EditData, a refused empty name,
 * then PasswordSetting with a server code, until Auditing opens. It then checks the server's
 * stored detail and login. Last, it checks that a fresh start shows the issued member number in
 * place of the apply button.
 */
package com.raldatro.wjh;

import android.view.View;
import android.widget.CheckBox;

import com.raldatro.wjh.activity.Auditing;
import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.activity.PasswordSetting;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine → EditData "next step" → PasswordSetting → applywanshi → Auditing; then the number. */
public class ApplyMembershipTest extends AppTestBase {

    private static final String PHONE = "13800001701";

    @Test
    public void visitorAppliesAndTheMineTabThenShowsTheMemberNumber() throws Exception {
        MainActivity main = mineTab(PHONE);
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
        // The wait allows for DetailInfo being saved after the next screen has started.
        waitFor(() -> DataSupport.findFirst(DetailInfo.class) != null);
        assertEquals("李四海", DataSupport.findFirst(DetailInfo.class).getName());

        type(ps, R.id.input_identifying, obtainCode(ps, PHONE));
        type(ps, R.id.edit_new_password, "apply_17");
        type(ps, R.id.edit_confirm_password, "apply_17");
        ((CheckBox) ps.findViewById(R.id.sure)).setChecked(true);
        ps.findViewById(R.id.save).performClick();
        // Waits for both the next screen to be started and the new password to reach the local
        // User.
        waitFor(() -> shadowOf(ps).peekNextStartedActivity() != null
                && "apply_17".equals(DataSupport.findFirst(User.class).getPassword()));
        next(ps, Auditing.class);
        // Finishing the application also closes the earlier main screen.
        assertTrue(main.isFinishing());

        String detail = call("userdetailbyname", "uname", PHONE);
        // Sex 2 matches the female choice made above.
        assertTrue(detail, detail.contains("\"RealName\":\"李四海\"") && detail.contains("\"Sex\":2"));
        assertTrue(canLogIn(PHONE, "apply_17"));
        // Cuts the ClanNumber value out of the JSON reply, to compare with what the tab shows.
        String number = detail.replaceAll(".*\"ClanNumber\":\"([^\"]+)\".*", "$1");

        // Next start: the Mine tab shows the member number.
        MainActivity again = mineTab();
        // The number shows only once the new start has loaded the user's detail, hence the wait.
        waitFor(() -> again.findViewById(R.id.member_num).getVisibility() == View.VISIBLE);
        assertEquals(number, text(again, R.id.member_num));
        assertEquals(View.GONE, again.findViewById(R.id.apply_membership).getVisibility());
    }
}
