/*
 * Waits half a second on its own thread, then sets the spring's end value to 0.4 so it starts to
 * move; an interrupt only ends the wait early, and the end value is still set.
 */
package com.daltavio.ssjywjzapp.utils;

import com.facebook.rebound.Spring;

final class DelayedSpringReset implements Runnable {
    final Spring spring;

    DelayedSpringReset(Spring spring) {
        this.spring = spring;
    }

    @Override
    public void run() {

        try {

            Thread.sleep(500);

        } catch (InterruptedException e) {

        }

        spring.setEndValue(0.4f);

    }
}
