/*
 * Helpers that read the stored login phone, derive an index letter from a name, and turn text into
 * a string of character codes.
 */
package com.raldatro.wjh.utils;

import android.text.TextUtils;

import com.raldatro.wjh.dbtable.User;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.litepal.crud.DataSupport;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 本地保存的用户的登录手机号，没有时返回空串
     */
    public static String getUsername() {
        // Only the first User row in the LitePal table is read. No row, or a null phone, gives an
        // empty string.
        User user = DataSupport.findFirst(User.class);
        if (user == null || user.getLoginPhone() == null) {
            return "";
        }
        return user.getLoginPhone();
    }

    /**
     * 名称首字的拼音首字母（大写），用作索引字母；不是字母或汉字时返回 "#"
     */
    public static String HanZichangePy(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        // ASCII letters are returned uppercased, so beijing gives B. Digits and other ASCII
        // characters give #.
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        if (first == '重') {
            // 多音字: 拼音库先给 zhong, 作地名(重庆)读 chong
            return "C";
        }
        // For a character with several readings, the first pinyin is used; a first reading of
        // zhong gives Z. A null or empty result means pinyin4j has no reading for the character.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyins == null || pinyins.length == 0) {
            return "#";
        }
        return String.valueOf(Character.toUpperCase(pinyins[0].charAt(0)));
    }

    /**
     * 各字符的编码依次拼成的十进制串，如 "A" → "65"、"AB" → "6566"
     */
    public static String stringToAscii(String value) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            // Each char is appended as its decimal code with no separator between codes.
            builder.append((int) value.charAt(i));
        }
        return builder.toString();
    }
}
