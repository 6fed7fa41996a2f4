/*
 * MVP contract for the product search. The presenter searches, keeps a search history and reports
 * whether only bought software counts. The view shows the history, an empty state or the results.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import com.evratix.common.mvp.i.IBaseView;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.List;

/**
 * The product search: the screen shows the history or the grouped results that the presenter
 * finds.
 */
public interface ProductSearchContract {
    interface View extends IBaseView<Presenter> {
        void showSearchHistory();

        /**
         * Results come in four lists: devices in their own list, and three separate lists of car
         * icons.
         */
        void showSearchContent(List<CarIcon> searchResult, List<CarIcon> headSearchResult, List<DeviceInfo> deviceSearchResult,
                               List<CarIcon> hmlSearchResult);

        void showSearchEmpty();
    }

    interface Presenter {
        void getDeviceList();

        void search(String contain);

        List<String> loadSearchHistory();

        List<String> getSearchHistory();

        void clearSearchHistory();

        boolean isJustSoft();
    }
}
