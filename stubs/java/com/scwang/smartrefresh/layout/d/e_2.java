/** Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (com.scwang.smartrefresh, not served; obfuscated name e_2). */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

/** Told of refresh ({@code a}, inherited) and of load-more ({@code b} = onLoadMore). */
public interface e_2 extends d_2 {
    void b(j refreshLayout);
}
