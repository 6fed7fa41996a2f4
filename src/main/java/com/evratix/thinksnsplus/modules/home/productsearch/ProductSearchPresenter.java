/*
 * Holds the product-search state for the fragment: the preloaded device list, the per-user search
 * history and the justSoft mode flag. getDeviceList fetches devices once at start-up. search
 * records the query in the history and then either filters purchased local icons or matches the
 * query across devices, maintenance icons, hml icons and online icons. Results go back through
 * showSearchContent, where a null main list means no match. loadSearchHistory hands the history
 * list object to the fragment's tag adapter; clearSearchHistory empties that object in place,
 * while search and loadSearchHistory can swap in a new one.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import com.evratix.thinksnsplus.modules.home.productsearch.adapter.SearchResultAdapter;
import android.text.TextUtils;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductSearchPresenter extends BasePresenter<ProductSearchContract.View> implements ProductSearchContract.Presenter {

    @Inject
    DiagRepositoryImpl deviceRepository;
    /**
     * Starts empty and is replaced only by a response from getDeviceList, so a search made before
     * that response arrives finds no devices.
     */
    private List<DeviceInfo> deviceList = new ArrayList<>();
    public CarIconManager iconManager;
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Both are read once in the constructor. userId becomes part of the history storage key, so
     * each user keeps a separate history.
     */
    private String serialNo;
    private String userId;
    private boolean justSoft;
    public ProductSearchPresenter(ProductSearchContract.View v, boolean justSoft) {
        super(v);
        // Injection runs first so that deviceRepository is set before getDeviceList can use it.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        iconManager = CarIconManager.getInstance();
        serialNo = PreferenceHelper.getInstance(mContext).getString("serialNo");
        userId = PreferenceHelper.getInstance(mContext).getString("user_id");
        this.justSoft = justSoft;
    }

    @Override
    public void getDeviceList() {
        // justSoft searches never read deviceList, so the network call and the loading dialog are
        // skipped.
        if(justSoft)
            return;
        mRootView.showCenterLoading("");
        addSubscription(deviceRepository.getApiService().getHardList(1, "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(){
                    @Override
                    protected void onSuccess(Object data) {
                        BaseResult<List<DeviceInfo>> result = (BaseResult<List<DeviceInfo>>) data;
                        handleResult(result);
                    }

                    protected void handleResult(BaseResult<List<DeviceInfo>> result) {
                        // A null result leaves the old list in place; a non-null one is taken as
                        // it is.
                        if(result != null)
                            deviceList = result.getData();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        mRootView.hideCenterLoading();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        mRootView.hideCenterLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideCenterLoading();
                    }
                }));
    }

    @Override
    public void search(String contain) {
        if (TextUtils.isEmpty(contain)) {
            return;
        }
        // History is stored upper-cased and duplicates are matched on that form, so typing "bmw"
        // after "BMW" adds nothing, though the search itself still uses the text as typed. A new
        // entry goes to the front and the list is cut to seven: with seven entries, an eighth
        // pushes out the oldest. The list is saved only when it changed.
        if (!searchHistory.contains(contain.toUpperCase())) {
            searchHistory.add(0,contain.toUpperCase());
            if(searchHistory.size() > 7)
            {
                // The sublist is copied into a new list because a sublist view depends on its
                // backing list. The tag adapter still holds the old object after this.
                searchHistory = new ArrayList<>(searchHistory.subList(0, 7));
            }
            SharePreferenceUtils.saveObject(mContext, "product_search_history" + userId, searchHistory);
        }

        if(justSoft) {
            searchPurchased(contain);
            return;
        }
        searchLocal(contain);
    }

    /**
     * Each source is matched by case-insensitive substring on its name. The result list starts
     * with section header rows: item type 1 for head icons, 2 for devices, and 3 for hml icons
     * unless in lite mode. Each header is named EMPTY_NAME when its section found nothing. The
     * online icon matches follow, or a single type 0 EMPTY_NAME row when there are none.
     */
    private void searchLocal(String contain) {
        List<DeviceInfo> deviceSearchResult = new ArrayList<>();
        if(!CollectionUtils.isEmpty(deviceList)) {
            for (DeviceInfo icon_assets : deviceList) {
                if(icon_assets.getSoft_name().toLowerCase().contains(contain.toLowerCase()))
                {
                    deviceSearchResult.add(icon_assets);
                }
            }
        }

        List<CarIcon> headList = iconManager.getMaintenanceIcons(serialNo);
        List<CarIcon> headSearchResult = new ArrayList<>();
        if(!CollectionUtils.isEmpty(headList)) {
            for (CarIcon icon_assets : headList) {
                if(icon_assets.getName().toLowerCase().contains(contain.toLowerCase()))
                {
                    headSearchResult.add(icon_assets);
                }
            }
        }

        List<CarIcon> hmlList = iconManager.getHmlIcons();
        List<CarIcon> hmlSearchResult = new ArrayList<>();
        if(!CollectionUtils.isEmpty(hmlList)) {
            for (CarIcon icon_assets : hmlList) {
                if(icon_assets.getName().toLowerCase().contains(contain.toLowerCase()))
                {
                    hmlSearchResult.add(icon_assets);
                }
            }
        }

        List<CarIcon> searchResult = new ArrayList<>();

        // 分组标题项，名称为 empty 表示该分组无结果
        CarIcon headHeader = new CarIcon();
        headHeader.itmeType = 1;
        if (headSearchResult.isEmpty()) {
            headHeader.setName(SearchResultAdapter.EMPTY_NAME);
        }
        searchResult.add(headHeader);

        CarIcon deviceHeader = new CarIcon();
        deviceHeader.itmeType = 2;
        if (deviceSearchResult.isEmpty()) {
            deviceHeader.setName(SearchResultAdapter.EMPTY_NAME);
        }
        searchResult.add(deviceHeader);

        if (!com.renvenix.diagnose.Activity.AppConfig.isLiteVersion) {
            CarIcon hmlHeader = new CarIcon();
            hmlHeader.itmeType = 3;
            if (hmlSearchResult.isEmpty()) {
                hmlHeader.setName(SearchResultAdapter.EMPTY_NAME);
            }
            searchResult.add(hmlHeader);
        }

        // The online list is filtered in place with an iterator, removing entries from the very
        // list the manager returned.
        List<CarIcon> car_assets_search = com.renvenix.diagnose.module.icon.CarIconManager.getInstance(AppApplication.getContext()).getOnlineIcons(serialNo, false);

        if(car_assets_search != null && car_assets_search.size() > 0){
            Iterator<CarIcon> it = car_assets_search.iterator();
            while (it.hasNext()){
                CarIcon car_assets = it.next();
                if(!car_assets.getName().toLowerCase().contains(contain.toLowerCase()))
                {
                    it.remove();
                }
            }
        }

        // When every source is empty, the main list is sent as null so the view shows its empty
        // message, and the side lists are still passed, all empty. Example: a query that matches
        // two head icons and nothing else gives a head header, a device header named EMPTY_NAME,
        // an hml header named EMPTY_NAME unless in lite mode, and then one type 0 EMPTY_NAME row.
        if((car_assets_search == null || car_assets_search.isEmpty()) && deviceSearchResult.isEmpty() && headSearchResult.isEmpty() && hmlSearchResult.isEmpty()){
            mRootView.showSearchContent(null, headSearchResult, deviceSearchResult, hmlSearchResult);
        }else {
            if (car_assets_search != null && !car_assets_search.isEmpty()) {
                searchResult.addAll(car_assets_search);
            } else {
                CarIcon emptyRow = new CarIcon();
                emptyRow.itmeType = 0;
                emptyRow.setName(SearchResultAdapter.EMPTY_NAME);
                searchResult.add(emptyRow);
            }
            mRootView.showSearchContent(searchResult, headSearchResult, deviceSearchResult, hmlSearchResult);
        }
    }

    /**
     * Keeps only local icons whose name contains the query and whose isPurchased value equals "1".
     * With no match all four lists are null; otherwise the three side lists are empty.
     */
    private void searchPurchased(String contain) {
        List<CarIcon> car_assets_search = com.renvenix.diagnose.module.icon.CarIconManager.getInstance(AppApplication.getContext()).getLocalIcons(serialNo);

        if(car_assets_search != null && car_assets_search.size() > 0){
            Iterator<CarIcon> it = car_assets_search.iterator();
            while (it.hasNext()){
                CarIcon car_assets = it.next();
                if(!car_assets.getName().toLowerCase().contains(contain.toLowerCase()))
                {
                    it.remove();
                }
                else if(!TextUtils.equals(car_assets.getIsPurchased(), "1"))
                {
                    it.remove();
                }
            }
        }

        if(car_assets_search == null || car_assets_search.isEmpty() || car_assets_search.size() == 0){
            mRootView.showSearchContent(null, null, null, null);
        }else {
            mRootView.showSearchContent(car_assets_search, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
    }

    @Override
    public List<String> loadSearchHistory() {
        // Replaces the in-memory list with this user's stored one, or with a new empty list when
        // nothing is stored, and returns that same object.
        searchHistory = (List<String>) SharePreferenceUtils.getObject(mContext, "product_search_history" + userId);
        if(searchHistory == null)
            searchHistory = new ArrayList<>();
        return searchHistory;
    }

    @Override
    public List<String> getSearchHistory() {
        return searchHistory;
    }

    @Override
    public void clearSearchHistory() {
        // Stores null rather than an empty list, and loadSearchHistory turns null into a new empty
        // list. The in-memory list is cleared in place, so anything holding it sees it empty.
        SharePreferenceUtils.saveObject(mContext, "product_search_history" + userId, null);
        searchHistory.clear();
    }

    @Override
    public boolean isJustSoft() {
        return justSoft;
    }
}
