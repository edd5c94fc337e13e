/*
 * Inflates circle_button_layout as a wrapper around a single button. When built from XML, it gives
 * that button a title and a background color from the CircleButton styleable.
 */
package com.daltavio.ssjywjzapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daltavio.ssjywjzapp.R;

public class CircleButton extends LinearLayout {

    private View rootView;
    private Button circleButton;

    private String title;
    private int buttonBackground;

    public CircleButton(Context context) {
        super(context);
        initView(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the attribute block because circleButton must be found before it is written.
        initView(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
        if (array != null) {
            title = array.getString(1);
            // getColor falls back to Color.BLUE when no color value is present at the index read.
            buttonBackground = array.getColor(buttonBackground, Color.BLUE);
        }
        // Text and background are applied together and only when a title was given. Without one,
        // the button keeps the layout's look, color included.
        if (title != null) {
            circleButton.setText(title);
            circleButton.setBackgroundColor(buttonBackground);
        }
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        rootView = View.inflate(getContext(), R.layout.circle_button_layout, this);
        circleButton = rootView.findViewById(R.id.circle_button);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes only the stored field; the text shown on circleButton is not touched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getButton_background() {
        return buttonBackground;
    }

    public void setButton_background(int button_background) {
        this.buttonBackground = button_background;
    }
}
