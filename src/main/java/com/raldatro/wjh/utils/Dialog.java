/*
 * Shows a spinning progress HUD with a label and a detail line, and returns it so the caller can
 * dismiss it when the work ends.
 */
package com.raldatro.wjh.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 等待框工具：显示并返回一个 KProgressHUD，调用者负责 dismiss
 */
public class Dialog {

    public static KProgressHUD showCustomDialog(Context context) {
        return showCustomDialogContent(context, "请稍候", "");
    }

    /**
     * setCancellable(true) lets the user close the HUD, so it may already be gone when the caller
     * dismisses it.
     */
    public static KProgressHUD showCustomDialogContent(Context context, String label, String detail) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setDetailsLabel(detail)
                .setCancellable(true)
                .show();
    }
}
