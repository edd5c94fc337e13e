/*
 * Adds nothing to Button; the two-argument constructor is the one that lets layouts inflate it
 * from XML.
 */
package com.daltavio.ssjywjzapp.third;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose look follows its state (pressed, disabled) through its background selector.
 */
public class StateButton extends Button {
    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
