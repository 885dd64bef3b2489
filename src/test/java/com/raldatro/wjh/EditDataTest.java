/*
 * Drives the personal-data edit screen through its views and checks two stores: the local LitePal
 * DetailInfo row and the user detail that the test server returns. One test fills every field and
 * compares both stores value by value. The other clears the name and checks that neither store
 * receives a record.
 */
package com.raldatro.wjh;

import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.dbtable.DetailInfo;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data (Mine → PersonalInfo → EditData). */
public class EditDataTest extends AppTestBase {

    @Test
    public void savesNameSexOriginAndResidence() throws Exception {
        EditData edit = openEditData("13900001401");
        type(edit, R.id.edit_name, "陈立新");
        edit.findViewById(R.id.female).performClick();
        edit.findViewById(R.id.country).performClick();
        // Item 1 of the origin dialog is the choice whose stored value is asserted below as the
        // origin.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        edit.findViewById(R.id.live_country).performClick();
        // Item 0 of the residence country dialog is the one that the stored residence begins with.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        edit.findViewById(R.id.live_city).performClick();
        // The three indexes pick province, city and district in that order. The screen shows only
        // the city, while the stored residence joins the country, province, city and district with
        // dashes.
        pick(ShadowDialog.getLatestDialog(), 3, 2, 0);
        assertEquals("苏州", text(edit, R.id.live_city));

        edit.findViewById(R.id.title_right).performClick();
        // The save can finish after the click returns, so the row is read only once it exists.
        waitFor(() -> DataSupport.findFirst(DetailInfo.class) != null);
        DetailInfo info = DataSupport.findFirst(DetailInfo.class);
        assertEquals("陈立新", info.getName());
        // Choosing the female button stores sex as the string "2", while the server JSON holds it
        // as the number 2.
        assertEquals("2", info.getSex());
        assertEquals("国外", info.getOrigin());
        assertEquals("国内-江苏省-苏州-姑苏区", info.getDomicile());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String detail = call("userdetailbyname", "uname", "13900001401");
        assertTrue(detail, detail.contains("\"RealName\":\"陈立新\",\"Sex\":2,\"NativePlace\":\"国外\","
                + "\"WorkPlace\":\"国内-江苏省-苏州-姑苏区\""));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        EditData edit = openEditData("13900001402");
        type(edit, R.id.edit_name, "");
        // Province is refused while no country is chosen, before any save is tried.
        edit.findViewById(R.id.province).performClick();
        assertEquals("请先选择国家", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.title_right).performClick();
        // An empty name stops the save with this toast.
        assertEquals("姓名为必填字段", ShadowToast.getTextOfLatestToast());
        // Running the posted main-thread work first means a late save would already have written
        // its row before the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(DataSupport.findFirst(DetailInfo.class));
        // A null Value in the server reply shows that no detail was sent for this phone.
        assertTrue(call("userdetailbyname", "uname", "13900001402").contains("\"Value\":null"));
    }
}
