/** Stand-in for ShineButton (com.sackcentury.shinebuttonlib, not served): a heart that is on or off. */
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws a heart, filled red when checked and grey when not; a click turns it over. */
public class ShineButton extends View {

    /**
     * The colours are fixed here, the view's attributes are ignored, and no shine animation plays.
     * The library reads colours such as btn_fill_color and the shape from attributes.
     */
    private static final int CHECKED_COLOR = Color.parseColor("#FF6666");
    private static final int UNCHECKED_COLOR = Color.GRAY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /** Turns the checked state over, then calls the click listener. */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float x = getPaddingLeft();
        float y = getPaddingTop();
        heart.reset();
        heart.moveTo(x + w / 2, y + h * 0.3f);
        heart.cubicTo(x + w * 0.5f, y, x, y, x, y + h * 0.35f);
        heart.cubicTo(x, y + h * 0.65f, x + w * 0.35f, y + h * 0.8f, x + w / 2, y + h);
        heart.cubicTo(x + w * 0.65f, y + h * 0.8f, x + w, y + h * 0.65f, x + w, y + h * 0.35f);
        heart.cubicTo(x + w, y, x + w * 0.5f, y, x + w / 2, y + h * 0.3f);
        heart.close();
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawPath(heart, paint);
    }
}
