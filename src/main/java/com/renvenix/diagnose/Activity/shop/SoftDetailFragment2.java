/*
 * Shows the store page for one diagnostic software package, given as a CarIcon in the fragment
 * arguments, and drives the cart, purchase, free-obtain, free-renewal and diagnose actions for it.
 * initView injects the repositories, reads the device serial number from preferences and the icon
 * from the bundle; initData reflects the local cart and starts loadSoftDetail. loadSoftDetail zips
 * the device's latest soft list with the product record, then fills price, title, banners, texts
 * and comments, sets selectedSoft, and may start loadPurchaseState. selectedSoft, carIcon and
 * serialNo are the shared state that every click path reads, and the buy button's text decides
 * between diagnosing and paying. After a successful free obtain or free order, the stored icon is
 * marked purchased and the cart entry is removed; 1.5 seconds later downloadSoft runs, and its
 * network prompt leads to a download and to finishing the host activity with RESULT_OK.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.ShopBanner;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.data.beans.SoftDocument;
import com.renvenix.data.beans.TcarSoftInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.DateUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.diagnose.widget.view.MarqueeScrollView;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.utils.LogUtils;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;
import com.willy.ratingbar.BaseRatingBar;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.baseproject.widget.EmptyView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.Avatar;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.MyOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SoftDetailFragment2 extends TSFragment {
    @BindView(R.id.fragment_diagnose_title)
    TextView title;
    @Inject
    ApiService userRepository;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.price_top)
    TextView price_top;
    @BindView(R.id.name)
    MarqueeScrollView name;
    @BindView(R.id.icon_name)
    TextView iconName;
    @BindView(R.id.ever_freeText)
    TextView everFreeText;
    @BindView(R.id.freeText)
    TextView freeText;
    @BindView(R.id.vp_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.forever_free_layout)
    RelativeLayout foreverFreeLayout;
    /**
     * Not bound by ButterKnife: setupHeader assigns it from the inflated list header, so it stays
     * null until updateComments first builds the comment adapter.
     */
    RecyclerView bannerRecycler;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.free_layout)
    RelativeLayout freeLayout;
    @BindView(R.id.ratingnum)
    TextView ratingnum;
    @BindView(R.id.simpleRatingBar)
    BaseRatingBar simpleRatingBar;
    @BindView(R.id.bage_view)
    TextView bagView;
    @BindView(R.id.free_bg)
    View freeBg;
    @BindView(R.id.free_btn)
    Button freeBtn;
    @BindView(R.id.free_layout_bg)
    View freeBgView;
    @BindView(R.id.free_ever_btn)
    AppCompatButton freeEverBtn;
    @BindView(R.id.tv_pb_time)
    TextView tvPbTime;

    /**
     * Built lazily by updateComments; the three text views below live in its header and are
     * assigned in setupHeader, so bindSoftInfo can only run after that.
     */
    CommentAdapter commentAdapter;
    SpanTextViewWithEllipsize introductionView;
    SpanTextViewWithEllipsize updateView;
    SpanTextViewWithEllipsize attentionsView;

    @Inject
    DiagRepositoryImpl orderService;

    @BindView(R.id.add_cart)
    AppCompatImageButton addCart;
    @BindView(R.id.buy_btn)
    Button buyBtn;
    @BindView(R.id.shop_car)
    ImageView shopCar;
    @BindView(R.id.text_bg)
    TextView textBg;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;

    /**
     * Soft id of the icon from the arguments; initData uses it to check whether this package is
     * already in the local cart.
     */
    private String softId;

    private CarIcon carIcon;

    /**
     * Device info kept by loadUserInfo when the result code is 0; stays null otherwise.
     */
    private MessageBean userBean;
    /**
     * 是否续费
     */
    boolean isRenew = false;
    /**
     * Copied from selectedSoft's purchased flag once both detail requests succeed; on the first
     * comment row, the evaluation button's visibility follows whether this is 1.
     */
    private int purchasedStatus = 0;
    /**
     * Parsed from the comment response's avg string; 0 means no score and makes every comment row
     * hide its avatar, time, stars, count and text.
     */
    private float averageRating = 0;
    private int commentCount = 0;
    /**
     * Package id last passed to loadComments; reused to reload comments after an evaluation
     * (request 1001) and sent to the full comment list and the evaluation screen.
     */
    String softPackageId;

    /**
     * Local cart store, fetched in initData; onResume and toggleCart read it, so they depend on
     * initData having run.
     */
    ShoppingCarDao cartDao;
    /**
     * Device serial number from preferences; when empty, the detail load uses product data only,
     * no purchase state is loaded, and add-cart or buy opens the registration dialog instead.
     */
    String serialNo;
    SoftComment softComment;
    /**
     * The first entry of the latest-soft list from loadSoftDetail; null until that succeeds, and
     * toggleCart and the buy button do nothing while it is null.
     */
    private X431PadDtoSoft selectedSoft;

    /**
     * The bundle should carry a serializable "car" CarIcon, because initView and the load and
     * click paths read carIcon directly; "is_renew" is optional and defaults to false.
     */
    public static SoftDetailFragment2 newInstance(Bundle bundle) {
        SoftDetailFragment2 softDetailFragment = new SoftDetailFragment2();
        softDetailFragment.setArguments(bundle);
        return softDetailFragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.soft_detail_layout_2;
    }

    /**
     * The page draws its own toolbar (cl_toolbar, with ibtn_toolbar_left handled in onClick), so
     * the base toolbar is off.
     */
    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected int setToolBarBackgroud() {
        return R.color.white;
    }

    @Override
    protected boolean setUseSatusbar() {
        return false;
    }

    @Override
    protected boolean setUseStatusView() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // Injection has to come first: loadUserInfo at the end of this method and initData both
        // call the injected userRepository and orderService.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        initStatusBar(true, mRootView.findViewById(R.id.cl_toolbar));
        // An empty or absent serial means no registered device; several later branches test for
        // that.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        setupVerticalList(mRecyclerView);
        // Renew mode can come from the caller, and an expired icon forces it below regardless of
        // the argument.
        isRenew = getArguments().getBoolean("is_renew", false);
        if ((CarIcon) getArguments().getSerializable("car") != null) {
            carIcon = (CarIcon) getArguments().getSerializable("car");
            softId = carIcon.getSoftId();
        }
        // For an expired icon the add-cart button is hidden, so only renewal through the buy
        // button remains.
        if (carIcon.isExpired()) {
            isRenew = true;
            addCart.setVisibility(View.GONE);
        }

        loadUserInfo();
    }

    /**
     * Reflects the stored cart for this serial and package before starting the detail load; the
     * same checks are repeated in onResume and toggleCart.
     */
    @Override
    protected void initData() {
        super.initData();
        cartDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        // The minus or plus image tells whether tapping add_cart will remove or add this package.
        if (cartDao.isInCart(serialNo, softId)) {
            addCart.setImageResource(R.mipmap.minus_cart_icon_new);
        } else {
            addCart.setImageResource(R.mipmap.add_cart_icon_new);
        }
        // The badge shows how many cart rows are stored for this serial number; for example, 3
        // rows give "3", and it is hidden at 0.
        if (cartDao.queryBySerialNo(serialNo).size() > 0) {
            bagView.setText("" + cartDao.queryBySerialNo(serialNo).size());
            bagView.setVisibility(View.VISIBLE);
        } else {
            bagView.setVisibility(View.GONE);
        }
        loadSoftDetail();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats initData's cart checks so that the badge and the cart image match the stored
        // cart when the user comes back from another screen, such as the one opened from shop_car.
        if (cartDao.queryBySerialNo(serialNo).size() > 0) {
            bagView.setText("" + cartDao.queryBySerialNo(serialNo).size());
            bagView.setVisibility(View.VISIBLE);
        } else {
            bagView.setVisibility(View.GONE);
        }
        if (carIcon != null) {
            if (cartDao.isInCart(serialNo, carIcon.getSoftId())) {
                addCart.setImageResource(R.mipmap.minus_cart_icon_new);
            } else {
                addCart.setImageResource(R.mipmap.add_cart_icon_new);
            }
        }

    }

    public void loadUserInfo() {


        // Looks up device info by serial; on code 0 it keeps the data, and a device whose is_tcode
        // is 1 loses the add-cart button.
        userRepository.getTCodeInfo(serialNo)
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleUserInfo((BaseResult<MessageBean>) data);
                    }

                    protected void handleUserInfo(BaseResult<MessageBean> result) {
                        if (result.getCode() == 0) {
                            userBean = result.getData();

                            if (userBean.getIs_tcode() == 1) {
                                addCart.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Decides whether to offer free softs: it zips server checks chosen by the app mode into one
     * Pair (or null) and, on the main thread, shows the free layout with the number of packages
     * still allowed. Called only from loadSoftDetail, for a device with a serial number and a
     * non-free icon.
     */
    private void loadPurchaseState() {
        String userId = CommonUtils.getUserId(getActivity());
        Observable allowedSoftsObservable = orderService.getAllowedSofts(serialNo, userId)
                .subscribeOn(Schedulers.io());
        Observable selfSetNumObservable = orderService.getSelfSetNum()
                .subscribeOn(Schedulers.io());

        // An already purchased icon skips the allowed-softs request: fromCallable(() -> null)
        // still emits one null item, so zip completes and the null conf later shows nothing.
        if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {
            allowedSoftsObservable = Observable.fromCallable(() -> null);
        }
        Observable mixObservable = null;
        if (AppConfig.isRenewOnly()) {
            // Renew-only mode: when checkSoftAll returns data 1 the combined value is null and no
            // offer is shown; otherwise it is Pair(conf, limit), so data 0 with a conf allowing 2
            // packages shows the offer with "2".
            mixObservable = Observable.zip(
                    orderService.getApiService().checkSoftAll(serialNo)
                            .subscribeOn(Schedulers.io()),
                    allowedSoftsObservable,
                    orderService.getApiService().getFreeSoft(serialNo)
                            .subscribeOn(Schedulers.io()),
                    (num, conf, limit) -> {
                        int used = num.getData();
                        if (used == 1) {
                            return null;
                        } else {
                            return Pair.create(conf, limit);
                        }
                    });
            mixObservable = mixObservable.compose(bindToLifecycle()).subscribeOn(Schedulers.io());
        } else if (AppConfig.isSelfSetMode()) {
            // Self-set mode uses the self-set count result in place of the allowed-softs result; a
            // result with null data also yields null, so nothing is shown.
            mixObservable = Observable.zip(
                    orderService.getApiService().checkSoftAll(serialNo)
                            .subscribeOn(Schedulers.io()),
                    selfSetNumObservable,
                    orderService.getApiService().getFreeSoft(serialNo)
                            .subscribeOn(Schedulers.io()),
                    (num, setNum, limit) -> {
                        int used = num.getData();
                        if (used == 1) {
                            return null;
                        } else {
                            if (((BaseResult) setNum).getData() == null) {
                                return null;
                            } else {
                                return Pair.create(((BaseResult) setNum).getData(), limit);
                            }
                        }
                    });

        } else {
            // Default mode pairs the allowed-softs result directly with the free-soft result.
            mixObservable = Observable.zip(
                    allowedSoftsObservable,
                    orderService.getApiService().getFreeSoft(serialNo)
                            .subscribeOn(Schedulers.io()), Pair::create)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io());
        }


        // Results are handled on the main thread because they change view visibility; onCompleted
        // hides the center loading dialog.
        addSubscrebe(mixObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handlePurchaseState((Pair) data);
                    }

                    protected void handlePurchaseState(Pair result) {
                        // A null result, produced by the mode checks above, leaves the free layout
                        // hidden.
                        if (result != null) {
                            ConfAllowSoftResult conf = (ConfAllowSoftResult)
                                    result.first;
                            BaseResult limit = (BaseResult) result.second;

                            // The offer shows only for a successful conf with a nonzero allowed
                            // count and an icon not yet purchased; the count fills the
                            // free_soft_tips text, and the freeBgView overlay is shown over the
                            // page.
                            if (conf != null && conf.isSuccess()) {
                                int size = conf.getAllowSelectSoftSize();
                                if (size != 0) {
                                    if (size != 0 && !carIcon.getIsPurchased().equals("1")) {
                                        freeLayout.setVisibility(View.VISIBLE);
                                        line.setVisibility(View.VISIBLE);
                                        freeBg.setVisibility(View.VISIBLE);
                                        freeText.setText(getString(R.string.free_soft_tips, size + ""));
                                        freeBgView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                }));

    }


    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Obtains the package for free: in self-set mode by package id through setSelfSoft, otherwise
     * by binding the soft id to the serial number. It reads selectedSoft, so it belongs after
     * loadSoftDetail has succeeded.
     */
    private void obtainFreeSoft() {
        showCenterLoading(getString(R.string.loading));
        Observable<CommonResponse> observable;
        if (AppConfig.isSelfSetMode()) {
            observable = orderService.setSelfSoft(selectedSoft.getSoftPackageID());
        } else {
            observable = orderService.bindSoft(serialNo, selectedSoft.getSoftId());
        }
        addSubscrebe(
                observable.compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleFreeObtain((CommonResponse) data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(getString(R.string.loading));
                    }

                    protected void handleFreeObtain(CommonResponse result) {
                        // The overlay is hidden on any response, success or not.
                        freeBgView.setVisibility(View.GONE);
                        if (result != null && result.isSuccess()) {
                            // Marks the stored icon for this serial and package as purchased,
                            // stamped with the current date and an end date one year ahead; if no
                            // stored icon matches, only the refresh flags and cart removal below
                            // still happen.
                            CarIconManager carIconManager = CarIconManager.getInstance(mActivity);
                            CarIcon c = carIconManager.getCarIcon(serialNo, selectedSoft.getSoftPackageID());
                            if (c != null) {
                                c.setIsPurchased("1");
                                c.setServerTime(TimeUtils.getCurTimeYMD());
                                c.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                carIconManager.updateCarIcon(c);
                            }
                            // The preference flag and the session-level refresh let icon lists
                            // elsewhere pick up the new purchase.
                            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);
                            com.renvenix.session.CarIconManager.getInstance().refreshCarIcons(serialNo);
                            DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao().removeFromCart(serialNo, selectedSoft.getSoftId());
                            showSnackSuccessMessage(getString(R.string.obtain_success));

                            // The 1.5-second delay leaves the success snack visible before
                            // downloadSoft runs, and downloadSoft ends by finishing the activity;
                            // a null icon only skips the download.
                            Observable.timer(1500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                SoftDetailFragment2.this.downloadSoft(c, serialNo);
                            });
                        } else {
                            showSnackErrorMessage(getString(R.string.failed));
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                })
        );
    }


    /**
     * Loads the device's latest soft list and the product record together, zips them into one Pair
     * and fills the page from it. It is also the retry action of the empty view.
     */
    private void loadSoftDetail() {
        Observable<LatestDiagSoftsResponse> observable = orderService.getLatestDiagSoftsForUpgrade(serialNo, carIcon.getSoftId(), DeviceUtils.getAppBit());
        // The version sent to the product query is the formatted version with every "V" removed.
        Observable<BaseResult<TcarSoftInfo>> observable2 =
                orderService.getApiService().getProductByPackage(carIcon.getSoftPackageId(), StringUtils2.formatVersion(carIcon.getVersionNo()).replace("V", ""),
                        AndroidToLan.getLanId(), carIcon.getSoftId(), "1");
        // Without a serial number, the latest-soft query is replaced by a single null item, so zip
        // still pairs it with the product result and the no-serial branch below runs on product
        // data alone.
        Observable<LatestDiagSoftsResponse> response = StringUtils2.isEmpty(serialNo) ? Observable.fromCallable(() -> null) : observable;

        // zip waits for one item from each source; an error in either one goes to onException and
        // shows the error state.
        addSubscrebe(
                Observable.zip(
                        response,
                        observable2,
                        new Func2<LatestDiagSoftsResponse, BaseResult<TcarSoftInfo>, Pair<LatestDiagSoftsResponse, BaseResult<TcarSoftInfo>>>() {
                            @Override
                            public Pair<LatestDiagSoftsResponse, BaseResult<TcarSoftInfo>> call(LatestDiagSoftsResponse response, BaseResult<TcarSoftInfo> result) {
                                return Pair.create(response, result);
                            }
                        })
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            protected void onSuccess(Object data) {
                                handleSoftDetail((Pair) data);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // The empty view shows state 2 while the requests run;
                                // showEmptyState(5) later hides it.
                                showEmptyState(2);
                            }

                            protected void handleSoftDetail(Pair<LatestDiagSoftsResponse, BaseResult<TcarSoftInfo>> result) {


                                LatestDiagSoftsResponse response = result.first;
                                BaseResult<TcarSoftInfo> tcarResult = result.second;

                                // No-serial branch: the page is built from the product record
                                // alone, and nothing changes if that record or its data is absent.
                                if (StringUtils2.isEmpty(serialNo)) {
                                    if (tcarResult != null && tcarResult.getData() != null) {
                                        TcarSoftInfo tcarSoftInfo = tcarResult.getData();

                                        String rSoftPid = tcarSoftInfo.getSoft_package_id();
                                        // Package ids may carry an "_SF" suffix, which is removed
                                        // before use; for example, "ABC_SF" becomes "ABC".
                                        tcarSoftInfo.setSoft_package_id(rSoftPid.replace("_SF", ""));

                                        String softName = tcarSoftInfo.getSoft_name();
                                        // Two short brand codes are replaced by their full display
                                        // names before the title is set; both checks test the name
                                        // as it was read, before any change.
                                        if (softName.equals("BENZ")) {
                                            tcarSoftInfo.setSoft_name("MERCEDES");
                                        }
                                        if (softName.equals("VW")) {
                                            tcarSoftInfo.setSoft_name("VOLKSWAGEN");
                                        }

                                        updateTitle(tcarSoftInfo.getSoft_name(), tcarSoftInfo.getSoft_package_id());

                                        buyBtn.setText(R.string.purchase);
                                        SpannableStringUtil.setUpMoneyText(price_top, tcarResult.getData().getPay_price(), 15, 19);
                                        SpannableStringUtil.setUpMoneyText(tv_bottom_price, tcarResult.getData().getPay_price(), 15, 19);
                                        versionCode.setText(tcarSoftInfo.getVersion_no() + " | " + CommonUtils.formatFileSize(tcarSoftInfo.getFile_size()));
                                        tcarResult.getData().setPurchased(1);

                                        // Comments load asynchronously; updateComments(false,
                                        // null) first creates the adapter and list header with no
                                        // rows, which bindSoftInfo needs, and state 5 hides the
                                        // empty view.
                                        loadComments(tcarResult.getData().getSoft_package_id());
                                        updateComments(false, null);
                                        bindSoftInfo(tcarResult.getData());
                                        showEmptyState(5);
                                    }
                                } else {
                                    // Serial branch: only result code 0 fills the page; codes 606
                                    // and -1 get fixed warning texts, and any other code shows the
                                    // server message if there is one.
                                    if (response != null && response.getCode() == 0) {
                                        if (response.getX431PadSoftList() != null && !response.getX431PadSoftList().isEmpty()) {
                                            // Only the first entry of the list is used.
                                            X431PadDtoSoft soft = response.getX431PadSoftList().get(0);

                                            if (soft != null) {
                                                if (carIcon != null) {
                                                    // A stored icon that has no version detail id takes
                                                    // it from this entry and is saved.
                                                    if (StringUtils2.isEmpty(carIcon.getVersionDetailId())) {
                                                        carIcon.setVersionDetailId(soft.getVersionDetailId());
                                                        CarIconManager.getInstance(AppApplication.getContext()).updateCarIcon(carIcon);
                                                    }
                                                }
                                                selectedSoft = soft;
                                                // selectedSoft is the same object as soft, so the id
                                                // and name rewrites below also apply to it.
                                                String pid = soft.getSoftPackageID();
                                                soft.setSoftPackageID(pid.replace("_SF", ""));

                                                String softName = soft.getSoftName();

                                                if (softName.equals("BENZ")) {
                                                    soft.setSoftName("MERCEDES");
                                                }
                                                if (softName.equals("VW")) {
                                                    soft.setSoftName("VOLKSWAGEN");
                                                }
                                                updateTitle(soft.getSoftName(), soft.getSoftPackageID());
                                                // Price source order: the product record's pay_price
                                                // when present, which is also parsed into the entry
                                                // so that cart and order use it; otherwise the
                                                // entry's own price. With a price of 0, the top
                                                // label shows that value, for example "0.0", and the
                                                // bottom label shows "0.00".
                                                if (tcarResult != null && tcarResult.getData() != null) {
                                                    tcarResult.getData().setSoft_package_id(tcarResult.getData().getSoft_package_id().replace("_SF", ""));
                                                    buyBtn.setText(R.string.purchase);

                                                    SpannableStringUtil.setUpMoneyText(price_top, tcarResult.getData().getPay_price(), 16, 20);
                                                    SpannableStringUtil.setUpMoneyText(tv_bottom_price, tcarResult.getData().getPay_price(), 16, 20);
                                                    if (tcarResult.getData().getPay_price() != null) {
                                                        soft.setPrice(Double.parseDouble(tcarResult.getData().getPay_price()));
                                                    }
                                                } else if (soft.getPrice() > 0) {
                                                    buyBtn.setText(R.string.purchase);
                                                    String priceMiddle = String.valueOf(soft.getPrice());
                                                    SpannableStringUtil.setUpMoneyText(price_top, priceMiddle, 16, 20);
                                                    SpannableStringUtil.setUpMoneyText(tv_bottom_price, priceMiddle, 16, 20);
                                                } else {
                                                    buyBtn.setText(R.string.purchase);
                                                    String priceMiddle = String.valueOf(soft.getPrice());
                                                    SpannableStringUtil.setUpMoneyText(price_top, priceMiddle, 16, 20);
                                                    SpannableStringUtil.setUpMoneyText(tv_bottom_price, "0.00", 16, 20);
                                                }

                                                versionCode.setText(soft.getVersionNo() + " | " + CommonUtils.formatFileSize(soft.getFileSize()));


                                                // 说明该设备有这个车系，并且该car Icon 已经购买
                                                if ("1".equals(carIcon.getIsPurchased()) && (soft.getPurchased() == 1 && !carIcon.isExpired())) {
                                                    addCart.setVisibility(View.GONE);
                                                    buyBtn.setText(R.string.diagnose);
                                                    price_top.setVisibility(View.GONE);
                                                    tv_bottom_price.setVisibility(View.GONE);
                                                    tvPbTime.setVisibility(View.GONE);
                                                }

                                                // This is the same condition onClick checks to send
                                                // a free renewal through submitFreeOrder; the button
                                                // text only signals it.
                                                if (carIcon.getIsFree() == 1 && carIcon.isExpired() && !StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {
                                                    buyBtn.setText(R.string.free);
                                                }
                                                selectedSoft = soft;
                                                showEmptyState(5);
                                                // Free-offer state is fetched only for a registered
                                                // device and a non-free icon.
                                                if (!StringUtils2.isEmpty(serialNo)) {
                                                    if (carIcon.getIsFree() == 0)
                                                        loadPurchaseState();
                                                }
                                            } else {
                                                // A null first entry shows empty state 3.
                                                showEmptyState(3);
                                            }
                                        }
                                        // Product data, when present, takes the purchased flag of
                                        // the entry chosen above; that flag also becomes
                                        // purchasedStatus for the comment rows. Then comments
                                        // load, the info is bound, and the title is set using the
                                        // stored icon name.
                                        if (tcarResult.getData() != null) {
                                            String rSoftPid = tcarResult.getData().getSoft_package_id();
                                            tcarResult.getData().setSoft_package_id(rSoftPid.replace("_SF", ""));
                                            tcarResult.getData().setPurchased(selectedSoft.getPurchased());

                                            purchasedStatus = selectedSoft.getPurchased();
                                            loadComments(tcarResult.getData().getSoft_package_id().replace("_SF", ""));
                                            updateComments(false, null);
                                            bindSoftInfo(tcarResult.getData());
                                            if (tcarResult.getData().getSoft_name() != null) {
                                                updateTitle(carIcon.getName(), tcarResult.getData().getSoft_package_id());
                                            }
                                        }

                                    } else if (response != null && response.getCode() == 606) {
                                        showSnackWarningMessage(getString(R.string.ERROR_NOTTHIS_LAN_SOFT));

                                    } else if (response != null && response.getCode() == -1) {
                                        showSnackWarningMessage(getString(R.string.feedback_error_tips_658));
                                    } else {
                                        if (response != null && !StringUtils2.isEmpty(response.getMessage())) {
                                            showSnackWarningMessage(response.getMessage());
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                super.onFailure(message, code);
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                super.onException(throwable);
                                // Request or parse failures show state 1; tapping the empty view
                                // then retries loadSoftDetail.
                                showEmptyState(1);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }
                        }));
    }

    /**
     * Sets the large title and the letter badge. For names starting with "RESET", the badge is an
     * image looked up by package id; for example, "RESET_OIL_SF" becomes mipmap "reset_oil", and a
     * missing image gives id 0, which clears the background. Other names use the stored icon name
     * when present and show its first letter in gradient text, so the name must not be empty.
     */
    private void updateTitle(String softName, String packageId) {
        if (softName.startsWith("RESET")) {
            iconName.setText("");
            String name = packageId.toLowerCase(Locale.ROOT).replaceAll("_sf", "");

            int drawableId = getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
            try {
                textBg.setBackgroundResource(drawableId);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(carIcon.getName())) {
                softName = carIcon.getName();
            }
            SpannableStringBuilder ssb = SpannableStringUtil.getLinearGradientFontText(softName.substring(0, 1),
                    getColor(R.color.white), getColor(R.color.color_80ffffff));
            iconName.setText(ssb);
        }

        name.setText(softName);
    }

    /**
     * Remembers the package id for later reloads and requests its comments with 5 and 0L; the
     * adapter offers a see-all link once 5 or more rows are shown.
     */
    private void loadComments(String softPackageId) {
        this.softPackageId = softPackageId;
        addSubscrebe(
                orderService.getApiService().getPointCommentList(softPackageId, 5, 0L)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleComments((BaseResult<SoftComment>) data);
                    }

                    protected void handleComments(BaseResult<SoftComment> result) {
                        if (result != null) {

                            // avg arrives as a string and is parsed as a float; for example, "4.5"
                            // shows 4.5 stars and the text "4.5", while 0 hides the bar and shows
                            // the no-score text.
                            String avg = result.getData().getAvg();
                            commentCount = result.getData().getCount();
                            averageRating = Float.valueOf(avg);
                            // The list is replaced, and an empty comment list turns into a single
                            // placeholder row.
                            updateComments(false, result.getData());
                            softComment = result.getData();
                            if (averageRating == 0) {
                                simpleRatingBar.setVisibility(View.GONE);
                                ratingnum.setText(getString(R.string.no_score));
                            } else {
                                simpleRatingBar.setVisibility(View.VISIBLE);
                                simpleRatingBar.setRating(averageRating);
                                ratingnum.setText(avg);
                            }
                        }
                    }
                }));

    }

    /**
     * A snack with the WARNING prompt closes the host activity when it times out.
     */
    @Override
    protected void snackViewDismissWhenTimeOut(Prompt prompt) {
        super.snackViewDismissWhenTimeOut(prompt);
        if (prompt.compareTo(Prompt.WARNING) == 0) {
            getActivity().finish();
        }
    }

    /**
     * State 5 hides the empty view; any other state shows it with that error type. Each call sets
     * a click listener that reruns loadSoftDetail, so every visible state can retry.
     */
    public void showEmptyState(int state) {
        mEmptyView.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
        mEmptyView.setErrorType(state);
        mEmptyView.setNeedClickLoadState(true);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSoftDetail();
            }
        });
    }

    /**
     * Creates a server order for selectedSoft alone. On success it removes the package from the
     * cart and opens PayActivity with the order and the one-item list; two specific codes open the
     * order list instead, and any other failure shows buy_fail.
     */
    public void createOrder(int orderType, String serialNo) {
        showCenterLoading(getString(R.string.loading));
        List<X431PadDtoSoft> orders = new ArrayList();
        orders.add(this.selectedSoft);
        addSubscrebe(this.orderService
                .createDiagOrder(orderType, serialNo, orders)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    protected void handleOrderCreated(OrderCreateResponse result) {
                        hideCenterLoading();
                        if (result != null) {
                            if (result.isSuccess()) {
                                DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao().removeFromCart(serialNo, selectedSoft.getSoftId());
                                Intent i = new Intent(mActivity, PayActivity.class);
                                i.putExtra("order", result);
                                i.putExtra("listdata", (Serializable) orders);
                                i.putExtras(i);
                                startActivity(i);
                            } else {
                                if (result.getCode() == 0X2f2) {
                                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                                    intent.putExtras(intent);
                                    startActivity(intent);
                                } else if (result.getCode() == 0X2f8) {
                                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                                    intent.putExtras(intent);
                                    startActivity(intent);
                                } else {
                                    showSnackErrorMessage(getString(R.string.buy_fail));
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(R.string.loading);

                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleOrderCreated((OrderCreateResponse) data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        hideCenterLoading();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }


    /**
     * add_cart and buy_btn first require a serial number and otherwise open the registration
     * dialog.
     */
    @OnClick({R.id.buy_btn, R.id.shop_car, R.id.ibtn_toolbar_left, R.id.add_cart,
            R.id.free_btn, R.id.free_layout_bg, R.id.free_ever_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // free_btn confirms and then runs obtainFreeSoft (type 1); free_ever_btn confirms and
            // then runs submitFreeOrder (type 2).
            case R.id.free_btn:
                showObtainDialog(carIcon.getName(), 1);
                break;
            case R.id.add_cart:
                if (StringUtils2.isEmpty(serialNo)) {
                    showSnRegisterDialog();
                    return;
                }
                toggleCart();
                break;
            case R.id.buy_btn:
                if (StringUtils2.isEmpty(serialNo)) {
                    showSnRegisterDialog();
                    return;
                }
                //续费
                if (selectedSoft != null) {
                    // A free icon that expired after purchase is renewed for free without going to
                    // payment; this check runs before the button text is looked at.
                    if (carIcon.getIsFree() == 1 && carIcon.isExpired()
                            && !StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")
                            ) {
                        submitFreeOrder();
                        return;
                    }
                    //诊断
                    if (buyBtn.getText().equals(getString(R.string.diagnose))) {
                        com.evratix.baseproject.statistics.MessageBean bean = new com.evratix.baseproject.statistics.MessageBean();

                        bean.setName(carIcon.getName());
                        bean.setStatus("");
                        bean.setErrorMsg("");
                        bean.setVin("");
                        StatisticsUtils.click("key_store_diagnose",bean);

                        // Logs a store-diagnose click, then launches diagnosis for the icon's
                        // package.
                        new SnDiagnoseLauncher().launch(mActivity, carIcon.getSoftPackageId());
                    } else {
                        // In renew-only mode, payment is allowed only when renewing, whether from
                        // the argument or from an expired icon.
                        if (AppConfig.isRenewOnly() && !isRenew) {
                            return;
                        }
                        goToPay();
                    }
                }


                break;

            case R.id.shop_car:
                startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
                break;

            case R.id.ibtn_toolbar_left:
                getActivity().finish();
                break;
            // Tapping the overlay dismisses it.
            case R.id.free_layout_bg:
                freeBgView.setVisibility(View.GONE);
                break;
            case R.id.free_ever_btn:
                showObtainDialog(carIcon.getName(), 2);
                break;
        }
    }

    /**
     * Used by PromotionItemClickListener for any popup item other than the first.
     */
    void showBlankLoading() {
        showCenterLoading("");
    }

    /**
     * Opens a banner link in the web screen with device, auth and language query parameters. When
     * any icons qualify, it adds comma-terminated lists of soft ids from the session icons: only
     * unexpired icons with no parent package id count, split by whether the package id starts with
     * "RESET". For example, icons 11 (RESET package) and 22 give
     * "&product_info=22,&reset_info=11,".
     */
    void openBannerLink(ShopBanner banner) {
        if (banner != null) {
            String img_link = banner.getImg_link();
            if (!TextUtils.isEmpty(img_link)) {

                // The link must not already carry a query, since "?" is appended directly.
                img_link = img_link + "?client_type=1&apk_bit=64&order_type=0&app_name=SampleApp&cc="
                        + AppApplication.getAuthBean().getCc() + "&appToken=" + AppApplication.getAuthBean().getGoloToken() + "&token="
                        + AppApplication.getAuthBean().getToken() + "&serialNo=" + serialNo + "&lang=" + LanguageUtils.getLanguage();


                LogUtils.log("ShopDebug", "img_link == " + banner.getImg_link());
                List<CarIcon> supportList = com.renvenix.session.CarIconManager.getInstance().allCarIcons;

                String productInfo = "";
                String resetInfo = "";

                if (supportList != null && !supportList.isEmpty()) {
                    for (int i = 0; i < supportList.size(); i++) {
                        // This loop variable shadows the carIcon field, so the field is untouched
                        // here.
                        CarIcon carIcon = supportList.get(i);
                        if (carIcon != null && !carIcon.isExpired() && TextUtils.isEmpty(carIcon.getPsoftPackageId())) {

                            LogUtils.log("ShopDebug", "去掉需要续费的 carIcon SoftId == " + carIcon.getSoftId() +
                                    " name == " + carIcon.getName() + " softPackageId == " + carIcon.getSoftPackageId());

                            if (carIcon.getSoftPackageId() != null && carIcon.getSoftPackageId().startsWith("RESET")) {
                                resetInfo = resetInfo + carIcon.getSoftId() + ",";
                            } else {
                                productInfo = productInfo + carIcon.getSoftId() + ",";
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(productInfo)) {
                    img_link = img_link + "&product_info=" + productInfo;
                }

                if (!TextUtils.isEmpty(resetInfo)) {
                    img_link = img_link + "&reset_info=" + resetInfo;
                }
                LogUtils.log("ShopDebug", "product_info == " + productInfo + " reset_info == " + resetInfo);


                CustomWEBActivity.start(getActivity(), new String[]{img_link, ""});
            }
        }
    }

    /**
     * Records a statistics event, then opens PayActivity with a one-item list and the renew flag;
     * request code 1004 makes a successful payment finish this screen and remove the shop list
     * activity.
     */
    private void goToPay() {
//确定购买
        com.evratix.baseproject.statistics.MessageBean bean = new com.evratix.baseproject.statistics.MessageBean();

        bean.setName(carIcon.getName());
        bean.setErrorMsg("");
        bean.setVin("");
        bean.setStatus("");
        StatisticsUtils.click("key_store_order",bean);

        List<X431PadDtoSoft> orders = new ArrayList();
        orders.add(this.selectedSoft);
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("is_renew", isRenew);
        intent.putExtra("listdata", (Serializable) orders);
        intent.putExtras(intent);
        startActivityForResult(intent, 1004);
    }

    /**
     * Adds or removes selectedSoft in the local cart for this serial number. Nothing happens
     * before an entry is loaded or when its price is 0 or less, and an entry that already has an
     * order number only shows a message.
     */
    public void toggleCart() {
        if (selectedSoft == null) {
            return;
        }
        if (selectedSoft.getOrderSn() != null) {
            showSnackErrorMessage(getString(R.string.order_cart));
            return;
        }
        if (selectedSoft.getPrice() <= 0) {
            return;
        }
        if (cartDao.isInCart(serialNo, selectedSoft.getSoftId())) {
            cartDao.removeFromCart(serialNo, selectedSoft.getSoftId());
            addCart.setImageResource(R.mipmap.add_cart_icon_new);
        } else {
            ShoppingCarDTO shoppingCarDTO = new ShoppingCarDTO();
            shoppingCarDTO.setLandId(selectedSoft.getLanId());
            shoppingCarDTO.setVersion(selectedSoft.getVersionNo());
            shoppingCarDTO.setCurrencyId(selectedSoft.getCurrencyId());
            shoppingCarDTO.setPrice(selectedSoft.getPrice());
            shoppingCarDTO.setSerialNo(serialNo);
            shoppingCarDTO.setFilesize(selectedSoft.getFileSize());
            shoppingCarDTO.setSoftId(selectedSoft.getSoftId());
            shoppingCarDTO.setSoftName(selectedSoft.getSoftName());
            shoppingCarDTO.setSoftPackageId(selectedSoft.getSoftPackageID());
            // One unit per package, so the total equals the unit price.
            shoppingCarDTO.setTotalPrice(selectedSoft.getPrice());
            cartDao.addToCart(shoppingCarDTO);
            addCart.setImageResource(R.mipmap.minus_cart_icon_new);
        }
        // The badge follows the new row count; for example, removing the only row hides it.
        if (cartDao.queryBySerialNo(serialNo).size() > 0) {
            bagView.setVisibility(View.VISIBLE);
        } else {
            bagView.setVisibility(View.GONE);
        }
        bagView.setText("" + cartDao.queryBySerialNo(serialNo).size());

    }

    /**
     * Inflates the list header that holds the banner row and the three text blocks, and attaches
     * it to the adapter; it is called only once, when updateComments creates the adapter.
     */
    private void setupHeader(CommentAdapter adapter) {
        View header = getLayoutInflater().inflate(R.layout.soft_detail_head, mRecyclerView, false);
        adapter.addHeaderView(header);
        bannerRecycler = header.findViewById(R.id.head_recycler);
        setupHorizontalList(bannerRecycler);
        introductionView = header.findViewById(R.id.softwareintroduction);
        attentionsView = header.findViewById(R.id.attentions);
        updateView = header.findViewById(R.id.text_updateinstruction);
    }

    private void bindSoftInfo(final TcarSoftInfo info) {
        // Banners show only when cover_url is set and simple mode is off; cover_url is a
        // comma-separated list of image URLs, so "a.jpg,b.jpg" gives two banner items.
        boolean showBanners = info.getCover_url() != null && !AppConfig.SIMPLE_MODE;
        String shopBanner = info.getCover_url();
        if (showBanners && shopBanner != null) {
            bannerRecycler.setVisibility(View.VISIBLE);
            BannerAdapter bannerAdapter = new BannerAdapter();
            bannerRecycler.setAdapter(bannerAdapter);
            bannerAdapter.setNewData(Arrays.asList(shopBanner.split(",")));
        } else {
            bannerRecycler.setVisibility(View.GONE);
        }
        // The three texts are HTML; a null text shows the "none" string.
        if (info.getIntroduction_en() != null) {
            introductionView.setText(Html.fromHtml(info.getIntroduction_en()));
        } else {
            introductionView.setText(R.string.none);
        }
        if (info.getAttention_en() != null) {
            attentionsView.setText(Html.fromHtml(info.getAttention_en()));
        } else {
            attentionsView.setText(R.string.none);
        }
        if (info.getUpdate_en() != null) {
            updateView.setText(Html.fromHtml(info.getUpdate_en()));
        } else {
            updateView.setText(R.string.none);
        }

        // Taps open the document screen with the raw HTML and a matching title, so the full text
        // can be read there.
        introductionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShowH5DocAcitvity.class).putExtra("html_title", getString(R.string.text_softwareintroduction))
                        .putExtra("html_content", info.getIntroduction_en()));
            }
        });
        attentionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShowH5DocAcitvity.class).putExtra("html_title", getString(R.string.text_attentions))
                        .putExtra("html_content", info.getAttention_en()));
            }
        });
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShowH5DocAcitvity.class).putExtra("html_title", getString(R.string.text_updateinstruction))
                        .putExtra("html_content", info.getUpdate_en()));
            }
        });
    }

    /**
     * Creates the adapter and header on first use. With append, the response's list is added to
     * the rows; otherwise the rows are replaced. A null response gives no rows, and a response
     * with a null or empty list gets a single placeholder comment with id -1 and the not_comment
     * text, which bindComment recognizes.
     */
    private void updateComments(boolean append, SoftComment response) {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter();
            setupHeader(commentAdapter);
            mRecyclerView.setAdapter(commentAdapter);
        }
        if (append) {
            if (response.getList() != null) {
                commentAdapter.addData(response.getList());
            }
        } else {
            if (response != null && (response.getList() == null || response.getList().size() == 0)) {
                List<SoftComment.Comment> comments = new ArrayList<>();
                SoftComment.Comment comment = new SoftComment.Comment();
                comment.setId(-1);
                comment.setComment(getString(R.string.not_comment));
                comments.add(comment);
                response.setList(comments);
            }
            commentAdapter.setNewData(response == null ? new ArrayList<>() : response.getList());
        }

    }

    public void onStatusChanged(int newStatus) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 comes back from the evaluation screen and reloads comments; 10003 launches
        // diagnosis if the button is in diagnose mode; 1004 comes from payment or serial selection
        // and closes this screen along with the shop list activity.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadComments(softPackageId);
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            if (buyBtn.getText().toString().equals(getString(R.string.diagnose))) {
                new SnDiagnoseLauncher().launch(mActivity, carIcon.getSoftPackageId());
            }
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            ActivityHandler.getInstance().removeActivity(ShopSoftListActivity.class);
            getActivity().finish();
        }
    }

    public void onSoftDocument(SoftDocument document, String uuid) {
    }

    /**
     * Vertical list for the header and comments, with 10 off-screen item views cached.
     */
    private void setupVerticalList(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setHasFixedSize(false);
        view.setItemViewCacheSize(10);
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        view.setItemAnimator(itemAnimator);
    }

    /**
     * Same setup in horizontal orientation, for the banner row.
     */
    private void setupHorizontalList(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.setHasFixedSize(false);
        view.setItemViewCacheSize(10);
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        view.setItemAnimator(itemAnimator);
    }


    /**
     * Action 1 opens serial selection under request 1004, so a successful result closes this
     * screen; action 4 starts the demo; other actions do nothing.
     */
    public void showSnRegisterDialog() {

        new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int action) {

                if (action == 1) {
                    startActivityForResult(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"), 1004);
                } else if (action == 4) {
                    DemoTpmsUtils.startDemo(mActivity);
                }
            }
        }).show();
    }

    /**
     * Shows a non-cancelable confirmation naming the package; after it logs a statistics click,
     * obtainType 1 runs obtainFreeSoft and any other value runs submitFreeOrder.
     */
    public void showObtainDialog(String name, int obtainType) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.obtain_msg, new Object[]{name}));
        dialog.setTitleText("");
        dialog.setPositiveButton(R.string.confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.click("key_store_free_obtain");
                if (obtainType == 1) {
                    obtainFreeSoft();
                } else {
                    submitFreeOrder();
                }
            }
        });
        dialog.setNegativeButton(R.string.cancel_img, true, null);
        dialog.show();
    }

    /**
     * Sends a free order for selectedSoft as a one-element product_info JSON array, together with
     * device and auth parameters.
     */
    private void submitFreeOrder() {
        showCenterLoading(getString(R.string.loading));
        JSONArray productInfo = new JSONArray();

        JSONObject temp = new JSONObject();
        try {
            temp.put("product_id", (selectedSoft.getSoftId()));
            temp.put("num", "1");
            temp.put("product_type", "1");
            // status is 1 for a purchased entry on an unexpired icon, 0 for any other unexpired
            // icon, and 2 for an expired icon; for example, a purchased entry whose icon has
            // expired sends 2. free_set carries the icon's free flag.
            int status = 2;

            if (selectedSoft.getPurchased() == 1 && !carIcon.isExpired()) {
                status = 1;
            } else if (!carIcon.isExpired()) {
                status = 0;
            }

            temp.put("status", status);
            temp.put("free_set", carIcon.getIsFree());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productInfo.put(temp);

        HashMap<String, String> params = new HashMap<>();

        params.put("product_info", productInfo.toString());
        params.put("cc", AppApplication.getAuthBean().getCc());
        params.put("token", AppApplication.getAuthBean().getGoloToken());
        params.put("serial_no", serialNo);
        params.put("client_type", "1");
        params.put("apk_bit", DeviceUtils.getAppBit());
        params.put("app_name", "SampleApp");
        addSubscrebe(
                orderService.getApiService().setSoftFree(params).compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleFreeOrder((CommonResponse) data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(getString(R.string.loading));
                    }

                    protected void handleFreeOrder(CommonResponse result) {
                        freeBgView.setVisibility(View.GONE);
                        // Success handling matches obtainFreeSoft, except that the stored icon is
                        // also marked free.
                        if (result != null && result.isSuccess()) {
                            CarIconManager carIconManager = CarIconManager.getInstance(mActivity);
                            CarIcon c = carIconManager.getCarIcon(serialNo, selectedSoft.getSoftPackageID());
                            if (c != null) {
                                c.setIsPurchased("1");
                                c.setIsFree(1);
                                c.setServerTime(TimeUtils.getCurTimeYMD());
                                c.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                carIconManager.updateCarIcon(c);
                            }
                            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);
                            com.renvenix.session.CarIconManager.getInstance().refreshCarIcons(serialNo);
                            DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao().removeFromCart(serialNo, selectedSoft.getSoftId());
                            showSnackSuccessMessage(getString(R.string.obtain_success));

                            Observable.timer(1500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                SoftDetailFragment2.this.downloadSoft(c, serialNo);
                            });
                        } else {
                            // Codes 760 and 754 show the order_cart message and, 1.5 seconds
                            // later, open the order list; other failures show a generic failure
                            // snack.
                            if (result != null && (result.getCode() == 760 || result.getCode() == 754)) {
                                showSnackErrorMessage(getString(R.string.order_cart));
                                Observable.timer(1500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                                    intent.putExtras(intent);
                                    startActivity(intent);
                                });

                            } else {
                                showSnackErrorMessage(getString(R.string.failed));
                            }
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                })
        );
    }

    /**
     * Banner row adapter; each item is one image URL taken from cover_url.
     */
    public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BannerAdapter() {
            super(R.layout.shop_banner_item, new ArrayList<>());
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindBanner(helper, item);
        }

        protected void bindBanner(BaseViewHolder holder, String banner) {
            ImageView imageView = holder.getView(R.id.banner_layout);
            if (!TextUtils.isEmpty(banner)) {
                Glide.with(SoftDetailFragment2.this).load(banner).into(imageView);
                // A tap opens the image preview with every banner, starting at the tapped one; the
                // banner list has no header, so the layout position equals the index.
                holder.getConvertView().setOnClickListener(v -> {
                    List<ImageBean> mImagesList = new ArrayList<>();
                    List<String> images = getData();
                    if (images != null && !images.isEmpty()) {
                        for (int i = 0; i < images.size(); i++) {
                            ImageBean imageBean;
                            imageBean = new ImageBean();

                            imageBean.setListCacheUrl(new GlideUrl(images.get(i)));
                            imageBean.setImgUrl(images.get(i));
                            mImagesList.add(imageBean);

                        }
                    }
                    Intent intent = new Intent(SoftDetailFragment2.this.getContext(), ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", (Serializable) mImagesList);
                    bundle.putInt("CURRENT_ITEM", holder.getLayoutPosition());
                    intent.putExtras(bundle);
                    SoftDetailFragment2.this.getContext().startActivity(intent);
                });
            }
        }
    }

    /**
     * Comment list adapter; the first data row also carries the summary area with the overall
     * rating, the count and the evaluation button.
     */
    public class CommentAdapter extends BaseQuickAdapter<SoftComment.Comment, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.soft_detail_comment_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, SoftComment.Comment item) {
            bindComment(helper, item);
        }

        protected void bindComment(BaseViewHolder holder, SoftComment.Comment comment) {
            UserAvatarView icon = (UserAvatarView) holder.getView(R.id.iv_user_avatar);
            TextView time = holder.getView(R.id.tv_time);
            BaseRatingBar star = (BaseRatingBar) holder.getView(R.id.rating_total);
            TextView countAndRate = holder.getView(R.id.tv_rating_count);
            TextView text = holder.getView(R.id.comment);

            // Header rows come first, so subtracting the header count gives the data index; index
            // 0 shows the summary parts and other rows hide them.
            if (holder.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                holder.setGone(R.id.ll_left, true);
                holder.setGone(R.id.rating_title, true);
                holder.setGone(R.id.btn_evaluation, purchasedStatus == 1);
            } else {
                holder.setGone(R.id.ll_left, false);
                holder.setGone(R.id.rating_title, false);
                holder.setGone(R.id.btn_evaluation, false);
            }
            View containerView = holder.getView(R.id.cl_container);

            // Only the last data row gets 8 dp of bottom padding; the rest get 0.
            if (holder.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1) {
                containerView.setPadding(containerView.getPaddingLeft(),
                        containerView.getPaddingTop(),
                        containerView.getPaddingRight(),
                        ConvertUtils.dp2px(SoftDetailFragment2.this.getContext(), 8));
            } else {
                containerView.setPadding(containerView.getPaddingLeft(),
                        containerView.getPaddingTop(),
                        containerView.getPaddingRight(),
                        0);
            }
            // The see-all link, which opens the full comment list, appears when 5 or more rows are
            // present.
            if (getData() != null && getData().size() >= 5) {
                holder.setGone(R.id.tv_see_all, true);
                holder.setOnClickListener(R.id.tv_see_all, v -> startActivity(new Intent(getActivity(), ShopCommentListActivity.class).putExtra("comment_soft_package_id", softPackageId)));
            } else {
                holder.setGone(R.id.tv_see_all, false);
            }
            int count = getData().size();
            holder.setText(R.id.tv_rating_count, getString(R.string.count_and_rating, commentCount));
            BaseRatingBar ratingStars = (BaseRatingBar) holder.getView(R.id.rating_user);
            BaseRatingBar totalRating = (BaseRatingBar) holder.getView(R.id.rating_total);
            // With no average score, the row's user details are hidden.
            if (averageRating == 0) {
                holder.setText(R.id.ratingnum_total, getString(R.string.no_score));
                icon.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                star.setVisibility(View.GONE);
                countAndRate.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.ratingnum_total, averageRating + "");
                icon.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                star.setVisibility(View.VISIBLE);
                countAndRate.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
            }


            // The placeholder row (id -1 with the not_comment text) shows the no-comment text and
            // hides the user name and stars below.
            if (comment.getId() == -1 && TextUtils.equals(comment.getComment(), getString(R.string.not_comment))) {
                holder.setGone(R.id.tv_not_comment, true);
            } else {
                holder.setGone(R.id.tv_not_comment, false);
            }
            totalRating.setRating(averageRating);
            // Falls back to the user id when no name is given.
            holder.setText(R.id.user_name, comment.getUser_name() == null ? comment.getUser_id() : comment.getUser_name());
            ratingStars.setRating(comment.getPoint());
            holder.setText(R.id.comment, comment.getComment());
            if (comment.getId() == -1) {
                holder.setVisible(R.id.user_name, false);
                ratingStars.setVisibility(View.INVISIBLE);
            } else {
                holder.setVisible(R.id.user_name, true);
                ratingStars.setVisibility(View.VISIBLE);
            }
            UserInfoBean temp = new UserInfoBean();
            Avatar avatar = new Avatar();
            avatar.setUrl(comment.getUrl());
            temp.setAvatar(avatar);
            // A non-numeric user id is ignored, and the avatar is loaded without one.
            try {
                temp.setUser_id(Long.parseLong(comment.getUser_id()));
            } catch (Exception e) {

            }
            UserAvatarView userAvatarView = holder.getView(R.id.iv_user_avatar);

            ImageUtils.loadCircleUserHeadPic(temp, userAvatarView);

            // create_time is in seconds, so it is multiplied by 1000 to get milliseconds; simple
            // mode replaces the text with a full date-time format.
            holder.setText(R.id.tv_time, TimeUtils.getMonthDayHourMin(comment.getCreate_time() * 1000L));
            if (AppConfig.SIMPLE_MODE) {
                holder.setText(R.id.tv_time, DateUtils.formatTimestamp(comment.getCreate_time() + "", "yyyy-MM-dd HH:mm:ss"));
            }
            // Evaluation opens under request 1001, so a successful result reloads the comments.
            holder.setOnClickListener(R.id.btn_evaluation, v -> startActivityForResult(
                    new Intent(SoftDetailFragment2.this.getActivity(),
                            SoftDetailActivity.class)
                            .putExtra("flag", 3)
                            .putExtra("softPid", softPackageId), 1001));
        }
    }

    /**
     * Reports RESULT_OK and closes the host activity; skipped when the fragment has no activity.
     */
    private void finishWithOk() {
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }


    /**
     * Cancels pending auto-download requests, then asks for network approval. Every outcome ends
     * in finishWithOk: approval downloads the icon, a false answer calls startUpgrade for the
     * serial, closing just finishes, and the Wi-Fi case shows a message and downloads once it is
     * dismissed. A null icon skips the download.
     */
    public void downloadSoft(final CarIcon icon, final String serialNo) {
        AutoDownloadManager.getInstance(mActivity).cancelAllRequest();
        NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new NetWorkWarnPopupWindow.OnAllowToGoListener() {
            @Override
            public void onAllowToGo(boolean isAllowToGo) {
                if (isAllowToGo) {
                    downloadIfNeeded();
                } else {
                    AutoDownloadManager.getInstance(mActivity).startUpgrade(serialNo, "");
                }
                finishWithOk();
            }

            @Override
            public void onClose() {
                finishWithOk();
            }

            @Override
            public void onWifi() {
                showSnackMessage(getString(R.string.warn_for_download_by_wifi), Prompt.DONE, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        downloadIfNeeded();
                        finishWithOk();
                    }
                });
            }

            private void downloadIfNeeded() {
                if (icon != null) {
                    AutoDownloadManager.getInstance(mActivity).downSoft(icon, serialNo);
                }
            }
        });
    }


}
