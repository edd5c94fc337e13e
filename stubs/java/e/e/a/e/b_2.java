/**
 * Stand-in for OkGo's CacheMode (com.lzy.okgo.cache.CacheMode, OkGo 3.x, not served), under the
 * obfuscated name the callers use. The request ({@link e.e.a.n.f_2}) acts on it.
 */
package e.e.a.e;

/**
 * OkGo also has DEFAULT and IF_NONE_CACHE_REQUEST; not here.
 */
public enum b_2 {
    /** Always ask the network; nothing is read from or written to the cache. */
    NO_CACHE,
    /** Deliver the cached answer first (if any) as a cache success, then ask the network. */
    FIRST_CACHE_THEN_REQUEST,
    /** Ask the network; when that fails, deliver the cached answer (if any) as a cache success. */
    REQUEST_FAILED_READ_CACHE
}
