/*
 * Shows the driver's personal page: name, contact line, avatar, points total and registered
 * devices, plus entry points to settings, reports, orders, feedback, firmware repair and customer
 * chat. Dagger injection in onCreate supplies the presenter and repositories, and the presenter's
 * results come back through the view callbacks that fill the bound views. Loading follows
 * visibility: setUserVisibleHint and onResume both call loadUserData, which asks for data only
 * while the page is visible. The 'serialNo' preference is shared state: choosing a device writes
 * it, and several buttons read it to choose between opening a screen and showing SnRegsterDialog.
 * initView must run before setDeviceList, because it creates the list and adapter that method
 * fills.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixActivity;
import com.renvenix.diagnose.activity.report.DiagnoseReportActivity;
import com.renvenix.diagnose.activity.sn.DeviceListAdapter;
import com.renvenix.diagnose.activity.sn.FirmwarSelectActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.feedback.DiagnoseFeedbackActivity;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.PhysicsManager;
import com.renvenix.session.CarIconManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.model.util.IntentBuilder;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.CustomerBean;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.MyOrderListActivity;
import com.evratix.thinksnsplus.modules.home.mine.sharecode.DaggerShareCodeComponent;
import com.evratix.thinksnsplus.modules.settings.SettingsActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DriverMineFragment extends TSFragment<MineContract.Presenter> implements MineContract.View {
    /**
     * Single shared instance handed out by getInstance, created on the first call and reused after
     * that, so fields such as userInfo and shareCodePoints live on across uses until initView
     * resets them.
     */
    private static DriverMineFragment instance;

    public static DriverMineFragment getInstance() {
        if (instance == null) {
            instance = new DriverMineFragment();
        }
        return instance;
    }

    @BindView(R.id.rl_contact_us)
    RelativeLayout mRlContactUs;

    @BindView(R.id.tv_total_point)
    TextView tvTotalPoint;
    @BindView(R.id.rl_point)
    RelativeLayout rl_point;

    @BindView(R.id.iv_head_icon)
    UserAvatarView mIvHeadIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_signature)
    TextView mTvUserSignature;
    @BindView(R.id.tv_long)
    TextView mTvLong;
    @BindView(R.id.iv_flat)
    ImageView ivFlat;
    /**
     * Filled by the share-code component in onCreate. It is used directly for cleanNewFans and for
     * system config lookups, while the other loading calls go through the base class's mPresenter.
     */
    @Inject
    public MinePresenter minePresenter;
    /**
     * Source of the customer-service record read by loadCustomerInfo.
     */
    @Inject
    protected AuthRepository2 customerRepository;
    /**
     * Local user store that startCustomerChat reads the current user from before opening chat.
     */
    @Inject
    ApiDataSource userInfoRepository;

    @BindView(R.id.bt_firmware_fix_blue)
    CombinationButton btBlueFirmware;

    @BindView(R.id.bt_firmware_fix)
    CombinationButton btFirmware;


    @BindView(R.id.rv_my_device)
    RecyclerView rvMyDevice;
    @BindView(R.id.ll_device)
    LinearLayout ll_device;

    private DeviceListAdapter deviceAdapter;

    /**
     * Backing list shared with deviceAdapter. setDeviceList replaces its contents in place, so the
     * adapter keeps the same list reference.
     */
    private List<DeviceListBean> deviceList;

    @Override
    protected String setCenterTitle() {
        return getString(R.string.mine_personal_page);
    }

    private UserInfoBean userInfo;

    /**
     * Last non-empty points value, kept as text so onResume can put it back into tvTotalPoint. It
     * starts at "0".
     */
    private String shareCodePoints = "0";

    /**
     * The error path shows 0 but leaves shareCodePoints unchanged, so a later onResume shows the
     * last good value again.
     */
    @Override
    public void getShareCodeError() {
        if (tvTotalPoint != null) {
            tvTotalPoint.setText("0");
        }
    }

    /**
     * The null check skips results that arrive while no view is bound. An empty value shows 0
     * without overwriting the stored figure. For example, "120" is stored and shown, then "" shows
     * 0 until onResume restores 120.
     */
    @Override
    public void getShareCodeSuceess(String shareCodePoints) {
        if (tvTotalPoint != null) {
            if (TextUtils.isEmpty(shareCodePoints)) {
                tvTotalPoint.setText("0");
            } else {
                this.shareCodePoints = shareCodePoints;
                tvTotalPoint.setText(shareCodePoints);
            }
        }
    }

    @Override
    public void setDeviceList(@NotNull List<DeviceListBean> deviceListBeans) {
        // Publishes the list to CarIconManager first, then copies it into deviceList. For example,
        // 3 beans replace whatever rows were shown before, and an empty list clears all device
        // rows.
        CarIconManager.getInstance().deviceList = deviceListBeans;
        deviceList.clear();
        deviceList.addAll(deviceListBeans);
        deviceAdapter.notifyDataSetChanged();
    }

    private void refreshSerialDevice() {
        // Marks the row whose serial matches the stored 'serialNo', so selections made on other
        // screens show up here.
        deviceAdapter.setSelectedSerialNo(
                PreferenceHelper.getInstance(getActivity()).getString("serialNo"));
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs on the calling thread, so the injected repositories are assigned before
        // onCreate returns. Injection errors are only printed.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                //共享码需要用的注入
                DaggerShareCodeComponent.builder()
                        .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                        .minePresenterModule(new MinePresenterModule(DriverMineFragment.this))
                        .build()
                        .inject(DriverMineFragment.this);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.immediate())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change. loadUserData itself ignores the call when the page
        // becomes hidden.
        loadUserData(isVisibleToUser);
        if (isVisibleToUser) {
            // Returns early before the view is built. deviceAdapter is only created in initView,
            // so this also covers hints delivered before then.
            if (mActivity == null || mRootView == null || deviceAdapter == null) {
                return;
            }
            // Posted 100 ms later on the current thread's looper. The task casts and uses
            // mRootView's parent, so the root must be attached by the time it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtils.transparencyBar(mActivity);
                    mRootView.setFitsSystemWindows(false);
                    ((ViewGroup) mRootView.getParent()).setFitsSystemWindows(false);
                }
            }, 100);
            refreshSerialDevice();
        } else {
            // When hidden, the status bar is kept transparent and only the root view stops fitting
            // system windows. Its parent is left as it was.
            if (mActivity == null || mRootView == null) {
                return;
            }
            StatusBarUtils.transparencyBar(mActivity);
            mRootView.setFitsSystemWindows(false);

        }
    }

    private void loadUserData(boolean isVisibleToUser) {
        // mPresenter is null until injection, so hints that come before onCreate do nothing. Each
        // call only starts a request; the data arrives later through this class's view callbacks.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getUserPoint();
            mPresenter.getUserInfoFromDB();
            mPresenter.updateUserNewMessage();
            mPresenter.updateUserInfo();
            mPresenter.getCertificationInfo();
            minePresenter.cleanNewFans();
            // Caches the presenter's current config bean in the base-class field mSystemConfigBean
            // at the time of the request.
            mSystemConfigBean = mPresenter.getSystemConfigBean();
        }
    }


    @Override
    public void updateCertification(UserCertificationInfo certifiationInfo) {

    }

    @Override
    public void setNewFriendsTip(int newFriends) {

    }

    @Override
    public void setNewSystemInfo(boolean hasNoReadSystemInfo) {

    }

    @Override
    public void setNewFollowTip(int newFollowsCount) {

    }

    @Override
    public void setNewPersonalPageMessage(boolean hasNoReadPersonalMessage) {

    }

    /**
     * A null input is ignored and the previous user stays. The avatar is reloaded on the first
     * call, or when the avatar or verification type differs from the stored user. A new value that
     * is null never counts as a change, so an update that drops the avatar keeps the old picture
     * unless the verification type also changed.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) return;

        //头像或者认证logo发生变化则刷新
        if (this.userInfo == null) {
            ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
        } else {
            boolean change = false;
            boolean changeV = false;
            if (userInfoBean.getAvatar() != null) {
                if (this.userInfo.getAvatar() == null) {
                    change = true;
                } else if (!userInfoBean.getAvatar().equals(this.userInfo.getAvatar())) {
                    change = true;
                }
            }
            if (userInfoBean.getVerified() != null && userInfoBean.getVerified().getType() != null) {
                if (this.userInfo.getVerified() == null) {
                    changeV = true;
                } else if (!userInfoBean.getVerified().getType().equals(this.userInfo.getVerified().getType())) {
                    changeV = true;
                }
            }
            if (change || changeV) {
                ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
            }
        }

        mTvUserName.setText(userInfoBean.getName());
        // The second line shows the email, or the phone number when the email is null or empty.
        mTvUserSignature.setText(TextUtils.isEmpty(userInfoBean.getEmail()) ? userInfoBean.getPhone() : userInfoBean.getEmail());

        // Stored only after the comparison, so the next call compares against this user.
        this.userInfo = userInfoBean;

        if (minePresenter.getSystemConfigBean() != null) {
            minePresenter.getSystemConfigBean();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visible-only load on resume, then puts the last stored points text back into
        // the view.
        loadUserData(getUserVisibleHint());
        tvTotalPoint.setText(shareCodePoints);

    }

    @Override
    protected boolean setUseSatusbar() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // AppConfig.isMiniDiag swaps the layout. In mini-diag builds the points row and device
        // list are hidden and the contact-us row is shown; otherwise it is the reverse.
        if (AppConfig.isMiniDiag) {
            rl_point.setVisibility(View.GONE);
            ll_device.setVisibility(View.GONE);
            mRlContactUs.setVisibility(View.VISIBLE);
        } else {
            rl_point.setVisibility(View.VISIBLE);
            ll_device.setVisibility(View.VISIBLE);
            mRlContactUs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // A new view shows nobody and no points until the signed-in user's are loaded again.
        userInfo = null;
        shareCodePoints = "0";
        // Fetches the customer-service id with isNeedStrat 0, which only caches it under 'cusId'
        // for the tv_long tap to use later.
        loadCustomerInfo(0);
        rootView.findViewById(R.id.bt_firmware_fix_blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FastClickUtil drops taps that come too quickly after the last one.
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // With no 'serialNo' stored, the register dialog is shown instead of the Bluetooth
                // firmware screen.
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity)
                        .getString("serialNo"))) {
                    showSnRegisterDialog();
                } else {
                    startActivity(new Intent(mActivity, BluetoothFirwareFixActivity.class));
                }
            }
        });
        rootView.findViewById(R.id.rl_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Opens the study page in the web activity with the current language in its query.
                // The page address and the label "Study" are passed together as a two-element
                // array.
                CustomWEBActivity.start(getActivity(), new String[]{"http://study.vendor.example/#/diagnosticstudy?logintype=androidapp&lang="
                        + LanguageUtils.getLanguage() + "&em=AppEdition", "Study"});
            }
        });

        // The points figure opens the points records; the rest of its row opens the points page.
        tvTotalPoint.setOnClickListener(view -> {
            // Does nothing until a system config has been loaded. The currency settings go to the
            // next screen as the "config" extra.
            if (minePresenter.getSystemConfigBean() == null) {
                return;
            }
            startActivity(new Intent(mActivity, IntegrationDetailActivity.class)
                    .putExtra("config", minePresenter.getSystemConfigBean().getCurrency().getSettings()));
        });

        // Built last. setDeviceList relies on the list and adapter created here.
        initDeviceRecycler();
    }

    private void initDeviceRecycler() {
        // A new list is made each time the view is built and handed to the adapter, so both share
        // it.
        deviceList = new ArrayList<>();

        deviceAdapter = new DeviceListAdapter(getContext(), deviceList);
        // Not editable, so rows here can only be selected.
        deviceAdapter.setEditable(false);
        deviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears the per-user first-login flag, keyed by user id, as soon as any device is
                // chosen.
                String sUid = PreferenceHelper.getInstance(AppApplication.getContext()).getString("user_id", "");
                SharePreferenceUtils.saveBoolean(getContext(), "user_first_login" + sUid, false);
                // The steps run in order. The adapter highlight and the 'serialNo' and
                // 'is_bluetooth' preferences are updated first. Then the physical connection is
                // dropped and reset. Last, the new serial is posted under event_pager_update.
                // is_bluetooth is true only when getIs_new_blue() returns 1.
                String serialNo = deviceList.get(position).getDevice_sn();
                deviceAdapter.setSelectedSerialNo(serialNo);
                deviceAdapter.notifyDataSetChanged();
                PreferenceHelper.getInstance(getActivity()).putString("serialNo", serialNo);
                PreferenceHelper.getInstance(getActivity()).putBoolean("is_bluetooth", deviceList.get(position).getIs_new_blue() == 1);
                PhysicsManager.getInstance().disconnect();
                PhysicsManager.getInstance().reset();
                EventBus.getDefault().post(serialNo, "event_pager_update");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        rvMyDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyDevice.setAdapter(deviceAdapter);
        // Fixed size tells the RecyclerView that content changes don't change its size. With
        // nested scrolling off, the list moves with the page that contains it.
        rvMyDevice.setHasFixedSize(true);
        rvMyDevice.setNestedScrollingEnabled(false);
    }

    @Override
    protected boolean showToolBarDivider() {
        return false;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_driver_mine;
    }

    @Override
    protected int setLeftImg() {
        return 0;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return false;
    }

    /**
     * DemoTpmsUtils.clearDemoInfo runs on every tap, including one the fast-click guard then
     * drops.
     */
    @OnClick({R.id.bt_setting, R.id.rl_userinfo_container, R.id.rl_head_icon, R.id.rl_point, R.id.bt_mine_device, R.id.bt_mine_report, R.id.bt_mine_order, R.id.bt_diagnose_feedback, R.id.bt_firmware_fix, R.id.bt_contact_us, R.id.iv_flat, R.id.tv_long})
    public void onViewClicked(View view) {
        //clear demo info
        DemoTpmsUtils.clearDemoInfo();

        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_setting:  //设置
                startActivity(new Intent(mActivity, SettingsActivity.class));
                break;

            case R.id.rl_head_icon:
            case R.id.rl_userinfo_container: //编辑个人资料
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;

            // Needs a loaded user; without one the tap only records the statistic. A fixed storage
            // prefix is removed from the avatar URL, which is then appended as himg, together with
            // the user id and language, to the points page address.
            case R.id.rl_point:
                StatisticsUtils.click("key_me_sign_in");
                if (userInfo != null) {
                    String sPath = "";
                    if (userInfo.getAvatar() != null) {
                        if (userInfo.getAvatar().getUrl() != null) {
                            sPath = userInfo.getAvatar().getUrl();
                            if (sPath.contains("http://vendor.example/storage/")) {
                                sPath = sPath.replace("http://vendor.example/storage/", "");
                            }
                        }
                    }
                    CustomWEBActivity.start(getActivity(), new String[]{ApiConfig.H5ApiConfig.POINT + userInfo.getUser_id() + "&lang=" + LanguageUtils.getLanguage() + "&himg=" + sPath + "&em=AppEdition", ""});
                }
                break;

            // The statistic is recorded only when a serial exists. The report button records it
            // before the check.
            case R.id.bt_mine_device: //我的设备信息
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity)
                        .getString("serialNo"))) {
                    showSnRegisterDialog();
                } else {
                    StatisticsUtils.click("key_me_my_devices");
                    startActivity(new Intent(mActivity, SnListActivity.class));
                }

                break;

            case R.id.bt_mine_report: //我的诊断报告
                StatisticsUtils.click("key_me_reports");
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity)
                        .getString("serialNo"))) {
                    showSnRegisterDialog();
                } else {
                    startActivity(new Intent(mActivity, DiagnoseReportActivity.class));
                }
                break;

            case R.id.bt_mine_order: //我的订单

                StatisticsUtils.click("key_me_my_orders");
                if (!AppConfig.isGooglePay()) {
                    Intent i = new Intent(getActivity(), MyOrderListActivity.class);
                    // The "config" extra is added only when a system config is loaded; otherwise
                    // the order list receives an empty bundle.
                    final Bundle bundle = new Bundle();
                    if (minePresenter.getSystemConfigBean() != null) {
                        bundle.putSerializable("config", minePresenter.getSystemConfigBean().getCurrency().getSettings());
                    }
                    i.putExtras(bundle);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), MyOrderListActivity.class);


                    final Bundle bundle = new Bundle();
                    if (minePresenter.getSystemConfigBean() != null) {
                        bundle.putSerializable("config", minePresenter.getSystemConfigBean().getCurrency().getSettings());
                    }
                    i.putExtras(bundle);
                    startActivity(i);
                }
                break;

            case R.id.bt_diagnose_feedback: //诊断反馈问题
                StatisticsUtils.click("key_me_diagnose_feedback");
                startActivity(new Intent(mActivity, DiagnoseFeedbackActivity.class));
                break;

            case R.id.bt_firmware_fix: //维修固件
                StatisticsUtils.click("key_me_firmware_fix");
                startActivity(new Intent(mActivity, FirmwarSelectActivity.class));
                break;

            case R.id.bt_contact_us: //联系我们
                StatisticsUtils.click("key_me_contact_us");
                // With no loaded user, an empty email parameter is sent. Mini-diag builds pass a
                // fixed Chinese-language page as one string; other builds pass the current
                // language inside a two-element array.
                String contactEmail = userInfo == null ? "" : userInfo.getEmail();
                if (AppConfig.isMiniDiag) {
                    CustomWEBActivity.start(getActivity(), "https://h5.vendor-cn.example/contactus?email=" + contactEmail
                            + "&logintype=androidapp&lang=zh-cn&em=liteapp");
                } else {
                    CustomWEBActivity.start(getActivity(), new String[]{"https://h5.vendor.example/contactus?email=" + contactEmail
                            + "&logintype=androidapp&lang=" + LanguageUtils.getLanguage() + "&em=AppEdition", ""});
                }
                break;
            // iv_flat and tv_long toggle each other. The collapsed icon expands into the text, and
            // tapping the text starts chat and collapses it again.
            case R.id.iv_flat:
                mTvLong.setVisibility(View.VISIBLE);
                ivFlat.setVisibility(View.GONE);
                break;
            case R.id.tv_long:
                // -1 is taken as "no cached id". The id is then fetched with isNeedStrat 1, which
                // opens chat on success instead of caching it. The views collapse right away,
                // without waiting for that fetch.
                int cusId = SharePreferenceUtils.getInterger(getContext(), "cusId");
                if (cusId == -1) {
                    loadCustomerInfo(1);
                } else {
                    startCustomerChat(cusId);
                }

                mTvLong.setVisibility(View.GONE);
                ivFlat.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * isNeedStrat 0 caches the returned user id under 'cusId'; any other value opens chat with
     * that id without caching it. A null body or null id does nothing. The subscription is
     * registered through addSubscrebe, and failures or exceptions show their message as a
     * snackbar.
     */
    private void loadCustomerInfo(int isNeedStrat) {
        addSubscrebe(customerRepository.getCustomerInfo()
                .subscribe(new BaseSubscriber<BaseResult<CustomerBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<CustomerBean> data) {
                        handleResult(data);
                    }

                    /**
                     * 处理结果
                     */
                    protected void handleResult(BaseResult<CustomerBean> data) {
                        CustomerBean customerBean = data.getData();
                        if (customerBean != null) {
                            Integer cusId = customerBean.getUser_id();
                            if (cusId != null) {
                                if (isNeedStrat == 0) {
                                    SharePreferenceUtils.setInterger(getContext(), "cusId", cusId);
                                } else {
                                    startCustomerChat(cusId);
                                }

                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(throwable.getMessage());
                    }
                }));
    }

    /**
     * Does nothing unless the chat client reports an earlier login, or when the current user is
     * missing from the local store. It overwrites userInfo with the stored user, sends that user's
     * name and email with the 'serialNo' value as visitor info, and targets the given agent id as
     * the service number.
     */
    public void startCustomerChat(int cursId) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            String sn = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            userInfo = userInfoRepository.getUserInfoById(AppApplication.getCurrentUserId());
            if (userInfo == null)
                return;

            VisitorInfo info = ContentFactory.createVisitorInfo(null);
            info.nickName(userInfo.getName()).name(userInfo.getName()).description(sn).email(userInfo.getEmail());
            //启动会话界面，“指定接待”的客服账号
            Intent intent = new IntentBuilder(getContext())
                    .setVisitorInfo(info) //为当前会话设置扩展
                    .setServiceIMNumber(String.valueOf(cursId)) //设置指定坐席
                    .setTitleName(getResources().getString(R.string.customer_service)) //设置标题
                    .setShowUserNick(true) //显示坐席昵称
                    .build();
            startActivity(intent);
        }
    }

    /**
     * Opens dialog type 1. A result of 1 opens the device list with flag "1", 4 starts the demo,
     * and any other result does nothing.
     */
    public void showSnRegisterDialog() {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
                } else if (type == 4) {
                    DemoTpmsUtils.startDemo(mActivity);
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens dialog type 2. Results 1 and 3 finish the host activity with RESULT_OK when
     * finishOnSuccess is set. Result 3 also opens the install guide with the current language and,
     * if the signed-in user has one, their email.
     */
    public void showInstallRegisterDialog(final boolean finishOnSuccess, final String appName) {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 2, new SnRegsterDialog.OnSnRegisterListener() {

            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    if (finishOnSuccess) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else if (type == 3) {
                    if (finishOnSuccess) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    //install how to
                    AuthBean bean = AppApplication.getAuthBean();
                    if (bean != null) {
                        UserInfoBean userInfoBean = bean.getUser();
                        if (userInfoBean != null) {
                            String email = userInfoBean.getEmail();
                            if (email != null)
                                CustomWEBActivity.start(getActivity(), ApiConfig.H5ApiConfig.HOW_TO_INSTALL
                                        + LanguageUtils.getLanguage() + "&email=" + email);
                            else
                                CustomWEBActivity.start(getActivity(), ApiConfig.H5ApiConfig.HOW_TO_INSTALL
                                        + LanguageUtils.getLanguage());
                        }
                    }
                }
            }
        });
        dialog.show();
    }
}
