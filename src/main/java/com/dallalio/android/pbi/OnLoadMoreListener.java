/*
 * Callback with one no-argument method for asking that more items be loaded.
 */
package com.dallalio.android.pbi;

public interface OnLoadMoreListener {
    void onLoadMore();
}
