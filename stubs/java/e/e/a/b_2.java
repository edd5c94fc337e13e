/**
 * Stand-in for OkGo (com.lzy.okgo.OkGo, OkGo 3.x, not served), under the obfuscated name the
 * callers use: f(url) = post(url).
 */
package e.e.a;

public class b_2 {

    private b_2() {
    }

    /** A POST request to url; see {@link e.e.a.n.f_2}. */
    public static <T> e.e.a.n.f_2<T> f(String url) {
        return new e.e.a.n.f_2<>(url);
    }
}
