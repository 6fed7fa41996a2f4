/*
 * Home diagnose screen: a tabbed pager fragment whose header shows the user's name and avatar, a
 * daily topic hint, the registered device count and a Bluetooth connection icon, and whose top
 * menu opens diagnose features. initView injects the repositories before the parent sets up its
 * views, then applies the font, the status bar and the first-run guide. initFragments builds the
 * check tab and, only for a logged-in user, a report tab. The header is refreshed in onResume and
 * when the page becomes visible, and the connection icon is redrawn from a check-tab callback and
 * from a delayed read of a shared connection flag. Menu clicks first check login and then, for
 * most items, a stored serial number, before they launch an activity and record a statistics
 * event.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.report.DiagnoseReportActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.vin.GuiderPopupWindow;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportFragment;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.modules.topic.detail.TopicDetailActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DiagnoseFragment extends TSViewPagerFragment implements TabSelectView.TabClickListener {

    /**
     * Shows the Bluetooth connection state; updateConnectIcon checks it for null because it can
     * also run from a delayed post or a callback.
     */
    @BindView(R.id.iv_connect)
    ImageView ivConnect;

    @BindView(R.id.iv_user_avatar)
    UserAvatarView ivUserAvatar;

    @BindView(R.id.tv_top_name)
    TextView tvTopName;

    @BindView(R.id.tv_top_hint)
    TextView tvTopHint;

    @BindView(R.id.iv_home_top_icon)
    ImageView ivHomeTopIcon;

    @BindView(R.id.tv_connect)
    View tvConnect;

    /**
     * Hidden unless the stored device count for the current user is above one.
     */
    @BindView(R.id.tv_sn_num)
    TextView tvSnNum;

    @BindView(R.id.tv_title)
    View tvTitle;

    private UserInfoBean userInfo;
    /**
     * Last loaded daily topic. It is reset to null at the start of each load, so a tap on the hint
     * does nothing until a load succeeds.
     */
    private DailyTopicInfo topicInfo;

    /**
     * These three fields are filled by the inject call at the top of initView, so none of them may
     * be used before that call.
     */
    @Inject
    protected CommonRepository userRepository;

    @Inject
    ApiDataSource dailyTopicSource;

    @Inject
    AuthRepository2 topicRepository;

    @Override
    protected void initView(View rootView) {
        // Injection runs before super.initView, so the repositories are already set when the
        // parent's setup and the calls below (updateSnNum reads userRepository) use them.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        super.initView(rootView);
        setupStatusBar();//设置状态栏
        mTsvToolbar.setLeftImg(0);
        // The font is read from the app assets; createFromAsset throws if the asset is missing.
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/arial.ttf");
        tvTopName.setTypeface(typeFace);
        updateSnNum();
        setTabListener(this);
        // Repeats the transparent status bar setup 300 ms later on this thread's looper; the same
        // two calls also run whenever the page becomes visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.transparencyBar(mActivity);
                initStatusBar(true, null);
            }
        },300);

        showGuide();

        // Outside factory builds, taps on the hint are throttled to the first one in each second,
        // and a tap opens the topic only when one has been loaded.
        if(!AppConfig.isFactory){
            RxView.clicks(tvTopHint).throttleFirst(1, TimeUnit.SECONDS).subscribe(v->{
                if(topicInfo!=null){
                    TopicDetailActivity.startTopicDetail(mActivity, topicInfo.getId());
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The header icon depends only on the factory flag.
        if(AppConfig.isFactory){
            ivHomeTopIcon.setImageResource(R.mipmap.home_page_top_td_icon);
        }else{
            ivHomeTopIcon.setImageResource(R.mipmap.home_page_top_icon);
        }
    }

    private void showGuide() {
        // The guide shows at every start until it has been dismissed once; dismissing it stores
        // iKnow as true, so later starts skip it.
        boolean iKnow = SharePreferenceUtils.getBoolean(getContext(), "iKnow", false);
        if (!iKnow) {

            GuiderPopupWindow guiderPopupWindow = new GuiderPopupWindow(getActivity());

            guiderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SharePreferenceUtils.saveBoolean(getContext(), "iKnow", true);
                }
            });
            guiderPopupWindow.show();
        }
    }

    @Override
    protected List<String> initTitles() {
        // Tab titles for the check page and the report page, in that order.
        List<String>titles =  Arrays.asList(
                getString(R.string.fragment_diagnose_check),
                getString(R.string.reports));
        return titles;
    }

    @Override
    protected int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.spacing_bigger_large_58);
    }

    @Override
    protected List<Fragment> initFragments() {
        // The list is built once and then reused, so the login check below takes effect only on
        // the first call; a later login does not add the report tab to an existing list.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            PreferenceHelper instance = PreferenceHelper.getInstance(getActivity());
            String serialNo = instance.getString("serialNo");
            DiagnoseCheckMiniFragment diagnoseCheckMiniFragment = DiagnoseCheckMiniFragment.newInstance();
            mFragmentList.add(diagnoseCheckMiniFragment);
            // The check tab calls this back when the connection changes, and the callback redraws
            // the header icon.
            diagnoseCheckMiniFragment.setConnectNotify(new ConnectNotify() {
                @Override
                public void notifyConnect() {
                    updateConnectIcon();
                }
            });
            if(userRepository.isLogin()) {
                mFragmentList.add(new DiagnoseReportFragment());
            }
        }
        return mFragmentList;
    }

    @Override
    public  void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.fragment_diagnose_check);
    }

    private void setupStatusBar() {
        // Paints the status bar placeholder with the same colour resource that setToolBarBackgroud
        // returns.
        mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(getContext(), setToolBarBackgroud()));
        mTsvToolbar.setLeftImg(0);
    }

    private void refreshUserInfo() {
        // Logged out: shows the default name and avatar and skips the topic load entirely.
        if(!userRepository.isLogin()){
            tvTopName.setText(getString(R.string.msg_default_mms_subject));
            ivUserAvatar.getIvAvatar().setImageResource(R.mipmap.pic_default_secret);
            return;
        }
        // The avatar is reset to the default before the lookup, so a user not found in the local
        // source still gets the default picture.
        ivUserAvatar.getIvAvatar().setImageResource(R.mipmap.pic_default_secret);
        userInfo = dailyTopicSource.getUserInfoById(Long.valueOf(AppApplication.getCurrentUserId()));
        if(userInfo!=null){
            tvTopName.setText(getString(R.string.diagnose_check_hi, userInfo.getName()));
            ImageUtils.loadCircleUserHeadPic(userInfo, ivUserAvatar);
            // Stores the avatar URL under messageHead, or an empty string when the user has no
            // avatar.
            if (userInfo.getAvatar() == null) {

                SharePreferenceUtils.saveString(getContext(),"messageHead","");

            }else {
                SharePreferenceUtils.saveString(getContext(),"messageHead",userInfo.getAvatar().getUrl());
            }
        }
        // The daily topic loads whenever the user is logged in, whether or not the local user
        // record was found.
        loadTopicInfo();
    }

    public void loadTopicInfo() {

        topicInfo = null;
        // The subscriber receives the result as Object and casts it to DailyTopicInfo; both
        // failure paths pass null, which sets the default hint text.
        addSubscrebe(topicRepository.getDailyTopic()
                .subscribe(new BaseSubscriber() {

                    @Override
                    protected void onSuccess(Object data) {
                        onSuccess((DailyTopicInfo) data);
                    }

                    protected void onSuccess(DailyTopicInfo data) {
                        showTopicHint(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showTopicHint(null);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        showTopicHint(null);
                    }
                }));
    }

    private void showTopicHint(DailyTopicInfo data) {
        topicInfo = data;
        // The topic is stored even when its name is empty; only the text choice needs a non-empty
        // name.
        boolean hasData = topicInfo != null && (!TextUtils.isEmpty(topicInfo.getName()));
        if(AppConfig.isFactory){
            // In factory builds the hint is fixed text, whatever the topic holds.
            tvTopHint.setText("欢迎使用示例汽修诊断接头");
        }else{
            tvTopHint.setText(hasData ? topicInfo.getName() : "What are you looking for?");
        }
    }


    private void updateSnNum(){
        // The count is stored per user under devices_num followed by the user_id; a logged-out
        // user counts as 0.
        int sn_num = 0;
        if (userRepository.isLogin()) {
            String user_id = PreferenceHelper.getInstance(AppApplication.getContext()).getString("user_id", "");
            sn_num = SharePreferenceUtils.getInterger(getContext(),"devices_num"+user_id);
        }

        // A count of 0 or 1 hides the badge; for example, a stored 3 shows "3".
        if(sn_num<=1) {
            tvSnNum.setVisibility(View.GONE);
        }else {
            tvSnNum.setVisibility(View.VISIBLE);
            tvSnNum.setText(String.valueOf(sn_num));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The header is refreshed only when the fragment is attached and its view is visible in a
        // window, so visibility changes that come before the view exists are skipped; onResume
        // also refreshes the header.
        if (isAdded() && isVisibleToUser && getView() != null && getView().getWindowToken() != null &&
                getView().getVisibility() == View.VISIBLE) {
            updateSnNum();
            refreshUserInfo();
        }
        if(isVisibleToUser){
            if (mActivity != null) {
                StatusBarUtils.transparencyBar(mActivity);//沉浸状态栏
                initStatusBar(true, null);
            }
        }else{
            if (mActivity != null) {
                // The root view is needed only for the hidden case; without it the method returns
                // before touching the status bar.
                if (mRootView == null) {
                    return;
                }
                StatusBarUtils.transparencyBar(mActivity);//沉浸状态栏
                mRootView.setFitsSystemWindows(false);
            }
        }
    }


    public void updateConnectIcon(){
        if(ivConnect==null)
            return;
        // Reads a global connection flag rather than asking the device, so the icon is only as
        // current as that flag.
        if (DiagnoseConstants.driviceConnStatus){
            ivConnect.setImageResource(R.mipmap.home_icon_bluetooth_red);
        }else{
            ivConnect.setImageResource(R.mipmap.home_icon_bluetooth_disable);
        }
    }

    @Override
    public void onResume() {
        // The user info and device count are refreshed before super.onResume, and the icon is
        // redrawn 100 ms later through a posted method reference.
        refreshUserInfo();
        updateSnNum();
        super.onResume();
        new Handler().postDelayed(this::updateConnectIcon,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the first pager item, and skips this when the adapter
        // or that item is missing.
        if(tsViewPagerAdapter!=null&&tsViewPagerAdapter.getItem(0)!=null)
            tsViewPagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(value = {R.id.tv_connect,R.id.iv_connect,R.id.tv_my_driver,R.id.tv_small_tools,R.id.tv_record,R.id.tv_history})
    public void topMenuViewClickById(View view) {
        // Demo data is cleared on every menu tap, before the login check.
        DemoTpmsUtils.clearDemoInfo();
        // A logged-out user is sent to login, and this activity and all others are finished.
        if (!userRepository.isLogin()) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            return;
        }

        String eventType = null;
        PreferenceHelper instance = PreferenceHelper.getInstance(mActivity);
        String serialNo = instance.getString("serialNo");
        // Every item except tools, my device and record needs a stored serial number; without one,
        // history and the connect controls show the register dialog instead.
        if (view.getId() != R.id.tv_small_tools && view.getId() != R.id.tv_my_driver && view.getId() != R.id.tv_record) {
            if (StringUtils2.isEmpty(serialNo)) {
                showSnRegisterDialog();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_history:
                startActivity(new Intent(mActivity, DiagnoseReportActivity.class));
                eventType = "key_home_repair_info";
                break;
            case R.id.tv_small_tools:
                startActivity(new Intent(mActivity, ToolsActivity.class));
                eventType = "key_home_gadget";
                break;
            case R.id.tv_my_driver:
                // My device also accepts a stored TPMS gun serial in place of the main one; the
                // dialog appears only when both are empty.
                String  TpmsGunNo =PreferenceHelper.getInstance(mActivity).getString("TpmsGunSerialNo","");
                if (StringUtils2.isEmpty(serialNo)&& TextUtils.isEmpty(TpmsGunNo)) {
                        showSnRegisterDialog();
                        return;

                }
                startActivity(new Intent(mActivity, SnListActivity.class));
                eventType = "key_home_my_device";
                break;
            case R.id.tv_record:
                String language = LanguageUtils.getLanguage();
                // The study page address carries the current language code as a query parameter.
                String url = "http://studymachine.example/#/diagnosticstudy?logintype=androidapp&lang=" + language + "&em=Sample_Pro";

                CustomWEBActivity.start(getActivity(), new String[]{url, getString(R.string.repair_info)});
                eventType = "key_home_reports";
                break;
            case R.id.tv_connect:
            case R.id.iv_connect:
                // The Bluetooth screen opens only while disconnected, but the click event is
                // recorded either way.
                if (!DiagnoseConstants.driviceConnStatus) {
                    startActivity(new Intent(mActivity, BluetoothActivity.class));
                }
                eventType = "key_home_click_bluetooth";
                break;
        }

        // eventType stays null only for an id that matches no case, and then nothing is recorded.
        if (eventType != null) {
            StatisticsUtils.click(eventType);
        }
    }

    public void showSnRegisterDialog() {
        // Dialog choice 1 opens the device list with flag "1", choice 4 starts the demo, and any
        // other choice does nothing.
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 1, type -> {
            if (type == 1) {
                startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag","1"));
            }else if(type==4){
                DemoTpmsUtils.startDemo(mActivity);
            }
        });
        snRegsterDialog.show();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_diagonse2;
    }

    @Override
    protected boolean getIsNeedChooseItemToBig() {
        return true;
    }

    @Override
    protected int getOffsetPage() {
        return 2;
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void tabClickListener(int position) {
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setUseSatusbar() {
        return false;
    }

    @Override
    protected boolean setUseStatusView() {
        return false;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected int setToolBarBackgroud() {
        return R.color.bgColor;
    }

    /**
     * Implemented in initFragments to redraw the connection icon each time notifyConnect is
     * called.
     */
    public interface ConnectNotify {
        public void notifyConnect();
    }
}
