/*
 * Maps the warning spring's value to the view's scale as 0.9 − value × 0.5, so 1.8 gives 0 and 0.4
 * gives 0.7. It writes TastyToaster.warningView, so that field must be set before the spring
 * moves.
 */
package com.daltavio.ssjywjzapp.utils;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

final class ScaleSpringListener extends SimpleSpringListener {
    @Override
    public void onSpringUpdate(Spring spring) {

        float value = (float) spring.getCurrentValue();
        float scale = 0.9f - (value * 0.5f);
        TastyToaster.warningView.setScaleX(scale);
        TastyToaster.warningView.setScaleY(scale);

    }
}
