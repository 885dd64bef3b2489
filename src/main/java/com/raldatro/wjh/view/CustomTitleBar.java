/*
 * Builds a title bar in code from three TextViews placed left, centre and right in a
 * RelativeLayout on the primary colour, with their text read from layout attributes. An empty text
 * hides its TextView. Taps on the left or right view go to a single OnButtonClickListener; the
 * centre title has no click handling.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.interfaces.OnButtonClickListener;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

/**
 * 标题栏: 左按钮(R.id.title_left)、标题(R.id.title_text)、右按钮(R.id.title_right)。
 * 文字来自布局属性 app:leftText (默认"返回", 空串隐藏)、app:titleText、app:rightText (没有则隐藏)。
 */
public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {
    private final TextView mLeftTextView;
    private final TextView mRightTextView;
    private OnButtonClickListener listener;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        // When the attribute is given, even as empty, getString is used, and an empty or null
        // result hides the button. Only a missing attribute falls back to the default text.
        String left = a.hasValueOrEmpty(R.styleable.CustomTitleBar_leftText)
                ? a.getString(R.styleable.CustomTitleBar_leftText) : "返回";
        String title = a.getString(R.styleable.CustomTitleBar_titleText);
        String right = a.getString(R.styleable.CustomTitleBar_rightText);
        // recycle comes after the last read; the array must not be used after it.
        a.recycle();
        mLeftTextView = addText(R.id.title_left, left, 16, RelativeLayout.ALIGN_PARENT_LEFT);
        addText(R.id.title_text, title, 18, RelativeLayout.CENTER_IN_PARENT);
        mRightTextView = addText(R.id.title_right, right, 16, RelativeLayout.ALIGN_PARENT_RIGHT);
        mLeftTextView.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);
    }

    private TextView addText(int id, String text, int sizeSp, int rule) {
        TextView tv = new TextView(getContext());
        tv.setId(id);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The 12dp side padding, 36 px at density 3, widens each tap target.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        // 定高 48dp: 布局里标题栏是 wrap_content, MATCH_PARENT 的子 View 会把它撑满整屏
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (48 * getResources().getDisplayMetrics().density));
        lp.addRule(rule);
        // Every view is centred vertically on top of its own horizontal rule.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(tv, lp);
        // Setting the text also sets visibility, so a null title leaves the centre view hidden.
        setTextOrHide(tv, text);
        return tv;
    }

    private static void setTextOrHide(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置左按钮文字(首页用它显示所选城市); 文字为空时左按钮保持原样。
     */
    public void setmLeftTextView(String text) {
        // An empty or null text leaves the left view unchanged, so this method cannot hide the
        // button. A non-empty text also makes the button visible.
        if (!TextUtils.isEmpty(text)) {
            setTextOrHide(mLeftTextView, text);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps do nothing.
        if (listener == null) {
            return;
        }
        if (v == mLeftTextView) {
            listener.onLeftClick();
        } else if (v == mRightTextView) {
            try {
                listener.onRightClick();
            } catch (UnsupportedEncodingException | FileNotFoundException e) {
                // onRightClick 声明了受检异常, 这里包成运行时异常抛出
                throw new RuntimeException(e);
            }
        }
    }
}
