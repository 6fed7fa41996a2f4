package com.evratix.common.mvp.i;

import java.util.List;

/**
 * The presenter of a list screen: it loads a page after maxId, from the network or the cache.
 */
public interface ITSListPresenter<T> {
    void requestNetData(Long maxId, boolean isLoadMore);

    void requestCacheData(Long maxId, boolean isLoadMore);

    boolean insertOrUpdateData(List<T> data, boolean isLoadMore);
}
