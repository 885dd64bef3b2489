/*
 * Receiver that, for every broadcast it gets, checks connectivity with NetUtils and shows an info
 * toast saying the network is down only when no connection is found.
 */
package com.raldatro.wjh.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldatro.wjh.utils.NetUtils;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.TastyToast;

/**
 * Description:网络广播接收器
 * 判断网络是否连接
 **/
public class NetState extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetUtils.isConnected(context)) {

            T.showTastyToast(context, "网络连接断开，请检查网络", TastyToast.INFO);

        }

    }
}
