/*
 * Finishes the activity reached through the given AuthHost's parent when run.
 */
package com.daltavio.ssjywjzapp.action;

class CloseActivityRunnable implements Runnable
{
    final AuthHost wrapper;

    CloseActivityRunnable(final AuthHost wrapperIn)
    {
        wrapper = wrapperIn;
    }

    @Override
    public void run() {
        wrapper.parent.activity.finish();
    }
}
