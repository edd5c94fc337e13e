/** Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh, not served; obfuscated name d_2). */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

/** Told when the user pulls down to refresh: {@code a} = onRefresh. */
public interface d_2 {
    void a(j refreshLayout);
}
