/*
 * Shows the maintenance software store for the current device as a three-column grid of car icons,
 * with a back arrow and a shopping-cart badge. The device serial number is read from preferences.
 * It is used both to fetch the icons from CarIconManager and to count cart rows in ShoppingCarDao.
 * initView wires the toolbar, badge and grid layout. initData, refreshIcons, onResume and the
 * event handler all rebuild the adapter from the same serialNo field, so that field must be
 * current before any rebuild. Tapping an icon opens the soft detail route; tapping the cart opens
 * SoftDetailActivity.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.session.CarIconManager;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.ArrayList;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 诊断软件商店
 */
public class ResetSoftFragment extends TSFragment {



    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_toolbar_center_outside)
    TextView mTvToolbarCenter;
    @BindView(R.id.bage_view)
    TextView mBageView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    /**
     * Serial number of the selected device. It is reread from preferences in initData and on each
     * successful event, so the icon list follows a device change.
     */
    String serialNo;

    public static ResetSoftFragment newInstance(Bundle bundle) {
        ResetSoftFragment fragment = new ResetSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected int setToolBarBackgroud() {
        return com.launch.core.R.color.white;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_reset_soft;
    }

    @Override
    protected void initData() {
        // Reloads the download records held by DownloadManager into OkDownload before the list is
        // built.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        setCenterTextColor(R.color.color_292929);
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // A fresh adapter is attached before its data is set. refreshIcons repeats these exact
        // steps, so a change here should be mirrored there.
        CarIconAdapter adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(CarIconManager.getInstance().getMaintenanceIcons(serialNo));
    }
    private void setupRecyclerView() {
        // Three columns per row. setHasFixedSize(false) lets the grid resize as items change, and
        // up to 10 off-screen item views stay cached before recycling.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initView(View rootView) {
        mTvToolbarCenter.setText(R.string.repair_maintenance);
        mIvBack.setOnClickListener(v -> getActivity().finish());
        // The badge counts cart rows stored for this serial number: for example, 3 rows shows "3",
        // and zero rows hides the badge entirely.
        String sn = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        ShoppingCarDao orderDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        if (orderDao.queryBySerialNo(sn).size() > 0) {
            mBageView.setText(orderDao.queryBySerialNo(sn).size() + "");
            mBageView.setVisibility(View.VISIBLE);
        } else {
            mBageView.setVisibility(View.GONE);
        }
        // The cart button opens SoftDetailActivity with flag 2, whereas icon taps use the
        // /soft/detail route with flag 1.
        mIvShopCar.setOnClickListener(v -> startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2)));
        setupRecyclerView();
    }

    /**
     * Binds each CarIcon to a grid cell, choosing one of three price-button states and loading the
     * icon image by resource name.
     */
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        int[] iconResIds = {
                R.mipmap.car_icon_pink_new,
                R.mipmap.car_icon_purple_new,
                R.mipmap.car_icon_blue_new,
                R.mipmap.car_icon_yellow_new,
                R.mipmap.car_icon_green_new, };

        /**
         * The package name is captured when the adapter is constructed, so the fragment must be
         * attached to its activity at that point. It feeds the getIdentifier lookup below.
         */
        String packageName = getActivity().getPackageName();
        public CarIconAdapter() {
            super(R.layout.shop_mian_reset_item, new ArrayList<>());
        }
        @Override
        protected void convert(BaseViewHolder helper, CarIcon item) {
            bindIcon(helper, item);
        }

        protected void bindIcon(BaseViewHolder holder, CarIcon icon) {
            // States are checked in order: expired, then purchased, then for sale. An expired icon
            // therefore shows renew (or free) even if it is also marked purchased. In
            // BaseViewHolder.setGone the boolean is visibility: true shows the view, false removes
            // it.
            if (icon.isExpired()) {
                // 如果过期,则显示续费
                holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                holder.setTextColor(R.id.price, getColor(R.color.color_ad2b31));
                holder.setGone(R.id.price, true);
                if (icon.getIsFree() == 1) {// 如果可以免费正式使用
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setText(R.id.price, R.string.soft_renew);
                }
            } else if (!StringUtils2.isEmpty(icon.getIsPurchased())
                    && icon.getIsPurchased()
                    .equals("1")) {

                // 如果已经购买,则显示打开
                holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                holder.setTextColor(R.id.price, getColor(R.color.color_ad2b31));
                holder.setGone(R.id.price, true);
                if (icon.getIsFree() == 1) {// 如果可以免费正式使用
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setText(R.id.price, R.string.soft_open);
                }
            } else {
                // For sale: red button with white text. The price view is removed when no price is
                // given; otherwise SpannableStringUtil writes the formatted price into it.
                holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_red_4_bg);
                holder.setTextColor(R.id.price, getColor(com.launch.core.R.color.white));
                if (StringUtils2.isEmpty(icon.getPrice())) {
                    holder.setGone(R.id.price, false);
                } else {
                    SpannableStringUtil.setUpMoneyText( holder.getView(R.id.price), icon.getPrice());
                    holder.setGone(R.id.price, true);
                }
            }
            String id = icon.getSoftPackageId();
            // Locale.ROOT keeps the lowercase conversion independent of the device language, since
            // resource names must match exactly.
            id = id.toLowerCase(Locale.ROOT);
            // The icon is the package's "<id>1" mipmap, as in the maintenance download grid.
            int drawable = getResources().getIdentifier(id + "1", "mipmap", packageName);
            // The icon image and the name are shown, while the icon_name view is removed.
            holder.setGone(R.id.icon_bg, true);
            holder.setGone(R.id.name, true);
            holder.setImageResource(R.id.icon_bg, drawable);
            holder.setGone(R.id.icon_name, false);
            holder.setText(R.id.name, icon.getName());
            holder.setText(R.id.free_time, icon.getFreeUseEndTime());
            // The subtitle joins the version number and the formatted file size with " | ".
            holder.setText(R.id.version_code, icon.getVersionNo() + " | " + CommonUtils.formatFileSize(icon.getFileSize()));
            holder.setTag(R.id.download, icon.getVersionDetailId());
            // One listener serves both the whole cell and the price button. Either tap opens the
            // detail route with flag 1, the soft id, and the CarIcon passed as a Serializable
            // extra.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/soft/detail").withInt("flag", 1).withString("soft_id", icon.getSoftId()).withSerializable("car", (icon)).navigation();
                }
            };
            holder.getConvertView().setOnClickListener(onClickListener);
            holder.getView(R.id.price).setOnClickListener(onClickListener);
        }
    }

    /**
     * Rebuilds the grid from CarIconManager for the current serialNo, replacing the adapter rather
     * than updating the existing one.
     */
    private void refreshIcons() {
        CarIconAdapter adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(CarIconManager.getInstance().getMaintenanceIcons(serialNo));
    }


    @Override
    public void onResume() {
        super.onResume();
        // IconNeedRefresh is a one-shot flag: it is cleared before the refresh, so the list is
        // rebuilt once each time the flag is set.
        if (PreferenceHelper.getInstance(mActivity).getBoolean("IconNeedRefresh",false)){
            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", false);
            refreshIcons();
        }
    }

    /**
     * Runs on the main thread and ignores null or unsuccessful events. Every successful event
     * rereads serialNo, but only event type 128 rebuilds the list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null
                && event.isSuccessful()) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            switch (event.getEventType()){
                case 128:
                    refreshIcons();
                    break;
            }
        }
    }
}
