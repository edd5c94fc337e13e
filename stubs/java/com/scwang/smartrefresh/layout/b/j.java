/** Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, not served; obfuscated name j). */
package com.scwang.smartrefresh.layout.b;

/** The refresh layout as handed to the refresh and load-more listeners. */
public interface j {
}
