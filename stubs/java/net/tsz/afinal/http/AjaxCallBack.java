/** Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http, not served). */
package net.tsz.afinal.http;

/**
 * The progress and outcome of one request, called on the main thread. Subclasses override what they
 * need.
 */
public abstract class AjaxCallBack<T> {

    /** The request is about to start. */
    public void onStart() {
    }

    /** count bytes in all (-1 when unknown), current of them so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no answer came; strMsg says what went wrong. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
