/*
 * Checks the fee list reached from the home page. It covers the rows it shows, the refusal to pay
 * with nothing ticked, the order page a ticked unpaid fee opens, and that ticking a second fee
 * clears the first. Both tests wait until three rows are laid out before reading child views,
 * since getChildAt only returns rows that already exist.
 */
package com.raldatro.wjh;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.raldatro.wjh.activity.OrderActivity;
import com.raldatro.wjh.activity.PayActivity;
import com.raldatro.wjh.adapter.PayAdapter;
import com.raldatro.wjh.entity.MemberPriceListBean.ValueBean.PayTableListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fee list, paying an unpaid fee opens its order page; paying with nothing chosen. */
public class PayTest extends AppTestBase {

    @Test
    public void payingAnUnpaidFeeOpensItsOrderPage() throws Exception {
        PayActivity pay = fromHome("13800001101", R.id.pay, PayActivity.class);
        final ListView list = pay.findViewById(R.id.pay_list);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("13800001101", text(pay, R.id.phone));
        assertEquals("年度会费", text(list.getChildAt(0), R.id.title));
        assertEquals("未缴纳", text(list.getChildAt(0), R.id.price_tag));
        assertEquals("已缴纳", text(list.getChildAt(1), R.id.price_tag));
        // The paid fee's checkbox is hidden, so only unpaid rows can be chosen.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.checkbox).getVisibility());
        assertEquals("50.5元", text(list.getChildAt(2), R.id.price));

        // Nothing chosen: says so, no order.
        pay.findViewById(R.id.pay).performClick();
        assertEquals("没有选中订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        pay.findViewById(R.id.pay).performClick();
        // The order screen starts only after a server reply. peekNextStartedActivity waits without
        // consuming the intent, leaving it for next to take.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        OrderActivity order = next(pay, OrderActivity.class);
        String url = shadowOf((WebView) order.findViewById(R.id.pay_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/order/"));
        // Fetches the order page itself from the test server. The \A delimiter makes Scanner
        // return the whole body as one token.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String page = s.useDelimiter("\\A").next();
            assertTrue(page, page.contains("族谱续修捐助") && page.contains("13800001101") && page.contains("未支付"));
        }
    }

    @Test
    public void choosingAnotherFeeUnticksTheFirstAndALongerListShows() {
        PayActivity pay = fromHome("13800001102", R.id.pay, PayActivity.class);
        final ListView list = pay.findViewById(R.id.pay_list);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        // Runs pending main-looper work so the adapter's unticking of row 0 shows in its view
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());

        // a refresh that brings more fees than before
        PayAdapter adapter = (PayAdapter) list.getAdapter();
        List<PayTableListBean> fees = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fees.add((PayTableListBean) adapter.getItem(i));
        }
        // Appending a copy of the first fee makes four items, one more than the list built views
        // for. getView at position 3 with no recycled view must still build and fill a row, so its
        // title is that of row 0.
        fees.add(fees.get(0));
        adapter.refreshList(fees);
        assertEquals("年度会费", text(adapter.getView(3, null, list), R.id.title));
    }
}
