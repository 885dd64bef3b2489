/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line up from below while the
 * old one leaves at the top. The roll runnable advances index and posts itself again every
 * stillTime ms while auto scroll is on. Detaching stops it, and attaching restarts it if
 * autoScroll is still set. The click handler reads the same index, so a tap reports the line being
 * shown.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的通知栏: 一条条轮流显示 setTextList 的文字, 每条停留 setTextStillTime 毫秒,
 * 切换动画 setAnimTime 毫秒; 点击时回调当前显示的那条的下标。
 */
public class LooperTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final List<String> textList = new ArrayList<>();
    /**
     * -1 means there is no text; otherwise this is the position of the line on screen.
     */
    private int index = -1;
    private long stillTime = 3000;
    private long animTime = 300;
    private int textSize = 14;
    private int maxLines = 1;
    private int textColor = Color.BLACK;
    private boolean autoScroll;
    private OnItemClickListener listener;

    /**
     * Example with three lines: index goes 1, 2, 0, 1. With one line or none, it keeps
     * rescheduling without changing the text, so a list set later starts rolling without another
     * start call.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                index = (index + 1) % textList.size();
                setText(textList.get(index));
            }
            postDelayed(this, stillTime);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any text, because TextSwitcher builds its two TextViews
        // from makeView.
        setFactory(this);
        applyAnim();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index check stops a tap on an empty list from being reported.
                if (listener != null && index >= 0 && index < textList.size()) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        style(tv);
        return tv;
    }

    private void style(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setMaxLines(maxLines);
        tv.setTextColor(textColor);
    }

    private void applyAnim() {
        // The incoming line slides from one full height below into place; the outgoing line slides
        // from its place to one full height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        // The current animTime is read here, so setAnimTime calls this method again to rebuild
        // both animations.
        in.setDuration(animTime);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 换一组文字, 从第一条显示起。
     */
    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        index = textList.isEmpty() ? -1 : 0;
        // setCurrentText swaps the text without animation, and the pending roll is not
        // rescheduled, so the next change can come sooner than stillTime.
        setCurrentText(index < 0 ? "" : textList.get(0));
    }

    /**
     * 设置字体大小(sp)、行数、颜色。
     */
    public void setText(int size, int lines, int color) {
        textSize = size;
        maxLines = lines;
        textColor = color;
        // Restyles the two existing children at once; any views made later read the same fields in
        // makeView.
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long time) {
        // Takes effect from the roll after the pending one, which keeps its old delay.
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
        applyAnim();
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first stops repeated starts from queuing two rolls, which would double the
        // speed.
        removeCallbacks(roll);
        postDelayed(roll, stillTime);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(roll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays set, so onAttachedToWindow can resume scrolling.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
