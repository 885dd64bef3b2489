/*
 * Opens the city picker from the home title's left button and checks the hot-city grid, the list
 * sorted by pinyin initial and the touch index bar. It then picks a city from the grid and another
 * from the list. Each pick finishes the picker, sets the home title text and stores the city as
 * the location of the local DetailInfo row. The second test saves personal data without a city and
 * checks that the title keeps its default label and still opens the picker.
 */
package com.raldatro.wjh;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldatro.wjh.activity.EditData;
import com.raldatro.wjh.activity.FilterAddress;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.entity.CityListBean;
import com.raldatro.wjh.view.IndexSideBar;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The city picker from the home title; hot cities, the pinyin-sorted list and its index bar. */
public class FilterAddressTest extends AppTestBase {

    @Test
    public void pickedCityShowsInHomeTitleAndIsStored() {
        MainActivity main = launchMain("13800000061");
        TextView homeLeft = main.findViewById(R.id.title_left);
        homeLeft.performClick();
        FilterAddress picker = next(main, FilterAddress.class);

        GridView hot = picker.findViewById(R.id.hot_city_view);
        assertEquals(Arrays.asList("北京", "上海", "广州", "深圳", "武汉", "重庆", "成都", "天津"),
                Arrays.asList(items(hot)));
        ListView cities = picker.findViewById(R.id.city_listview);
        StringBuilder rows = new StringBuilder();
        // The loop starts at 1 because position 0 is the hot-city header row, which is not a
        // CityListBean.
        for (int i = 1; i < cities.getCount(); i++) {
            CityListBean row = (CityListBean) cities.getItemAtPosition(i);
            rows.append(row.getHeadPY()).append(row.getName()).append(' ');
        }
        assertEquals("B北京 C重庆 C成都 F佛山 G广州 H杭州 L乐山 M绵阳 N南京 N宁波 S上海 S苏州 S深圳 T天津 "
                + "W无锡 W温州 W武汉 X襄阳 Y宜昌 Z珠海 ", rows.toString());
        // 上海 is at position 11: the header takes position 0 and ten cities come before the first S
        // row (B1, C2, F1, G1, H1, L1, M1, N2).
        int firstS = 11;

        // touching "S" on the index bar jumps the list to the first S city
        IndexSideBar bar = picker.findViewById(R.id.index_slide_bar);
        // The bar has no height until layout has run, and the touch point below is computed from
        // that height.
        waitFor(() -> bar.getHeight() > 0);
        // The bar's height is split evenly over the entries of IndexSideBar.b, so the middle of
        // slot k among n entries lies at height * (k + 0.5) / n. For example, a 260-pixel bar with
        // 13 entries puts slot 4 at 260 * 4.5 / 13 = 90.
        float y = bar.getHeight() * (Arrays.asList(IndexSideBar.b).indexOf("S") + 0.5f) / IndexSideBar.b.length;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at x = 5 inside the bar; the list must jump on the down event
        // alone.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        waitFor(() -> cities.getFirstVisiblePosition() > 0);
        assertEquals(firstS, cities.getFirstVisiblePosition());

        // the hot-city header row picks nothing; a hot city first (stored anew), then one from the list
        cities.performItemClick(null, 0, 0);
        assertFalse(picker.isFinishing());
        // Position 2 of the hot grid is 广州. No DetailInfo row exists yet, so this pick has to
        // create one.
        hot.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        waitFor(() -> "广州".equals(homeLeft.getText().toString()));
        assertEquals("广州", DataSupport.findFirst(DetailInfo.class).getLocation());
        homeLeft.performClick();
        // Each title click starts a fresh picker, so the list is looked up again on the new
        // activity.
        ListView again = next(main, FilterAddress.class).findViewById(R.id.city_listview);
        // The same position 11 in the list is 上海, and this pick replaces the location on the
        // existing row.
        again.performItemClick(null, firstS, firstS);
        waitFor(() -> "上海".equals(homeLeft.getText().toString()));
        assertEquals("上海", DataSupport.findFirst(DetailInfo.class).getLocation());
    }

    @Test
    public void cityButtonStaysAfterPersonalDataIsSaved() {
        EditData edit = openEditData("13800000062");
        type(edit, R.id.edit_name, "李文");
        edit.findViewById(R.id.title_right).performClick();
        waitFor(() -> DataSupport.findFirst(DetailInfo.class) != null);
        // A save from the edit screen leaves the location null, which is the case the home title
        // must still handle.
        assertNull(DataSupport.findFirst(DetailInfo.class).getLocation());

        MainActivity main = launchMain();
        TextView homeLeft = main.findViewById(R.id.title_left);
        assertEquals(View.VISIBLE, homeLeft.getVisibility());
        // With a null location the title shows its default label rather than being hidden or
        // empty.
        assertEquals("城市", homeLeft.getText().toString());
        homeLeft.performClick();
        assertOpened(main, FilterAddress.class);
    }

    /**
     * Copies the grid adapter's items in order; the hot-city grid holds plain String items.
     */
    private static String[] items(GridView grid) {
        String[] items = new String[grid.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (String) grid.getItemAtPosition(i);
        }
        return items;
    }
}
