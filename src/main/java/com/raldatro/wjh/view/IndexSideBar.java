package com.raldatro.wjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条: 竖排画出 b 里的字母, 按住或滑过一个字母时回调 ChooseListner,
 * 并在 setIndicatorTv 给的 TextView 里放大显示该字母, 松手后隐藏。
 */
public class IndexSideBar extends View {
    /**
     * Public and static, so other code can read the same letter order. A change to it affects
     * every bar.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is chosen.
     */
    private int choosed = -1;
    private ChooseListner listener;
    private TextView indicatorTv;

    public interface ChooseListner {
        void onChoosed(int pos, String text);
    }

    public IndexSideBar(Context context) {
        this(context, null);
    }

    public IndexSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChoosedListener(ChooseListner listener) {
        this.listener = listener;
    }

    public void setIndicatorTv(TextView indicatorTv) {
        this.indicatorTv = indicatorTv;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 540 with 27 letters gives 20 px cells. Each baseline sits at cell *
        // i plus half of cell plus the text size, which roughly centres the glyph in its cell.
        float cell = (float) getHeight() / b.length;
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choosed ? Color.RED : Color.DKGRAY);
            canvas.drawText(b[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 270 of 540 gives 0.5 * 27 = 13.5, truncated to 13, which is N. Clamping keeps
        // touches above or below the bar on A or #.
        int pos = (int) (event.getY() / getHeight() * b.length);
        pos = Math.max(0, Math.min(b.length - 1, pos));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of cell is reported, so moving within one letter sends no repeated
                // callbacks.
                if (pos != choosed) {
                    choosed = pos;
                    if (listener != null) {
                        listener.onChoosed(pos, b[pos]);
                    }
                    if (indicatorTv != null) {
                        indicatorTv.setText(b[pos]);
                        indicatorTv.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choosed = -1;
                if (indicatorTv != null) {
                    indicatorTv.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Returning true keeps the whole gesture here, so move and up events keep arriving.
        return true;
    }
}
