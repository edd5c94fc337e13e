/** Stand-in for CircleView (com.github.pavlospt, not served): a filled circle with a title. */
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a filled circle and, in it, the view's content description as its title. */
public class CircleView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        // Unlike the library's CircleView, which takes its title, subtitle and colours from XML
        // attributes, this reads no attributes and shows the content description.
        super(context, attrs);
        fillPaint.setColor(0x99000000);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        CharSequence title = getContentDescription();
        if (title != null && title.length() > 0) {
            titlePaint.setTextSize(radius * 2f / Math.max(2, title.length() + 1));
            float baseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2f;
            canvas.drawText(title.toString(), cx, baseline, titlePaint);
        }
    }
}
