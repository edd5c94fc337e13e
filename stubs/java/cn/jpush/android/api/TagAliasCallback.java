/** Stand-in for JPush (cn.jpush.android.api, not served): result of setting tags. */
package cn.jpush.android.api;

import java.util.Set;

/** Told the result code (0 = success), alias and tags of a tag/alias setting. */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
