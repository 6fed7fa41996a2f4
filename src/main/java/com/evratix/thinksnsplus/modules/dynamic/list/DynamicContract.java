package com.evratix.thinksnsplus.modules.dynamic.list;

import com.evratix.baseproject.share.Share;
import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

/**
 * A list of posts: the screen shows them and the share panel of one, the presenter loads them and
 * acts on the panel's choice.
 */
public interface DynamicContract {
    interface View<P> extends ITSListView<DynamicDetailBean, P> {
        /** Shows or hides the bar at the bottom of the list (hidden while a panel covers it). */
        void showBottomView(boolean isShow);

        /** Asks whether to delete the post. */
        void showDeleteTipPopupWindow(DynamicDetailBean dynamicBean);

        /** The topic whose posts are listed. */
        long getTopicId();
    }

    interface Presenter extends ITSListPresenter<DynamicDetailBean> {
        /** The post whose share panel is open. */
        void setDynamicDetailBean(DynamicDetailBean dynamicBean);

        void onStart(Share share);

        void deleteDynamic(DynamicDetailBean dynamicBean);
    }
}
