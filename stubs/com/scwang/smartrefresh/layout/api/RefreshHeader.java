// Stand-in of SmartRefreshLayout 1.x (com.scwang.smartrefresh): a view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
