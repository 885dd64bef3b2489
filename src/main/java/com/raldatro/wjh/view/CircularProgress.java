/*
 * Draws a 270-degree arc whose start angle moves 8 degrees each frame. It asks for the next frame
 * about 16 ms later, and only while the view is shown.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.raldatro.wjh.R;

/**
 * 加载中的转圈: 一段圆弧不停旋转, 只在显示时重绘。
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the round-capped stroke inside the view bounds.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, angle, 270, false, paint);
        // Example: 352 + 8 = 360 wraps to 0, so the start angle stays below 360.
        angle = (angle + 8) % 360;
        // Once the view is hidden the loop stops, and it restarts only when something else causes
        // a draw.
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
