/*
 * Builds a store screen around one vertical RecyclerView whose CarIconAdapter mixes banner,
 * maintenance, device, HML and car-software rows, chosen by each CarIcon's itmeType. Ads come from
 * AdAndProductHelper and the device list from getHardList. Car icons come from CarIconManager and
 * arrive as the Pair carried by a successful CommonEvent of type 128 or 129, which is kept in
 * cachedPair. The reload logic in setUserVisibleHint runs only when the fragment is already
 * resumed, and onResume refreshes the cart badge only when it is already visible. The nested
 * adapters read fields such as bannerAds, deviceInfos, hmlSoftList, activityAd and tcodeAd at bind
 * time, so those fields must be set before rows are rebound.
 */
package com.evratix.thinksnsplus.modules.home.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.beans.ShopBanner;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.FileUtils2;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.shop.HmlSoftListActivity;
import com.renvenix.diagnose.activity.shop.ShopDeviceListActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconConstants;
import com.renvenix.diagnose.utils.DeviceSerialUtils;
import com.renvenix.framework.utils.Logger;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.utils.LogUtils;
import com.renvenix.session.CarIconManager;
import com.trycatch.mysnackbar.ScreenUtil;
import com.us.thinkcar.R;
import com.youth.banner.Banner;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideStokeTransform;
import com.evratix.baseproject.impl.imageloader.glide.transformation.RoundedCornersTransformation;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.ShopMainBannerLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMainFragment extends TSFragment {
    @BindView(R.id.vp_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_diagnose_title)
    TextView fragmentDiagnoseTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set when a type-2 row binds, and null until then; loadAds uses it to restart the carousel
     * with fresh type-1 images without rebinding the row.
     */
    private Banner banner;
    public CarIconManager carIconManager;
    private Random random;
    @BindView(R.id.bage_view)
    TextView bageViewCart;
    /**
     * Device serial read from the "serialNo" preference. It is re-read before most loads, and
     * setUserVisibleHint compares the previous value with the new one to detect a device switch.
     */
    private String serialNo;
    /**
     * Taken from cachedPair.first. removeTpmsIcons edits it in place, and filterCarIcons filters
     * from it, so it is the source list for every region filter.
     */
    private List<CarIcon> carIcons;
    @BindView(R.id.shop_car)
    RelativeLayout shopCar;
    /**
     * Payload of the last successful CommonEvent 128 or 129. Its first element is cast to
     * List<CarIcon>, and showCachedCarIcons reads it without a null check.
     */
    private Pair cachedPair;

    /**
     * Selected region tab: 0 all, 1 USA, 2 EUROPE, 3 ASIA, matching the radio buttons in bindItem.
     * It is reset to 0 each time new icons arrive in receiveEvent, because the rebuilt list is
     * unfiltered.
     */
    private int carCategory;
    /**
     * Replaced on every bind of a type-4 row with the list from CarIconManager.getHmlIcons().
     */
    private List<CarIcon> hmlSoftList;

    /**
     * These two flags gate the work. setUserVisibleHint reloads only if resumed is set, and
     * onResume updates the badge and spinner only if userVisible is set, so whichever event comes
     * second does its part.
     */
    private boolean resumed = false;
    private boolean userVisible = false;
    /**
     * Inflated once in initView. refreshHeaderAds then moves it into each new CarIconAdapter, so
     * every adapter shares the same view holding the activity and tcode ad slots.
     */
    private View headerView;
    private RecyclerView listRecyclerView;
    private RecyclerView deviceRecyclerView;
    /**
     * Only one of these two adapters is created per mode: the grid adapter below in simple mode,
     * this horizontal one otherwise. loadDeviceList pushes new data into whichever one exists.
     */
    DeviceAdapter deviceAdapter;
    com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter shopDeviceAdapter;
    /**
     * Backgrounds for the first-letter badge of software rows. One of the three is picked at
     * random on every bind, so a row's colour can change when it is rebound.
     */
    int[] cardColors = new int[]{R.drawable.shape_car_icon_red, R.drawable.shape_car_icon_org, R.drawable.shape_car_icon_blue};

    @Inject
    DiagRepositoryImpl shopService;

    /**
     * Type-1 ads shown by the type-2 carousel row. The list is cleared and refilled in place
     * rather than replaced, and a type-2 row skips its setup while the list is empty.
     */
    private List<AdBean.Advertising> bannerAds = new ArrayList<>();
    List<ShopBanner> shopBanners;
    /**
     * Each holds the first ad of type 4 or type 5, and is set to null when no such ad exists.
     * refreshHeaderAds removes the header entirely when both are null.
     */
    AdBean.Advertising activityAd;
    AdBean.Advertising tcodeAd;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FileUtils2.init runs on a plain background thread so fragment creation does not wait for
        // it. Nothing here joins that thread, so code that runs right after onCreate cannot assume
        // the init has finished.
        super.onCreate(savedInstanceState);
        new Thread() {
            @Override
            public void run() {
                FileUtils2.init(getActivity());
            }
        }.start();
        // The icon manager is a shared singleton. The random source picks the badge colours in
        // bindItem.
        carIconManager = CarIconManager.getInstance();
        random = new Random();
        // Fills placeholderList with ten blank entries.
        for (int i = 0; i < 10; i++) {
            placeholderList.add("");
        }
    }

    /**
     * Set to false each time the non-simple branch of setUserVisibleHint runs.
     */
    private boolean needsReload = true;

    @Override
    protected String setCenterTitle() {
        return getString(R.string.car_main);
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected boolean setUseStatusView() { return true; }

    @Override
    protected boolean setUseSatusbar() {
        return false;
    }

    @Override
    protected boolean showToolBarDivider() {
        return false;
    }

    @Override
    protected int setLeftImg() {
        return 0;
    }

    @Override
    public void onResume() {
        // Marks the fragment resumed before checking visibility; setUserVisibleHint reads this
        // flag to decide whether to reload.
        super.onResume();
        resumed = true;
        if (userVisible) {
            // The badge shows how many cart rows are stored for the current serial and is hidden
            // at zero. When the count is non-zero the DAO query runs twice, once for the test and
            // once for the text.
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            ShoppingCarDao shoppingCarDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
            if (shoppingCarDao.queryBySerialNo(serialNo).size() > 0) {
                bageViewCart.setText(shoppingCarDao.queryBySerialNo(serialNo).size() + "");
                bageViewCart.setVisibility(View.VISIBLE);
            } else {
                bageViewCart.setVisibility(View.GONE);
            }

            // If CarIconManager is still in state 102, the spinner is turned on so the pending
            // load is visible. Later receiveEvent, showCachedCarIcons, loadAds or, in simple mode,
            // loadDeviceList turn it off.
            if (CarIconManager.getInstance().state == 102 && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }

        Logger.debug("jordan", "carMainFragment onResume");
    }

    /**
     * Re-attaches the shared headerView to the given adapter and sizes its two ad slots for the
     * current edition. It must run after activityAd and tcodeAd are set, because it reads both.
     */
    public void refreshHeaderAds(CarIconAdapter adapter) {
        // With neither ad, the header is removed and nothing else happens. The surrounding try
        // also absorbs a null adapter in this branch.
        if (tcodeAd==null&&activityAd==null){
            try {
                adapter.removeAllHeaderView();
            } catch (Exception e) { }
            return;
        }

        if (adapter != null) {
            try {
                if (headerView != null) {
                    // A View can have only one parent, so headerView is detached from the
                    // container of its previous adapter before being added. Without this,
                    // addHeaderView would throw IllegalStateException the second time a list is
                    // built.
                    ViewGroup parent = (ViewGroup) headerView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    adapter.addHeaderView(headerView);
                }
            } catch (Exception e) {
                LogUtils.d("ad header", e.toString());
            }

            View rl_activity = headerView.findViewById(R.id.rl_activity);
            View rl_tcode = headerView.findViewById(R.id.rl_tcode);
            ImageView ivTcode = headerView.findViewById(R.id.iv_tcode);

            // In the allow-soft edition the activity and tcode slots sit side by side. Each gets
            // half the width left after the side padding and gap. With a 1080 px screen, dp_14 at
            // 42 px and dp_5 at 15 px: (1080 − 84 − 15) / 2 = 490 px wide, and 490 / 2.12 = 231 px
            // high.
            if (AppConfig.isAllowSoftEdition()) {
                rl_activity.setVisibility(View.VISIBLE);
                bindActivityImage(headerView.findViewById(R.id.iv_activity));

                int itemWidth = (int) ((ScreenUtil.getScreenWidth(getContext()) - 2 * getResources().getDimension(R.dimen.dp_14) - getResources().getDimension(R.dimen.dp_5)) / 2.0f);
                int height = (int) (itemWidth / 2.12f);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_activity.getLayoutParams();
                layoutParams.height = height;
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_5);
                rl_activity.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = rl_tcode.getLayoutParams();
                layoutParams2.height = height;
                rl_tcode.setLayoutParams(layoutParams2);
            } else {
                // Otherwise only the tcode slot shows, spanning the full padded width. With the
                // same figures that is (1080 − 84) / 4.44 = 224 px high.
                rl_activity.setVisibility(View.GONE);

                int screenWidth = (int) (ScreenUtil.getScreenWidth(getContext()) - 2 * getResources().getDimension(R.dimen.dp_14));
                int height = (int) (screenWidth / 4.44f);

                ViewGroup.LayoutParams layoutParams = rl_tcode.getLayoutParams();
                layoutParams.height = height;
                rl_tcode.setLayoutParams(layoutParams);
            }
            // Runs in both editions; bindTcodeImage leaves the slot untouched when tcodeAd has no
            // image.
            bindTcodeImage(ivTcode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that a visibility change arriving while paused does not trigger the reload in
        // setUserVisibleHint.
        resumed = false;
        Logger.debug("jordan", "carMainFragment onPause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("jordan", "carMainFragment setUserVisibleHint:" + isVisibleToUser + "   isOnresume:" + resumed);
        // Stored first so that the next onResume knows to refresh the badge.
        userVisible = isVisibleToUser;
        // The reload runs only on a fragment that is both visible and resumed. A hint that arrives
        // while paused just records the flag, and onResume later handles only the badge and
        // spinner.
        if (isVisibleToUser && resumed) {
            StatusBarUtils.transparencyBar(mActivity);
            initStatusBar(true, null);
            // Keeps the previous serial so that a device switch can be detected below.
            String oldSerialNo = serialNo;
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            ShoppingCarDao shoppingCarDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
            if (shoppingCarDao.queryBySerialNo(serialNo).size() > 0) {
                bageViewCart.setText(shoppingCarDao.queryBySerialNo(serialNo).size() + "");
                bageViewCart.setVisibility(View.VISIBLE);
            } else {
                bageViewCart.setVisibility(View.GONE);
            }


            // In simple mode the list is rebuilt from scratch with only the banner and device
            // rows. Then ads and devices are requested, and car icons too unless a load is already
            // in state 102.
            if (isSimpleMode()) {
                // Counts as a switch only when both serials are set and they differ. For example,
                // an old serial A and a new serial B give true, while a first read with no old
                // serial gives false.
                boolean isSerialChanged = !TextUtils.isEmpty(oldSerialNo) && !TextUtils.isEmpty(serialNo) && !TextUtils.equals(serialNo, oldSerialNo);
                if (isSerialChanged || isAdapterEmpty() || AppConfig.inAppPurchase) {
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof CarIconAdapter) {
                        ((CarIconAdapter) mRecyclerView.getAdapter()).removeAllHeaderView();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).getData().clear();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }

                    // Every new adapter starts with a type-2 banner row and a type-3 device row.
                    // Maintenance, HML and software rows are added only by receiveEvent or
                    // showCachedCarIcons.
                    CarIconAdapter adapter = new CarIconAdapter();
                    mRecyclerView.setAdapter(adapter);
                    CarIcon shopBanner = new CarIcon();
                    shopBanner.itmeType = 2;
                    adapter.addData(shopBanner);

                    CarIcon deviceTitle = new CarIcon();
                    deviceTitle.itmeType = 3;
                    adapter.addData(deviceTitle);
                    loadAds(false);
                    loadDeviceList();
                    if (CarIconManager.getInstance().state != 102) {
                        carIconManager.refreshCarIcons(serialNo);
                    }
                }
            } else {
                // In this branch the allow-soft prompt is requested on every visible-and-resumed
                // transition, not only when the list is rebuilt.
                if (CarIconManager.getInstance().state == 102) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                loadAllowSoftInfo();
                needsReload = false;
                // Clears the application-wide shop refresh flag, since this branch is about to
                // decide on a reload itself.
                AppApplication.needRefreshShop = false;
                boolean isSerialChanged = !TextUtils.isEmpty(oldSerialNo) && !TextUtils.isEmpty(serialNo) && !TextUtils.equals(serialNo, oldSerialNo);
                // Unlike the simple branch, this one clears the existing adapter in place instead
                // of installing a new one.
                if (isSerialChanged || isAdapterEmpty()) {
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof CarIconAdapter) {
                        ((CarIconAdapter) mRecyclerView.getAdapter()).getData().clear();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).removeAllHeaderView();
                    }
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                    if (CarIconManager.getInstance().state != 102) {
                        carIconManager.refreshCarIcons(serialNo);
                    }
                    loadAds(false);
                    loadDeviceList();
                }
            }
        } else if (mActivity != null) {
            if (mRootView == null) {
                return;
            }
            StatusBarUtils.transparencyBar(mActivity);
            mRootView.setFitsSystemWindows(false);
        }
    }

    /**
     * Simple mode means none of the allow-soft, standard or self-set editions applies and in-app
     * purchase is off. It decides which rows are added and which device adapter is used.
     */
    private boolean isSimpleMode() {
        return !AppConfig.isAllowSoftEdition() && !AppConfig.isStandardEdition() && !AppConfig.isSelfSetEdition() && !AppConfig.inAppPurchase;
    }

    /**
     * Combines several requests with Observable.zip, which emits only after every source has
     * emitted once. The combined Pair then drives the soft-selection dialog.
     */
    private void loadAllowSoftInfo() {
        String udid = CommonUtils.getUdid(getActivity());
        Observable<ConfAllowSoftResult> allowedSoftsObservable = shopService.getAllowedSofts(serialNo, udid).subscribeOn(Schedulers.io());
        Observable<BaseResult<ConfAllowSoftResult>> selfSetNumObservable = shopService.getSelfSetNum().subscribeOn(Schedulers.io());
        Observable<Pair> allowSoftInfoObservable;
        // Allow-soft edition: a checkSoftAll result of 1 yields null, so no dialog appears.
        // Otherwise the allowed-softs result is paired with the serial's soft list.
        if (AppConfig.isAllowSoftEdition()) {
            Observable<BaseResult<Integer>> checkSoftAllObservable = shopService.getApiService().checkSoftAll(serialNo).subscribeOn(Schedulers.io());
            Observable<BaseResult<List<String>>> snSoftListObservable = shopService.getApiService().getSnSoftList(serialNo).subscribeOn(Schedulers.io());
            allowSoftInfoObservable = Observable.zip(checkSoftAllObservable, allowedSoftsObservable, snSoftListObservable, (result1, result2, result3) -> {
                int type = result1.getData();
                if (type == 1) {
                    return null;
                } else {
                    return Pair.create(result2, result3);
                }
            });
        } else if (AppConfig.isSelfSetEdition()) {
            Observable<BaseResult<Integer>> checkSoftAllObservable = shopService.getApiService().checkSoftAll(serialNo).subscribeOn(Schedulers.io());
            Observable<BaseResult<List<String>>> snSoftListObservable = shopService.getApiService().getSnSoftList(serialNo).subscribeOn(Schedulers.io());
            allowSoftInfoObservable = Observable.zip(checkSoftAllObservable, selfSetNumObservable, snSoftListObservable, (result1, result2, result3) -> {
                int type = result1.getData();
                if (type == 1) {
                    return null;
                } else {
                    if (result2.getData() == null)
                        return null;
                    return Pair.create(result2.getData(), result3);
                }
            });
        } else {
            Observable<BaseResult<List<String>>> snSoftListObservable = shopService.getApiService().getSnSoftList(serialNo).subscribeOn(Schedulers.io());
            allowSoftInfoObservable = Observable.zip(allowedSoftsObservable, snSoftListObservable, Pair::create);
        }

        // bindToLifecycle ends the stream with the fragment's lifecycle, and addSubscrebe records
        // the subscription. Results are observed on the main thread because they may open a
        // dialog.
        addSubscrebe(allowSoftInfoObservable.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        showSoftDialog((Pair)data);
                    }

                    // Only the first element of the Pair is read. The dialog appears when the
                    // allowed selection count is above zero; for example, a count of 3 shows the
                    // choose_soft message with 3.
                    protected void showSoftDialog(Pair pair) {
                        if (pair == null)
                            return;
                        ConfAllowSoftResult confAllowSoftResult = (ConfAllowSoftResult) pair.first;
                        if (confAllowSoftResult == null || !confAllowSoftResult.isSuccess()) {
                            return;
                        }
                        int max = confAllowSoftResult.getAllowSelectSoftSize();
                        if (max > 0) {
                            String msg = getString(R.string.choose_soft, max);
                            SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 3, new SnRegsterDialog.OnSnRegisterListener() {
                                @Override
                                public void onSnRegister(int type) {
                                    // Choice 2 opens ShopSoftListActivity with flag 6, the max
                                    // count and snType 0. Any other choice just closes the dialog.
                                    if (type == 2) {
                                        startActivity(new Intent(mActivity, ShopSoftListActivity.class).putExtra("flag",
                                                6).putExtra("max", max).putExtra("snType", 0));
                                    }
                                }
                            });
                            dialog.setMessage(msg);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The centre loading view is hidden once the stream completes.
                        hideCenterLoading();
                    }
                })
        );

    }

    @Override
    protected int setToolBarBackgroud() {
        return R.color.bgColor;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_home_shop;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // Injection must come first, because loadDeviceList and loadAds below use shopService.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);

        initRefreshViews();
        // Inflated against the list's parent only to get layout params, and not attached;
        // refreshHeaderAds attaches it later. The dp_14 side padding matches the width that
        // refreshHeaderAds subtracts when sizing the slots.
        headerView = getLayoutInflater().inflate(R.layout.head_thinkstore_top, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.setPadding((int) getResources().getDimension(R.dimen.dp_14), 0, (int) getResources().getDimension(R.dimen.dp_14), 0);

        // The starting adapter holds the banner and device rows, so the screen has content while
        // data loads.
        CarIconAdapter adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        CarIcon shopBanner = new CarIcon();
        shopBanner.itmeType = 2;
        adapter.addData(shopBanner);

        CarIcon deviceTitle = new CarIcon();
        deviceTitle.itmeType = 3;
        adapter.addData(deviceTitle);
        loadDeviceList();
        loadAds(false);
        mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(getContext(), setToolBarBackgroud()));
        // Car icons are requested 500 ms later through loadShopData(true), posted on a Handler for
        // the current looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShopData(true);
            }
        }, 500);
    }

    private void initRefreshViews() {
        if (mRecyclerView != null) {
            configureRecycler(mRecyclerView, new LinearLayoutManager(getActivity()));
        }
        // The spinner starts at -20 px and rests at 100 px, and a pull of 300 px triggers a
        // refresh.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.themeColor);

        // A pull re-reads the serial and requests icons, ads with refresh true (so header ads are
        // rebuilt) and devices. Both mode branches make the same calls.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                carIconManager.refreshCarIcons(serialNo);
                if (isSimpleMode()) {
                    loadAds(true);
                    loadDeviceList();
                } else {
                    loadAds(true);
                    loadDeviceList();
                }
            }
        });

        mSwipeRefreshLayout.setNestedScrollingEnabled(true);
    }

    /**
     * 配置RecyclerView的基本属性
     */
    private void configureRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // Shared by the main list and each nested list. It keeps ten off-screen item views cached
        // and turns on a high-quality drawing cache.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs on the main thread. Only successful events of type 128 or 129 are handled, and their
     * data is the Pair whose first element is the car icon list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        if (commonEvent == null) {
            return;
        }
        if (commonEvent.isSuccessful()) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            if ((commonEvent.getEventType() == 129 || commonEvent.getEventType() == 128)) {
                // The spinner stops as soon as icons arrive, before the ad request below finishes.
                mSwipeRefreshLayout.setRefreshing(false);
                cachedPair = (Pair) commonEvent.getData();
                if (cachedPair == null) return;
                carCategory = 0;
                // Ads are fetched with refresh true. Success builds the list with ad rows, and
                // failure falls back to showCachedCarIcons, which adds no banner row.
                AdAndProductHelper.INSTANCE.getRefreshAll(shopService, true, new AdAndProductHelper.AdConfigListener() {
                    @Override
                    public void onSuccess(Object data) {
                        handleAds((AdBean) data);
                    }

                    @Override
                    public void onSubscribe(@NotNull Subscription subscription) {
                        addSubscrebe(subscription);
                    }

                    // Builds a new adapter in a fixed order: banner (if type-1 ads exist),
                    // maintenance row (not simple mode, with maintenance icons), device title, HML
                    // title (not simple mode, HML serial), then software rows (not simple mode).
                    public void handleAds(@Nullable AdBean adBean) {
                        CarIconAdapter adapter = new CarIconAdapter();
                        mRecyclerView.setAdapter(adapter);

                        carIcons = (List<CarIcon>) cachedPair.first;

                        // TPMS icons are removed from the shared list before any rows are added.
                        removeTpmsIcons();

                        List<CarIcon> myCarIcons = CarIconManager.getInstance().getMaintenanceIcons(serialNo);

                        List<AdBean.Advertising> topBanners = adBean == null ? null : adBean.getAdvertising();
                        // The first assignment is overwritten at once. From here topBanners holds
                        // the type-1 ads, and the same variable is then reused for types 5, 4 and
                        // 2.
                        topBanners = adBean == null ? null : AdAndProductHelper.INSTANCE.getAdvertingByType(1, adBean.getAdvertising());
                        if (adBean != null && topBanners != null && topBanners.size() > 0) {
                            bannerAds.clear();
                            bannerAds.addAll(topBanners);
                            CarIcon shopBanner = new CarIcon();
                            shopBanner.itmeType = 2;
                            adapter.addData(shopBanner);
                        }

                        if (!isSimpleMode()) {
                            CarIcon myCar = new CarIcon();
                            myCar.itmeType = 1;
                            if (myCarIcons != null && myCarIcons.size() > 0) {
                                adapter.addData(myCar);
                            }
                        }

                        topBanners = adBean == null ? null : AdAndProductHelper.INSTANCE.getAdvertingByType(5, adBean.getAdvertising());

                        if (adBean != null && topBanners != null && topBanners.size() > 0) {
                            tcodeAd = topBanners.get(0);
                        } else {
                            tcodeAd = null;
                        }

                        topBanners = adBean == null ? null : AdAndProductHelper.INSTANCE.getAdvertingByType(4, adBean.getAdvertising());
                        if (adBean != null && topBanners != null && topBanners.size() > 0) {
                            activityAd = topBanners.get(0);
                        } else {
                            activityAd = null;
                        }

                        // Type 2: the first image of the first ad is downloaded and handed to
                        // saveLaunchImage. With no type-2 ad, the stored launch image file is
                        // removed, while an ad with no images changes nothing.
                        topBanners = adBean == null ? null : AdAndProductHelper.INSTANCE.getAdvertingByType(2, adBean.getAdvertising());

                        if (adBean != null && topBanners != null && topBanners.size() > 0) {
                            AdBean.Advertising advertising = topBanners.get(0);

                            if (!CollectionUtils.isEmpty(advertising.getImg()))
                            Glide.with(getContext()).load(advertising.getImg().get(0)).downloadOnly(new BaseTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    saveLaunch(resource, glideAnimation);
                                }

                                private void saveLaunch(File resource, GlideAnimation<? super File> glideAnimation) {
                                    AdAndProductHelper.INSTANCE.saveLaunchImage(resource);
                                }

                                @Override
                                public void getSize(SizeReadyCallback cb) {
                                    // Passing SIZE_ORIGINAL on both axes makes Glide fetch the
                                    // file at full size instead of waiting for a view size.
                                    cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                                }
                            });
                        } else {
                            AdAndProductHelper.INSTANCE.removeLaunchImageFile();
                        }

                        CarIcon deviceTitle = new CarIcon();
                        deviceTitle.itmeType = 3;
                        adapter.addData(deviceTitle);
                        // The HML row needs a non-simple mode and a serial that DeviceSerialUtils
                        // accepts as HML.
                        if (!isSimpleMode() && DeviceSerialUtils.isHmlSerial(serialNo)) {
                            CarIcon hmlTitle = new CarIcon();
                            hmlTitle.itmeType = 4;
                            adapter.addData(hmlTitle);
                        }

                        if (carIcons != null && !isSimpleMode()) {
                            adapter.addData(carIcons);
                        }

                        // Header ads are attached last, after tcodeAd and activityAd have been
                        // assigned above.
                        refreshHeaderAds(adapter);
                    }

                    @Override
                    public void onFail(@NotNull String error, int errorCode) {
                        showCachedCarIcons();
                    }
                });
            }
        }
    }

    /**
     * Loads the first activity image with 16 px rounded corners, using a 20% thumbnail first, and
     * makes a tap open the activity page in CustomWEBActivity.
     */
    private void bindActivityImage(ImageView activityImage) {
        if (activityAd != null && activityAd.getImg() != null && activityAd.getImg().size() > 0) {
            String imageUrl = activityAd.getImg().get(0);
            Glide.with(getActivity())
                    .load(imageUrl)
                    .thumbnail(0.2f)
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(AppApplication.getContext(),
                            16, 0, RoundedCornersTransformation.CornerType.ALL)})
                    .placeholder(R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shape_default_image)
                    .into(activityImage);

            activityImage.setOnClickListener(v -> {
                // Without a stored serial, the register dialog is shown instead and no page opens.
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity).getString("serialNo"))) {//弹出注册框
                    showRegisterDialog();
                    return;
                }
                if (TextUtils.isEmpty(imageUrl) || activityAd == null) {
                    return;
                }
                // The page URL gets fixed client parameters plus the session's cc and tokens, the
                // serial and the language, all appended to activityAd's URL after a '?'.
                String link = activityAd.getUrl() + "?client_type=1&apk_bit=64&order_type=0&app_name=DemoApp&cc=" + AppApplication.getAuthBean().getCc()
                        + "&appToken=" + AppApplication.getAuthBean().getGoloToken() + "&token=" + AppApplication.getAuthBean().getToken()
                        + "&serialNo=" + serialNo + "&lang=" + LanguageUtils.getLanguage();
                LogUtils.d("morgan", "img_link == " + activityAd.getUrl());
                String productInfo = "";
                String resetInfo = "";
                // Each non-expired cached icon with an empty psoft package id adds its soft id and
                // a comma. Package ids starting with RESET go to reset_info and the rest to
                // product_info. For example, soft ids 11 (package X) and 12 (package RESET1) give
                // product_info "11," and reset_info "12,".
                List<CarIcon> allCacheCarIconList = CarIconManager.getInstance().allCarIcons;
                if (allCacheCarIconList != null && !allCacheCarIconList.isEmpty()) {
                    CarIcon carIcon;
                    for (int i = 0; i < allCacheCarIconList.size(); i++) {
                        carIcon = allCacheCarIconList.get(i);
                        if (carIcon != null && !carIcon.isExpired() && TextUtils.isEmpty(carIcon.getPsoftPackageId())) {//去掉需要续费的carIcon
                            LogUtils.d("morgan", "去掉需要续费的 carIcon SoftId == " + carIcon.getSoftId() + " name == " + carIcon.getName() + " softPackageId == " + carIcon.getSoftPackageId());
                            if (carIcon.getSoftPackageId() != null && carIcon.getSoftPackageId().startsWith("RESET")) {
                                resetInfo = resetInfo + carIcon.getSoftId() + ",";
                                continue;
                            }
                            productInfo = productInfo + carIcon.getSoftId() + ",";
                        }
                    }
                }
                // Each list is appended only when at least one id was collected.
                if (!TextUtils.isEmpty(productInfo)) {
                    link = link + "&product_info=" + productInfo;
                }
                if (!TextUtils.isEmpty(resetInfo)) {
                    link = link + "&reset_info=" + resetInfo;
                }
                LogUtils.d("morgan", "product_info == " + productInfo + " reset_info == " + resetInfo);
                CustomWEBActivity.start(getActivity(), new String[]{link, ""});
            });
        }
    }

    /**
     * Uses the same image treatment as the activity slot. A tap opens tcodeAd's URL with the
     * serial and has no registration check.
     */
    private void bindTcodeImage(ImageView ivTcode) {
        if (tcodeAd != null && tcodeAd.getImg() != null && tcodeAd.getImg().size() > 0) {
            Glide.with(getActivity())
                    .load(tcodeAd.getImg().get(0)).thumbnail(0.2f)
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(AppApplication.getContext(),
                            16, 0, RoundedCornersTransformation.CornerType.ALL)})
                    .placeholder(R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shape_default_image)
                    .into(ivTcode);
            ivTcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tcodeAd != null && !CollectionUtils.isEmpty(tcodeAd.getImg())) {
                        CustomWEBActivity.start(getActivity(), tcodeAd.getUrl(), serialNo);
                    }
                }
            });
        }
    }

    /**
     * Fallback when the ad request fails: it rebuilds the list from cachedPair with no banner row
     * and without checking simple mode. So the maintenance, HML and software rows can appear in
     * any edition.
     */
    private void showCachedCarIcons() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        mSwipeRefreshLayout.setRefreshing(false);
        CarIconAdapter adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        // cachedPair is non-null on this path, because receiveEvent returns before the ad request
        // when it is null.
        carIcons = (List<CarIcon>) cachedPair.first;
        removeTpmsIcons();
        List<CarIcon> myCarIcons = CarIconManager.getInstance().getMaintenanceIcons(serialNo);
        CarIcon myCar = new CarIcon();
        myCar.itmeType = 1;
        if (myCarIcons != null && myCarIcons.size() > 0) {
            adapter.addData(myCar);
        }
        CarIcon deviceTitle = new CarIcon();
        deviceTitle.itmeType = 3;
        adapter.addData(deviceTitle);
        if (DeviceSerialUtils.isHmlSerial(serialNo)) {
            CarIcon hmlTitle = new CarIcon();
            hmlTitle.itmeType = 4;
            adapter.addData(hmlTitle);
        }

        if (carIcons != null) {
            adapter.addData(carIcons);
        }

        refreshHeaderAds(adapter);
    }

    /**
     * Removes every type-0 row and appends carIcons filtered by region. The other rows keep their
     * places, so the first software row lands where it was, which is the position bindItem uses to
     * choose the header row.
     */
    private void filterCarIcons(String region) {
        if (mRecyclerView.getAdapter() == null)
            return;
        if (!(mRecyclerView.getAdapter() instanceof CarIconAdapter))
            return;
        CarIconAdapter adapter = (CarIconAdapter) mRecyclerView.getAdapter();

        Iterator<CarIcon> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().itmeType == 0) {
                iterator.remove();
            }
        }
        adapter.addData(CarIconManager.getInstance().filterByRegion(carIcons, region));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Multi-type adapter for the main list. headerPosition stores the layout position of the first
     * type-0 row ever bound, and headerPending stays true until that position is recorded. Neither
     * is ever reset, so only a new adapter records a new position.
     */
    public class CarIconAdapter extends BaseQuickAdapter {
        /**
         * title的位置
         */
        int headerPosition;
        /**
         * 是否还需要记录headerPosition
         */
        boolean headerPending = true;

        public CarIconAdapter() {
            super(new ArrayList<CarIcon>());
            setMultiTypeDelegate(new MultiTypeDelegate<CarIcon>() {

                @Override
                protected int getItemType(CarIcon carIcon) {
                    return itemType(carIcon);
                }

                private int itemType(CarIcon carIcon) {
                    //返回itemview的id
                    return carIcon.itmeType;
                }
            });

            // Types 0 to 4 map to the software item, maintenance row, banner, device row and HML
            // row layouts; bindItem switches on the same numbers.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.shop_mian_list_item)
                    .registerItemType(1, R.layout.shop_recyclerview_item)
                    .registerItemType(2, R.layout.shop_recyclerview_banner_item)
                    .registerItemType(3, R.layout.shop_recyclerview_device_item)
                    .registerItemType(4, R.layout.shop_recyclerview_hml_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            CarIcon carIcon = (CarIcon) item;
            bindItem(holder, carIcon);
        }

        protected void bindItem(BaseViewHolder holder, final CarIcon carIcon) {
            // Binds by view type. Nested lists get a new adapter on every bind, so scroll
            // positions inside them are not kept.
            switch (holder.getItemViewType()) {
                case 1:
                    // Maintenance row: a horizontal list of the serial's maintenance icons. Its
                    // right title opens ShopSoftListActivity with flag 2.
                    RecyclerView recyclerView = holder.getView(R.id.head_recycler);
                    configureRecycler(recyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    holder.setText(R.id.left_title, getString(R.string.shop_maintenance_software));
                    holder.setVisible(R.id.right_title, true);
                    List<CarIcon> recycleIcons = CarIconManager.getInstance().getMaintenanceIcons(serialNo);
                    CarIconResetAdapter carIconResetAdapter = new CarIconResetAdapter();
                    recyclerView.setAdapter(carIconResetAdapter);
                    carIconResetAdapter.setNewData(recycleIcons);
                    holder.setOnClickListener(R.id.right_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 2));
                        }
                    });
                    break;
                case 2:
                    // The bound view is stored in the field so loadAds can restart it later. With
                    // no type-1 ads the row is left unsized and not started.
                    banner = holder.getView(R.id.banner);
                    if (banner == null || bannerAds == null || bannerAds.size() <= 0)
                        return;
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    // Height is the padded width over 2.3. With a 1080 px screen and dp_17 at 51
                    // px: (1080 − 102) / 2.3 = 425 px.
                    int screenWidth = (int) (ScreenUtil.getScreenWidth(getContext()) - 2 * getResources().getDimension(R.dimen.dp_17));
                    int height = (int) (screenWidth / 2.3f);
                    layoutParams.height = height;
                    banner.setLayoutParams(layoutParams);

                    banner.setImages(bannerAds).setImageLoader(new ShopMainBannerLoader()).start();
                    break;
                case 3:
                    // Device row: the nested list is stored so its adapter can be swapped. The
                    // title gets a top padding of 16 px.
                    deviceRecyclerView = holder.getView(R.id.device_recycler);
                    holder.setText(R.id.left_title, getString(R.string.shop_device_title));
                    holder.getView(R.id.left_title).setPadding(0, 16, 0, 0);

                    holder.setOnClickListener(R.id.right_title, v -> {
                        startActivity(new Intent(getActivity(), ShopDeviceListActivity.class));
                    });

                    // Simple mode uses a two-column grid with its top margin removed. Other modes
                    // use a horizontal single row.
                    if (isSimpleMode()) {
                        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) deviceRecyclerView.getLayoutParams();
                        layoutParams1.setMargins(layoutParams1.leftMargin, 0, layoutParams1.rightMargin, layoutParams1.bottomMargin);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        configureRecycler(deviceRecyclerView, gridLayoutManager);
                        shopDeviceAdapter = new com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter();
                        deviceRecyclerView.setAdapter(shopDeviceAdapter);
                        shopDeviceAdapter.setNewData(deviceInfos);
                    } else {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        configureRecycler(deviceRecyclerView, linearLayoutManager);
                        deviceAdapter = new DeviceAdapter();
                        deviceRecyclerView.setAdapter(deviceAdapter);
                        deviceAdapter.setNewData(deviceInfos);
                    }
                    break;
                case 0:
                    // The first software row ever bound records its position; only a row at that
                    // position shows the title and region tabs.
                    if (headerPending) {
                        headerPosition = holder.getLayoutPosition();
                        headerPending = false;
                    }
                    //显示区域标头
                    if (holder.getLayoutPosition() - headerPosition == 0) {
                        holder.setVisible(R.id.left_title, true);
                        holder.setVisible(R.id.rg_type, true);
                        holder.setText(R.id.left_title, getString(R.string.shop_vehicle_diagnose_software));

                        RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.rg_type);
                        // The listener is removed before the checked button is restored, so
                        // setChecked does not run filterCarIcons during binding. It is added again
                        // afterwards.
                        radioGroup.setOnCheckedChangeListener(null);
                        switch (carCategory) {
                            case 0:
                                holder.setChecked(R.id.rb_all, true);
                                break;
                            case 1:
                                holder.setChecked(R.id.rb_american, true);
                                break;
                            case 2:
                                holder.setChecked(R.id.rb_european, true);
                                break;
                            case 3:
                                holder.setChecked(R.id.rb_asian, true);
                                break;
                            default:
                                break;
                        }
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                                switch (radioButtonId) {
                                    case R.id.rb_all:
                                        carCategory = 0;
                                        filterCarIcons(CarIconConstants.REGION_ALL);
                                        break;
                                    case R.id.rb_american:
                                        carCategory = 1;
                                        filterCarIcons("USA");
                                        break;
                                    case R.id.rb_european:
                                        carCategory = 2;
                                        filterCarIcons("EUROPE");
                                        break;
                                    case R.id.rb_asian:
                                        carCategory = 3;
                                        filterCarIcons("ASIA");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {//隐藏不是标头的
                        // BaseQuickAdapter's setGone(id, false) hides a view with GONE, and
                        // setGone(id, true) makes it visible.
                        holder.setGone(R.id.left_title, false);
                        holder.setGone(R.id.right_title, false);
                        holder.setGone(R.id.rg_type, false);
                    }
                    // Price rules: expired icons show the free label when getIsFree is 1, and
                    // otherwise the renew label on a grey button.
                    if (carIcon.isExpired()) {
                        holder.setGone(R.id.price, true);
                        if ((carIcon.getIsFree() == 1)) {//免费图标显示“免费”
                            holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                            holder.setText(R.id.price, R.string.free);
                        } else {
                            holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                            holder.setText(R.id.price, R.string.soft_renew);
                        }
                    } else if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {//购买过的就显示“打开”
                        holder.setGone(R.id.price, true);
                        if (AppConfig.inAppPurchase) {
                            holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                            holder.setText(R.id.price, R.string.soft_open);
                        } else if ((carIcon.getIsFree() == 1)) {//免费图标显示“免费”
                            holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                            holder.setText(R.id.price, R.string.free);
                        } else {
                            holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                            holder.setText(R.id.price, R.string.soft_open);
                        }
                    } else {
                        // Not expired and not purchased: with no price the button reads open, and
                        // otherwise setUpMoneyText formats the price. The button is visible in
                        // every case.
                        holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                            if (StringUtils2.isEmpty(carIcon.getPrice())) {
                                holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                                holder.setText(R.id.price, getString(R.string.soft_open));
                                holder.setGone(R.id.price, true);
                            } else {
                                SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), carIcon.getPrice());
                                holder.setGone(R.id.price, true);
                            }
                    }

                    holder.setText(R.id.name, carIcon.getName());
                    // The badge text is the first character of the name, in a gradient from white
                    // to color_80ffffff. An empty name skips setText, so a recycled view keeps its
                    // old letter.
                    if (carIcon.getName().length() > 0) {
                        String first = carIcon.getName().substring(0, 1);
                        holder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(first, getColor(com.launch.core.R.color
                        .white), getColor(R.color.color_80ffffff)));
                    }
                    holder.setBackgroundRes(R.id.icon_name, cardColors[random.nextInt(3)]);
                    // Shows the version and the formatted file size separated by " | ".
                    holder.setText(R.id.version_code, carIcon.getVersionNo() + " | " + CommonUtils.formatFileSize(carIcon.getFileSize()));

                    // A tap on the row or the price logs a click under
                    // key_store_maintenance_software, then routes to /soft/detail with flag 1 and
                    // the icon as a serializable extra.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageBean messageBean = new MessageBean();
                            messageBean.setName(carIcon.getName());
                            messageBean.setVin("");
                            messageBean.setErrorMsg("");
                            messageBean.setStatus("");
                            StatisticsUtils.click("key_store_maintenance_software", messageBean);
                            ARouter.getInstance()
                                    .build("/soft/detail")
                                    .withInt("flag",1)
                                    .withSerializable("car",carIcon)
                                    .navigation();

                        }
                    };
                    holder.getView(R.id.cl_item).setOnClickListener(onClickListener);
                    holder.getView(R.id.price).setOnClickListener(onClickListener);
                    // The listener is set on every software row, but non-header rows have
                    // right_title hidden above.
                    holder.setOnClickListener(R.id.right_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 1));
                        }
                    });
                    break;
                case 4:
                    // HML row: a vertical nested list from getHmlIcons. Its right title opens
                    // HmlSoftListActivity.
                    RecyclerView hmlRecyclerView = holder.getView(R.id.hml_recycler);
                    configureRecycler(hmlRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    holder.setText(R.id.left_title, getString(R.string.shop_hml_software));
                    holder.setVisible(R.id.right_title, true);
                    // HmlAdapter.getItemCount reads this field. On a null list any earlier
                    // adapter is detached before the break, so none reads it.
                    hmlSoftList = CarIconManager.getInstance().getHmlIcons();

                    if (hmlSoftList == null) {
                        hmlRecyclerView.setAdapter(null);
                        break;
                    }

                    HmlAdapter hmlAdapter = new HmlAdapter();
                    hmlRecyclerView.setAdapter(hmlAdapter);
                    hmlAdapter.setNewData(hmlSoftList);
                    holder.setOnClickListener(R.id.right_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), HmlSoftListActivity.class));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * ButterKnife routes the three toolbar views here. The cart view opens SoftDetailActivity with
     * flag 2, and the search button opens ProductSearchActivity.
     */
    @OnClick({R.id.shop_car, R.id.iv_search_weibo, R.id.btn_search})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.shop_car:
                intent = new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2);
                break;
            case R.id.iv_search_weibo:
                // No intent is built here, so the null check below starts nothing.
                break;
            case R.id.btn_search:
                intent = new Intent(getActivity(), ProductSearchActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Adapter for ShopBanner items. Each image is sized from a w/h query on its URL, loaded with
     * rounded corners, and a tap opens its link in CustomWEBActivity.
     */
    public class BannerAdapter extends BaseQuickAdapter {

        public BannerAdapter() {
            super(R.layout.socialize_share_menu_item, new ArrayList<ShopBanner>());
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindBanner(holder, (ShopBanner) item);
        }

        protected void bindBanner(BaseViewHolder holder, final ShopBanner shopBanner) {
            if (shopBanner != null) {
                int width = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_150);
                int height = 0;
                // Reads sizes from the query, first parameter then second. For
                // ".../a.jpg?w=600&h=300" with dp_150 at 450 px: 450 × 600 / 300 = 900. A zero
                // size leaves it at 0.
                String[] extras = shopBanner.getImg_url().split("\\?");
                if (extras.length > 1) {
                    String[] datas = extras[1].split("&");
                    int originW = Integer.parseInt(datas[0].split("=")[1]);
                    int originH = Integer.parseInt(datas[1].split("=")[1]);
                    if (originW != 0 && originH != 0) {
                        height = width * originW / originH;
                    }
                } else {
                    // With no query the fixed ratio applies: 450 × 1200 / 630 = 857 in integer
                    // maths.
                    height = width * 1200 / 630;//推荐大小，按照图片比例大小获取宽
                }

                Glide.with(getActivity())
                        .load(shopBanner.getImg_url())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .transform(new RoundedCornersTransformation(mContext, 16, 0, RoundedCornersTransformation.CornerType.ALL))
                        .override(height, width)
                        .centerCrop()
                        .placeholder(new com.renvenix.utils.PlaceholderDrawable(getResources(), R.mipmap.adv_img_default))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.shape_cursor_drawable_theme)
                        .into(new GlideDrawableImageViewTarget((ImageView) holder.getView(R.id.ll_title_line_c), 0));
            }
            // The tap does nothing when the banner has no link.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopBanner != null && !TextUtils.isEmpty(shopBanner.getImg_link())) {
                        CustomWEBActivity.start(getActivity(), new String[]{shopBanner.getImg_link(), ""});
                    }
                }
            });
        }
    }

    /**
     * Dialog type 1. Choice 1 opens SnListActivity with flag passed as the String "1", so the
     * receiver must read a string extra.
     */
    public void showRegisterDialog() {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
                }
            }
        });
        dialog.show();
    }

    /**
     * Fetches ads and updates the banner list and both header ads. The header is rebuilt only when
     * refresh is true; calls with false leave that to receiveEvent.
     */
    private void loadAds(boolean refresh) {
        AdAndProductHelper.INSTANCE.getRefreshAll(shopService, refresh, new AdAndProductHelper.AdConfigListener() {
            @Override
            public void onSuccess(Object data) {
                handleAds((AdBean) data);
            }

            @Override
            public void onSubscribe(@NotNull Subscription subscription) {
                addSubscrebe(subscription);
            }

            public void handleAds(@Nullable AdBean adBean) {
                if (adBean != null) {
                    List<AdBean.Advertising> topBanners = AdAndProductHelper.INSTANCE.getAdvertingByType(1, adBean.getAdvertising());
                    // Type-1 ads replace bannerAds, and an already-bound carousel is restarted
                    // with them.
                    if (topBanners != null && bannerAds != null) {
                        bannerAds.clear();
                        bannerAds.addAll(topBanners);
                        if (banner != null) {
                            if (topBanners != null && topBanners.size() > 0)
                                banner.setImages(topBanners).setImageLoader(new ShopMainBannerLoader()).start();
                        }
                    }
                    topBanners = AdAndProductHelper.INSTANCE.getAdvertingByType(4, adBean.getAdvertising());
                    if (topBanners != null && topBanners.size() > 0) {
                        activityAd = topBanners.get(0);
                    } else {
                        activityAd = null;
                    }
                    topBanners = AdAndProductHelper.INSTANCE.getAdvertingByType(5, adBean.getAdvertising());
                    if (topBanners != null && topBanners.size() > 0) {
                        tcodeAd = topBanners.get(0);
                    } else {
                        tcodeAd = null;
                    }

                    // The cast holds because the main list is only ever given CarIconAdapter
                    // instances in this class.
                    CarIconAdapter adapter = (CarIconAdapter) mRecyclerView.getAdapter();
                    if (adapter != null && refresh) {
                        refreshHeaderAds(adapter);
                    }
                }
                // The spinner stops even when adBean is null.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(@NotNull String error, int errorCode) {
                // On failure the spinner stops and the error text is shown as a toast; the ad
                // fields keep their old values.
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Current device list. loadDeviceList replaces it as a whole, and it may become whatever
     * getData returned, including null. Device adapters receive it when the type-3 row binds.
     */
    List<DeviceInfo> deviceInfos = new ArrayList<>();

    /**
     * Horizontal device cards used outside simple mode.
     */
    public class DeviceAdapter extends BaseQuickAdapter {

        public DeviceAdapter() {
            super(R.layout.soft_device_item, new ArrayList<DeviceInfo>());
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindDevice(holder, (DeviceInfo) item);
        }

        protected void bindDevice(BaseViewHolder holder, final DeviceInfo device) {
            if (device != null) {
                holder.setText(R.id.shop_name, device.getSoft_name());
                holder.setText(R.id.shop_detail, device.getDesc());
                SpannableStringUtil.setUpMoneyText(holder.getView(R.id.pice), device.getPay_price());

                int width = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_120);
                int height = 0;
                // Same size parsing as the banners, from dp_120. For "?w=200&h=100" at 360 px: 360
                // × 200 / 100 = 720.
                String[] extras = device.getIcon_url().split("\\?");
                if (extras.length > 1) {
                    String[] datas = extras[1].split("&");
                    int originW = Integer.parseInt(datas[0].split("=")[1]);
                    int originH = Integer.parseInt(datas[1].split("=")[1]);
                    if (originW != 0 && originH != 0) {
                        height = width * originW / originH;
                    }
                }


                Glide.with(getActivity())
                        .load(device.getIcon_url())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .transform(new GlideStokeTransform(mContext, 1, Color.LTGRAY))
                        .override(height > 0 ? height : BaseTarget.SIZE_ORIGINAL, height > 0 ? width : BaseTarget.SIZE_ORIGINAL)
                        .centerCrop()
                        .placeholder(R.drawable.shape_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shape_default_image)
                        .into(new GlideDrawableImageViewTarget((ImageView) holder.getView(R.id.icon_bg), 0));
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(device.getSoft_name());
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    messageBean.setVin("");
                    StatisticsUtils.click("key_store_device_parts", messageBean);

                    // When the device has no buy URL, a default shop address is used.
                    String buyUrl = "https://shop.example/";
                    if (device != null && !TextUtils.isEmpty(device.getBuy_url())) {
                        buyUrl = device.getBuy_url();
                    }
                    // In in-app-purchase mode a tap opens ShopSoftListActivity with flag 4 and the
                    // device. Otherwise the buy page opens in CustomWEBActivity.
                    if (AppConfig.inAppPurchase) {
                        startActivity(new Intent(getActivity(), ShopSoftListActivity.class)
                                .putExtra("flag", 4).putExtra("data", device));
                    } else {
                        CustomWEBActivity.start(getActivity(), new String[]{buyUrl, ""});
                    }
                }
            };
            holder.getConvertView().setOnClickListener(onClickListener);
            holder.getView(R.id.pice).setOnClickListener(onClickListener);
        }
    }

    /**
     * Nested maintenance-icon cards. Each card's icon is chosen by soft package id and its price
     * label follows the rules below.
     */
    public class CarIconResetAdapter extends BaseQuickAdapter {

        private String packageName;

        public CarIconResetAdapter() {
            super(R.layout.shop_reset_item, new ArrayList<CarIcon>());
            // Needed by getIdentifier to resolve icon resources in this app's package.
            packageName = getActivity().getPackageName();
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindResetItem(holder, (CarIcon) item);
        }

        protected void bindResetItem(BaseViewHolder holder, final CarIcon carIcon) {
            // The icon is looked up by name: the soft package id lower-cased in Locale.ROOT among
            // mipmaps, so "ABC" finds "abc". getIdentifier returns 0 when nothing matches.
            String imageString = carIcon.getSoftPackageId().toLowerCase(Locale.ROOT);
            holder.setImageResource(skin.support.R.id.icon, getResources().getIdentifier(imageString, "mipmap", packageName));
            holder.setText(R.id.car_name, carIcon.getName());
            holder.setText(R.id.version_code, carIcon.getVersionNo() + " | " + CommonUtils.formatFileSize(carIcon.getFileSize()));
            if (carIcon.isExpired()) {
                holder.setGone(R.id.price, true);
                if ((carIcon.getIsFree() == 1)) {//免费图标显示“免费”
                    holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, R.string.soft_renew);
                }
            } else if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {//购买过的就显示“打开”
                // Here purchased icons do not force the price visible, unlike the main list.
                if ((carIcon.getIsFree() == 1)) {//免费图标显示“免费”
                    holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, R.string.soft_open);
                }
            } else {
                // An empty price hides the button, whereas the main list shows open.
                if (StringUtils2.isEmpty(carIcon.getPrice())) {
                    holder.setGone(R.id.price, false);
                } else {
                    holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), carIcon.getPrice());
                    holder.setGone(R.id.price, true);
                }
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(carIcon.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    ARouter.getInstance()
                            .build("/soft/detail")
                            .withInt("flag",1)
                            .withSerializable("car",carIcon)
                            .navigation();
                }
            };
            holder.getConvertView().setOnClickListener(onClickListener);
            holder.getView(R.id.price).setOnClickListener(onClickListener);
        }
    }

    /**
     * Nested HML list. Colours and icons cycle by position, and taps route to the detail screen.
     */
    public class HmlAdapter extends BaseQuickAdapter {

        public HmlAdapter() {
            // Only the layout is given. Rows come from setNewData.
            super(R.layout.shop_hml_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindHmlItem(baseViewHolder, (CarIcon) o);
        }

        @Override
        public int getItemCount() {
            // For example, five icons show three rows, and an empty list shows none.
            return Math.min(hmlSoftList.size(), 3);
        }

        protected void bindHmlItem(BaseViewHolder holder, final CarIcon carIcon) {
            if (carIcon.isExpired()) {
                holder.setGone(R.id.price, true);
                if ((carIcon.getIsFree() == 1)) {//免费图标显示“免费”
                    holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, R.string.soft_renew);
                }
            } else if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {//购买过的就显示“打开”
                holder.setGone(R.id.price, true);
                if ((carIcon.getIsFree() == 1)) {//免费图标显示“免费”
                    holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, R.string.soft_open);
                }
            } else {
                holder.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                if (StringUtils2.isEmpty(carIcon.getPrice())) {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, getString(R.string.soft_open));
                    holder.setGone(R.id.price, true);
                } else {
                    SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), carIcon.getPrice());
                    holder.setGone(R.id.price, true);
                }
            }
            holder.setText(R.id.name, carIcon.getName());
            if (carIcon.getName().length() > 0) {
                holder.setText(R.id.icon_name, carIcon.getName().substring(0, 1));
            }
            // Colours and icons repeat every five positions. Position 7 gives 7 % 5 = 2, so it
            // gets the third colour and ic_hml_three.
            switch (holder.getLayoutPosition() % 5) {
                case 0:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#3296DF"));
                    holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_one);
                    break;
                case 1:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#E7800E"));
                    holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_two);
                    break;
                case 2:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#22219C"));
                    holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_three);
                    break;
                case 3:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#F2BD1D"));
                    holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_four);
                    break;
                case 4:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#B33033"));
                    holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_five);
                    break;
                default:
                    break;
            }
            holder.setText(R.id.version_code, carIcon.getVersionNo() + " | " + CommonUtils.formatFileSize(carIcon.getFileSize()));


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(carIcon.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    ARouter.getInstance()
                            .build("/soft/detail")
                            .withInt("flag",1)
                            .withSerializable("car",carIcon)
                            .navigation();
                }
            };
            holder.getView(R.id.price).setOnClickListener(onClickListener);
            holder.getView(R.id.cl_item).setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The spinner is shown only if an icon load is in state 102.
        if (requestCode == 10010
                && resultCode == Activity.RESULT_OK) {
            if (CarIconManager.getInstance().state == 102) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Filled with ten entries in onCreate.
     */
    private List<String> placeholderList = new ArrayList<>();


    private void loadDeviceList() {
        // Requests the hard list with arguments 1 and "4". The result lands in deviceInfos and in
        // whichever device adapter exists.
        addSubscrebe(shopService.getApiService().getHardList(1, "4")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleDevices((BaseResult<List<DeviceInfo>>) data);
                    }

                    protected void handleDevices(final BaseResult<List<DeviceInfo>> response) {
                        if (response != null) {
                            // The field is replaced only when a response arrives. A null response
                            // leaves the old list in place.
                            deviceInfos = response.getData();
                            if (isSimpleMode()) {
                                if (shopDeviceAdapter != null) {
                                    if (deviceInfos != null && deviceInfos.size() > 0) {
                                        shopDeviceAdapter.setNewData(deviceInfos);
                                    } else {
                                        // In simple mode an empty or null result clears the grid.
                                        shopDeviceAdapter.setNewData(new ArrayList<>());
                                    }
                                }
                            } else {
                                if (deviceAdapter != null) {
                                    if (deviceInfos != null && deviceInfos.size() > 0) {
                                        deviceAdapter.setNewData(deviceInfos);
                                    } else {
                                        // In other modes an empty result keeps the existing cards
                                        // and only removes footer views.
                                        deviceAdapter.removeAllFooterView();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Only simple mode stops the spinner here. In other modes receiveEvent,
                        // showCachedCarIcons or loadAds stop it.
                        if (isSimpleMode()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                }));
    }

    /**
     * Fills in the serial from preferences if it is not set. refresh true asks CarIconManager for
     * a remote refresh, and false loads its local icons.
     */
    private void loadShopData(boolean refresh) {
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        }
        if (refresh) {
            carIconManager.refreshCarIcons(serialNo);
        } else {
            carIconManager.loadLocalCarIcons(serialNo);
        }
    }

    /**
     * Header views and every data row count as items, so the two-row adapter built in initView is
     * not empty.
     */
    private boolean isAdapterEmpty() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    /**
     * Removes TPMS icons in place. carIcons is the same list object as cachedPair.first, so the
     * cached list loses them too.
     */
    private void removeTpmsIcons() {
        if (carIcons != null && carIcons.size() > 0) {
            Iterator it = carIcons.iterator();
            while (it.hasNext()) {
                CarIcon carIcon = (CarIcon) it.next();

                if (!"TPMS".equals(carIcon.getSoftPackageId())) {
                    continue;
                }
                it.remove();
            }
        }
    }
}
