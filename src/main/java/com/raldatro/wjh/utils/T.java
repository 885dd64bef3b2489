/*
 * Shows short toasts, either the plain system toast or the styled TastyToast chosen by a type
 * code.
 */
package com.raldatro.wjh.utils;

import android.content.Context;
import android.widget.Toast;

import com.raldatro.wjh.view.TastyToast;

/**
 * 吐司工具
 */
public class T {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带样式的吐司，type：1 成功，3 错误，4 提示
     */
    public static void showTastyToast(Context context, String msg, int type) {
        // Only the duration is fixed here; type is passed through to TastyToast without a check.
        TastyToast.makeText(context, msg, Toast.LENGTH_SHORT, type);
    }
}
