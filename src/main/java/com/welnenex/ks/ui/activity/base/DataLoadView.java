/*
 * Callbacks a data source uses to push results, refresh state, errors and load-more state to a
 * view.
 */
package com.welnenex.ks.ui.activity.base;

public interface DataLoadView<T> {
    void showData(T data,boolean refresh);
    void setRefreshing(boolean refresh);
    void showError();
    void setLoadMore(boolean isLoadMore);
}
