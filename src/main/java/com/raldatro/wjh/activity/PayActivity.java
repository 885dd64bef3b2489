/*
 * Shows the logged-in user's fee list and starts payment for the row the user selected. onCreate
 * binds the views, wires the title bar and pull-to-refresh, then startRefresh posts the list
 * request. onSucceed tells the two replies apart by their what code: 1 fills or refreshes the list
 * adapter, and 2 opens OrderActivity with the returned pay URL. The pay button sends a payment
 * request for the first selected row and shows a progress HUD, which either callback dismisses.
 * Both callbacks also stop the refresh spinner.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.PayAdapter;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.entity.MemberPriceListBean;
import com.raldatro.wjh.entity.PayBean;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.Dialog;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.VerticalSwipeRefreshLayout;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements OnButtonClickListener,HttpListener<String>,
        SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.pay_list)
    ListView payList;
    @InjectView(R.id.pay)
    Button pay;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.swipe)
    VerticalSwipeRefreshLayout swipe;
    /**
     * One Gson instance parses both the fee-list reply and the payment reply.
     */
    private Gson gson = new Gson();
    private String username;
    /**
     * Stays false until the first fee-list reply that has a value creates the adapter. Later
     * replies reuse that adapter through refreshList instead of replacing it.
     */
    private boolean once;
    private PayAdapter adapter;
    /**
     * Per-row selection states from the adapter. Index i matches index i of payTableList.
     */
    private List<Integer> checks;
    private MemberPriceListBean.ValueBean.PayTableListBean payTableListBean;
    /**
     * The rows from the latest fee-list reply. onClick indexes this list with positions taken from
     * checks, so it must hold the same rows the adapter shows.
     */
    List<MemberPriceListBean.ValueBean.PayTableListBean> payTableList;
    private PayBean payBean;
    private PayBean.ValueBean payValueBean;
    private String payAddress;
    private MemberPriceListBean memberPriceListBean;
    private MemberPriceListBean.ValueBean valueBean;
    private List<String> pays = new ArrayList<>();
    /**
     * Created by requestPay and null until the first payment request, which is why both callbacks
     * check it before dismissing.
     */
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        ButterKnife.inject(this);
        // Read once here and used for the phone label and as uname in both requests.
        username = MyApplication.username;
        initListener();
        swipe.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        phone.setText(username);
        startRefresh();
    }

    private void startRefresh() {
        // Posting to the layout's queue runs the runnable after the view is attached, so the
        // spinner shows on first open. The request is sent from the same runnable.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                obtainMemberPriceListData(username);
            }
        });
    }

    private void stopRefresh() {
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Sent with what code 1, which onSucceed uses to pick the fee-list branch. The page size is
     * fixed at 10.
     */
    private void obtainMemberPriceListData(String username) {
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=feeInfo",
                RequestMethod.POST);
        request.add("uname",username);
        request.add("pageSize",10);
        CallServer.getRequestInstance().add(this,1,request,this,false,false);
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
        swipe.setOnRefreshListener(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context,PayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() throws UnsupportedEncodingException, FileNotFoundException {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 1:
                Log.i("result","结果是=="+response.get());
                memberPriceListBean = gson.fromJson(response.get(),MemberPriceListBean.class);
                valueBean = memberPriceListBean.getValue();
                // When the reply has no value, the list and adapter stay as they were.
                if (valueBean != null) {
                    payTableList = valueBean.getPayTableList();
                    if (!once) {
                        adapter = new PayAdapter(this,payTableList);
                        payList.setAdapter(adapter);
                        once = true;
                    } else {
                        adapter.refreshList(payTableList);
                    }
                }
                break;
            case 2:
                Log.i("result","订单是==="+response.get());
                // The HUD is dismissed before parsing, so it closes even when the reply has no
                // value.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
                payBean = gson.fromJson(response.get(), PayBean.class);
                payValueBean = payBean.getValue();
                if (payValueBean != null) {
                    payAddress = payValueBean.getPayUrl();
                }
                OrderActivity.actionStart(this,payAddress);
                break;
            default:
                break;
        }
        // Runs after both codes. After a payment reply no spinner was started, so setting it to
        // false has no visible effect.
        stopRefresh();
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        stopRefresh();
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    @OnClick(R.id.pay)
    public void onClick() {
        // Before the first fee-list reply the adapter is null, and the click does nothing, not
        // even a toast.
        if (adapter != null) {
            checks = adapter.obtainChecks();
            // Only the first selected row is paid. For example, if positions 1 and 2 are both
            // SELECT, only row 1 is sent and the method returns. The toast appears only when no
            // position is SELECT.
            for (int i = 0; i < checks.size(); i++) {
                if (checks.get(i) == PayAdapter.SELECT) {
                    payTableListBean = payTableList.get(i);
                    requestPay(payTableListBean);
                    return;
                }
            }
            T.showToast(this,"没有选中订单");
        }
    }

    private void requestPay(MemberPriceListBean.ValueBean.PayTableListBean payTableListBean) {
        // The HUD is shown before the request is queued and stays up until onSucceed or onFailed
        // dismisses it.
        kProgressHUD = Dialog.showCustomDialog(this);
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=feepay",RequestMethod.POST);
        request.add("uname",username);
        request.add("orderName",payTableListBean.getFeeName());
        request.add("amount",payTableListBean.getAmount());
        // The description is always sent empty.
        request.add("desp","");
        request.add("feeId",payTableListBean.getFeeGuid());
        // What code 2 routes the reply to the payment branch of onSucceed.
        CallServer.getRequestInstance().add(this,2,request,this,false,false);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already started the spinner, so the request is sent directly
        // instead of through startRefresh.
        obtainMemberPriceListData(username);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
