/*
 * Shows a light grey circle as the right compound drawable while the field has focus and holds
 * text, and clears the text when a tap ends on that area. updateClearIcon runs on text and focus
 * changes. It compares the wanted state with what is on screen, so the drawables are swapped only
 * when that state flips. The left, top and bottom drawables are kept as they are.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框: 有焦点且有文字时右侧显示一个圆形按钮, 点它清空输入。
 */
public class ClearEditText extends AppCompatEditText {
    private GradientDrawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The icon is 18dp, which is 54 px at density 3. setBounds is required because
        // setCompoundDrawables uses the drawable's own bounds.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearIcon = new GradientDrawable();
        clearIcon.setShape(GradientDrawable.OVAL);
        clearIcon.setColor(Color.LTGRAY);
        clearIcon.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    /**
     * 清除按钮是否显示着。
     */
    private boolean clearShown() {
        // Comparing by identity with the one icon instance tells this icon apart from any right
        // drawable set elsewhere.
        return getCompoundDrawables()[2] == clearIcon;
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            return; // 父类构造中途回调时还没建好
        }
        boolean show = hasFocus() && length() > 0;
        if (show != clearShown()) {
            Drawable[] d = getCompoundDrawables();
            setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the left edge of the right drawable area to the inner edge of the
        // right padding. Only ACTION_UP counts, so down and move events still reach the normal
        // editing handling.
        if (event.getAction() == MotionEvent.ACTION_UP && clearShown()
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // Clearing triggers onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
