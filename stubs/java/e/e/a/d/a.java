/**
 * Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback.AbsCallback, OkGo 3.x, not served).
 * The request calls onStart and convertResponse, then one of the result methods on the main
 * thread, under the obfuscated names the callers override: a = onError, b = onSuccess,
 * c = onCacheSuccess.
 */
package e.e.a.d;

import e.e.a.m.f_2;

/**
 * OkGo's AbsCallback also has onFinish, called after every result; this stub has no such method.
 */
public abstract class a<T> {

    /** Called on the calling thread before the request is sent; may add headers or params. */
    public void onStart(e.e.a.n.f_2<?> request) {
    }

    /** Turns the response body into T; runs off the main thread. Throwing makes it an error. */
    public abstract T convertResponse(String body) throws Exception;

    /** The request failed (no answer, HTTP error status or a body that did not convert). */
    public void a(f_2<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    /** The request succeeded. */
    public abstract void b(f_2<T> response);

    /** An answer was read from the cache. */
    public void c(f_2<T> response) {
    }
}
