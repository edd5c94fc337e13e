/*
 * Abstract callback with one hook for success and one that receives an error message.
 */
package com.daltavio.ssjywjzapp.callback;

/**
 * Outcome of an operation without a value: success, or an error message.
 */
public abstract class ResultCallback {

    public abstract void onSuccess();

    public abstract void onError(String msg);
}
