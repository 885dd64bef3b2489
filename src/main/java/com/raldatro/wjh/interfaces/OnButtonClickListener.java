/*
 * Listener for the custom title bar's two buttons; onRightClick may throw the two checked
 * exceptions, which its caller must catch or declare.
 */
package com.raldatro.wjh.interfaces;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

/**
 * 自定义标题栏左右按钮的点击监听
 */
public interface OnButtonClickListener {

    void onLeftClick();

    void onRightClick() throws UnsupportedEncodingException, FileNotFoundException;
}
