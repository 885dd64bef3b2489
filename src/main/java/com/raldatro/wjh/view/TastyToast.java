/*
 * Builds a toast whose view is a rounded, colored text label and shows it at once. makeText sizes
 * the label by screen density, and colorOf maps the type constant to the background color.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 按类型着色的 Toast: makeText 建好后立即显示, 成功绿、警告橙、错误红、提示蓝、默认灰。
 */
public class TastyToast {
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int DEFAULT = 5;

    /**
     * The toast is already showing when it is returned.
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        // Sizes are in dp scaled by density: at density 2 the corners round at 40 px, and the
        // padding is 24 px top and bottom and 48 px left and right.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * density);
        background.setColor(colorOf(type));
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        tv.setPadding(2 * pad, pad, 2 * pad, pad);
        tv.setBackground(background);
        // The custom view replaces the toast's standard layout, which is why the message is set on
        // the TextView as well.
        toast.setView(tv);
        toast.show();
        return toast;
    }

    /**
     * Any value other than 1 to 4, DEFAULT included, falls through to grey.
     */
    private static int colorOf(int type) {
        switch (type) {
            case SUCCESS:
                return 0xFF4CAF50;
            case WARNING:
                return 0xFFFF9800;
            case ERROR:
                return 0xFFF44336;
            case INFO:
                return 0xFF2196F3;
            default:
                return 0xFF616161;
        }
    }
}
