package com.raldatro.wjh;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.activity.LaunchActivity;
import com.raldatro.wjh.activity.PersonalInfo;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.dbtable.User;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: personal data (Mine → PersonalInfo → EditData). */
public class EditDataTest extends AppTestBase {

    @Test
    public void savesNameSexOriginAndResidence() throws Exception {
        EditData edit = openEditData("13900001401");
        ((EditText) edit.findViewById(R.id.edit_name)).setText("陈立新");
        edit.findViewById(R.id.female).performClick();
        edit.findViewById(R.id.country).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        edit.findViewById(R.id.live_country).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        edit.findViewById(R.id.live_city).performClick();
        pick(ShadowDialog.getLatestDialog(), 3, 2, 0);
        assertEquals("苏州", ((TextView) edit.findViewById(R.id.live_city)).getText().toString());

        edit.findViewById(R.id.title_right).performClick();
        waitFor(() -> DataSupport.findFirst(DetailInfo.class) != null);
        DetailInfo info = DataSupport.findFirst(DetailInfo.class);
        assertEquals("陈立新", info.getName());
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
        ((EditText) edit.findViewById(R.id.edit_name)).setText("");
        edit.findViewById(R.id.province).performClick();
        assertEquals("请先选择国家", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.title_right).performClick();
        assertEquals("姓名为必填字段", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(DataSupport.findFirst(DetailInfo.class));
        assertTrue(call("userdetailbyname", "uname", "13900001402").contains("\"Value\":null"));
    }

    /** Launch with a stored user → Main → Mine tab → PersonalInfo → EditData. */
    static MainActivity openMain(String phone) {
        User user = new User();
        user.setLoginPhone(phone);
        user.save();
        MainActivity main = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
        waitFor(() -> MyApplication.userDetailInfoBean != null);
        main.findViewById(R.id.mine).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    private static EditData openEditData(String phone) {
        MainActivity main = openMain(phone);
        main.findViewById(R.id.mine_info).performClick();
        PersonalInfo info = next(main, PersonalInfo.class);
        info.findViewById(R.id.detail_info).performClick();
        return next(info, EditData.class);
    }

    /** Turns the picker's columns to the given rows (each turn refills the columns after it), then "确定". */
    static void pick(Dialog picker, int... rows) {
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && column < rows.length) {
                ReflectionHelpers.callInstanceMethod(v, "setValueInternal",
                        ClassParameter.from(int.class, rows[column++]), ClassParameter.from(boolean.class, true));
            }
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
