// Stand-in for the zhy (hongyang) RecyclerView adapter library (see MultiItemTypeAdapter).
package com.zhy.adapter.recyclerview.base;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it draws, and how.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, T item2, int position, int startPos);
}
