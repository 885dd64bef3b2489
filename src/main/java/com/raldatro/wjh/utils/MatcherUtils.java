/*
 * Checks a phone number and a password. The first failed check shows a short toast with the reason
 * and returns false; true comes back only when every check passes.
 */
package com.raldatro.wjh.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 输入校验：合法返回 true，否则吐司提示原因并返回 false
 */
public class MatcherUtils {

    /** 11 位大陆手机号 */
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    /** 6 到 16 位字母、数字或下划线 */
    private static final String PASSWORD = "^\\w{6,16}$";

    public static boolean isMobilePhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            T.showToast(context, "手机号码不能为空");
            return false;
        }
        // matches needs the whole string to fit. For example, 13812345678 passes, while
        // 12812345678 fails on its second digit.
        if (!phone.matches(MOBILE)) {
            T.showToast(context, "手机号码格式不正确");
            return false;
        }
        return true;
    }

    public static boolean isPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            T.showToast(context, "密码不能为空");
            return false;
        }
        // Example: abc_12 passes, while abc-12 fails because a hyphen is not a word character.
        if (!password.matches(PASSWORD)) {
            T.showToast(context, "密码须为6-16位字母、数字或下划线");
            return false;
        }
        return true;
    }
}
