/*
 * Checks the Mine tab for a phone that the test server has made a member, and checks its entries,
 * log off and the My membership screen. Expected member number and join time are read back from
 * the server's user detail and compared with what the screens show. Log off must clear the local
 * User, DetailInfo and IdentityInfo rows and return to visitor registration. A last test checks
 * that the member number is shown again after the tab's view is made anew.
 */
package com.raldatro.wjh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.gson.Gson;
import com.raldatro.wjh.activity.MineAnnouncement;
import com.raldatro.wjh.activity.MyMember;
import com.raldatro.wjh.activity.PasswordSetting;
import com.raldatro.wjh.activity.PersonalInfo;
import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.dbtable.IdentityInfo;
import com.raldatro.wjh.dbtable.User;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.raldatro.wjh.fragment.MineFragment;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The Mine tab, its entries and log off; My membership. */
public class MineTest extends AppTestBase {

    /** A member (set up on the server) logged in, with the Mine tab shown once its detail is in. */
    private MainActivity mineTabOfMember(String phone) throws Exception {
        // The detail call sets the name and places, and applywanshi gives this phone membership on
        // the server.
        call("additional", "uname", phone, "r_name", "王小明", "sex", "1", "nativeplace", "国外", "liveplace", "国外");
        call("applywanshi", "phone", phone);
        MainActivity main = launchMain(phone);
        main.findViewById(R.id.mine).performClick();
        // The member number becomes visible only once the detail reply has been applied, so
        // waiting for it means waiting for the reply.
        waitFor(() -> main.findViewById(R.id.member_num).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void mineTabShowsTheDetailAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = mineTabOfMember("13800001201");
        // The clan number is assigned by the server, so the expected value is read back from the
        // server rather than fixed here.
        UserDetailInfoBean.ValueBean.UserDetailBean detail = detailOnServer("13800001201");
        assertEquals("13800001201", text(main, R.id.phone_num));
        assertEquals("王小明", text(main, R.id.user_name));
        assertEquals(detail.getClanNumber(), text(main, R.id.member_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_member).getVisibility());
        // A member sees the membership entry and not the apply button.
        assertEquals(View.GONE, main.findViewById(R.id.apply_membership).getVisibility());

        main.findViewById(R.id.mine_info).performClick();
        assertOpened(main, PersonalInfo.class);
        main.findViewById(R.id.password_setting).performClick();
        assertOpened(main, PasswordSetting.class);
        main.findViewById(R.id.mine_announcement).performClick();
        assertOpened(main, MineAnnouncement.class);
    }

    @Test
    public void myMemberShowsNameNumberAndJoinTime() throws Exception {
        MainActivity main = mineTabOfMember("13800001301");
        UserDetailInfoBean.ValueBean.UserDetailBean detail = detailOnServer("13800001301");
        main.findViewById(R.id.mine_member).performClick();
        MyMember member = next(main, MyMember.class);
        assertEquals("王小明", text(member, R.id.my_name));
        assertEquals(detail.getClanNumber(), text(member, R.id.member_num));
        assertEquals(detail.getCreateTime(), text(member, R.id.into_member_time));
        // Checks that the join time is not empty, so the equality above is not between two empty
        // strings.
        assertFalse(detail.getCreateTime().isEmpty());
    }

    @Test
    public void logOffClearsTheStoreAndReturnsToRegistration() throws Exception {
        MainActivity main = mineTabOfMember("13800001202");
        // Detail and identity rows are saved here so that log off has rows of each table to
        // remove.
        DetailInfo info = new DetailInfo();
        info.setName("王小明");
        info.save();
        IdentityInfo identity = new IdentityInfo();
        identity.setIdCardNum("110101199001011234");
        identity.save();

        main.findViewById(R.id.log_off).performClick();
        assertNull(DataSupport.findFirst(User.class));
        assertNull(DataSupport.findFirst(DetailInfo.class));
        assertNull(DataSupport.findFirst(IdentityInfo.class));
        assertEquals(true, main.isFinishing());
        next(main, VisitorRegistration.class);
    }

    /**
     * Parses the server's userdetailbyname reply with Gson and returns its first detail entry.
     */
    private static UserDetailInfoBean.ValueBean.UserDetailBean detailOnServer(String phone) throws Exception {
        return new Gson().fromJson(call("userdetailbyname", "uname", phone), UserDetailInfoBean.class)
                .getValue().getUserDetail().get(0);
    }

    @Test
    public void mineTabViewMadeAgainShowsTheMemberNumber() throws Exception {
        MainActivity main = mineTabOfMember("13800001204");
        FragmentManager fm = main.getSupportFragmentManager();
        for (Fragment tab : fm.getFragments()) {
            if (tab instanceof MineFragment) {
                // Detaching drops the view and attaching makes a new one. The wait below then
                // checks that the new view shows the member number again.
                fm.beginTransaction().detach(tab).commitNow();
                fm.beginTransaction().attach(tab).commitNow();
            }
        }
        waitFor(() -> main.findViewById(R.id.member_num).getVisibility() == View.VISIBLE);
    }
}
