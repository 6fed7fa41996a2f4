package com.evratix.common.mvp.i;

import java.util.List;

/**
 * A list screen: the presenter hands it pages of rows, or tells it that loading failed.
 */
public interface ITSListView<T, P> extends IBaseView<P> {
    void onNetResponseSuccess(List<T> data, boolean isLoadMore);

    void onCacheResponseSuccess(List<T> data, boolean isLoadMore);

    void onResponseError(Throwable throwable, boolean isLoadMore);

    void loadAllError();
}
