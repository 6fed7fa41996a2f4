/*
 * Contract for a paged review list. The view shows SoftComment.Comment items and can report a load
 * failure, and the presenter loads a package's comments either afresh or as more items.
 */
package com.renvenix.diagnose.activity.shop.comment;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.renvenix.data.beans.SoftComment;

/**
 * A product's reviews, page by page.
 */
public interface CommentContract {
    interface View extends ITSListView<SoftComment.Comment, Presenter> {
        void onLoadError();
    }

    interface Presenter extends ITSListPresenter<SoftComment.Comment> {
        void loadComments(String packageId, boolean isLoadMore, Long lastId);
    }
}
