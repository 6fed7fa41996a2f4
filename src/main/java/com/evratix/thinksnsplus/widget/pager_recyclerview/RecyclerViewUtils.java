/*
 * Gives a RecyclerView its layout manager; the vertical helper goes through setLayoutManager like
 * any other caller.
 */
package com.evratix.thinksnsplus.widget.pager_recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Sets lists up.
 */
public class RecyclerViewUtils {
    /** A vertical list. */
    public static void initVeRecyleView(Context context, RecyclerView recyclerView) {
        // false keeps the items top to bottom rather than reversed.
        setLayoutManager(recyclerView, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }
}
