/**
 * Stand-in for OkGo's Response (com.lzy.okgo.model.Response, OkGo 3.x, not served), under the
 * obfuscated names the callers use: a() = body(), b() = code(), i() = message().
 */
package e.e.a.m;

public class f_2<T> {
    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    /**
     * @param code HTTP status, or -1 when no answer came
     * @param message HTTP reason phrase, or null when no answer came
     */
    public f_2(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    /** The converted body; null on error. */
    public T a() {
        return body;
    }

    /** The HTTP status code, -1 when the server was not reached. */
    public int b() {
        return code;
    }

    /** The HTTP reason phrase (e.g. "Unauthorized"). */
    public String i() {
        return message;
    }

    /** Why the request failed; null on success. */
    public Throwable getException() {
        return exception;
    }
}
