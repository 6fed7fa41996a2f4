package com.evratix.thinksnsplus.modules.dynamic.send;

import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.Letter;

import java.io.File;
import java.util.List;

/**
 * The post editor: the screen collects the post, the presenter sends it.
 */
public interface SendDynamicContract {
    interface View extends IBaseView<Presenter> {
        /** The backend has the post. */
        void sendDynamicComplete();

        /** Offers the topics to choose one from. */
        void showTopics(List<DailyTopicInfo> topics);
    }

    interface Presenter {
        /** Loads the topics a post can go to. */
        void loadTopics();

        /**
         * Stores the pictures, then posts; amount is the price of a paid post, 0 for a free one,
         * and letter the post it forwards, or null.
         */
        void sendDynamic(String title, String content, List<File> pictures, List<DailyTopicInfo> topics, int amount, Letter letter);
    }
}
