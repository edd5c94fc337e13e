/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): base of the toast icon views. */
package com.sdsmdg.tastytoast;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A coloured ring with a sign in it; a() draws the ring round and then shows the sign. */
abstract class ToastIconView extends View {

    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final String sign;
    private float progress = 1f;

    ToastIconView(Context context, AttributeSet attrs, int color, String sign) {
        super(context, attrs);
        this.sign = sign;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(color);
        signPaint.setColor(color);
        signPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setFakeBoldText(true);
    }

    /** Starts the animation: the ring is drawn round, then the sign appears. */
    public void a() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        ring.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(ring, -90f, 360f * progress, false, ringPaint);
        if (progress >= 1f) {
            signPaint.setTextSize(size * 0.6f);
            float baseline = ring.centerY() - (signPaint.descent() + signPaint.ascent()) / 2f;
            canvas.drawText(sign, ring.centerX(), baseline, signPaint);
        }
    }

    /** Colour used for this icon's toast background. */
    int color() {
        return ringPaint.getColor();
    }

    static int parse(String color) {
        return Color.parseColor(color);
    }
}
