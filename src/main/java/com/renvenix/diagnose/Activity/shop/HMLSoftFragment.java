/*
 * Shows a list of maintenance software items with a badge counting the shopping cart entries saved
 * for the current serial number. initView reads the serial number from preferences, fills the
 * badge from the cart table, wires the back and cart buttons, and sets up the list layout.
 * initData takes the item list from the CarIconManager singleton and hands it to HmlAdapter. Each
 * row is labelled by the item's expiry, purchase, free and price state, and cycles through five
 * colour and icon pairs. A tap on a row or its price label records a click statistic and opens the
 * detail route.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.List;

public class HMLSoftFragment extends TSFragment {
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
    private int badgeCount = 0;
    /**
     * Created and attached in initData, so it stays null until then.
     */
    HMLSoftFragment.HmlAdapter adapter;
    /**
     * Filled from preferences in initView and used only as the key for the cart query.
     */
    private String serialNo;
    CarIconManager iconRepository;

    /**
     * The bundle becomes the fragment's arguments unchanged; HmlSoftListActivity passes its intent
     * extras here, which may be null.
     */
    public static HMLSoftFragment newInstance(Bundle bundle) {
        HMLSoftFragment fragment = new HMLSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        this.serialNo = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");
        this.iconRepository = CarIconManager.getInstance();
        this.mTvToolbarCenter.setText(R.string.shop_hml_software);
        ShoppingCarDao shoppingCarDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        // The badge shows the number of cart rows for this serial number and is hidden when there
        // are none; it is set once here and not refreshed later in this class.
        if (shoppingCarDao.queryBySerialNo(this.serialNo).size() > 0) {
            this.mBageView.setText(shoppingCarDao.queryBySerialNo(this.serialNo).size() + "");
            this.mBageView.setVisibility(View.VISIBLE);
        } else {
            this.mBageView.setVisibility(View.GONE);
        }
        this.mIvBack.setOnClickListener((v -> {
            this.getActivity().finish();
        }));
        this.mIvShopCar.setOnClickListener((v -> {
            // Flag 2 opens SoftDetailActivity in cart mode; a row tap passes flag 1 through the
            // router instead.
            this.startActivity((new Intent(this.getActivity(), SoftDetailActivity.class)).putExtra("flag", 2));
        }));
        // Only the layout manager and caching are set here; the adapter is attached later, in
        // initData.
        setupRecyclerView();
    }

    @Override
    protected void initData() {
        // Takes the list from the singleton again rather than from the iconRepository field, which
        // holds the same instance.
        List<CarIcon> mCarIconList = CarIconManager.getInstance().getHmlIcons();
        this.adapter = new HMLSoftFragment.HmlAdapter();
        this.mRecyclerView.setAdapter(this.adapter);
        this.adapter.setNewData(mCarIconList);
    }

    private void setupRecyclerView() {
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.mRecyclerView.setHasFixedSize(false);
        this.mRecyclerView.setItemViewCacheSize(10);
        this.mRecyclerView.setDrawingCacheEnabled(true);
        this.mRecyclerView.setDrawingCacheQuality(1048576);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The base toolbar is turned off; the layout's own title, back and cart views take its place
     * and are wired in initView.
     */
    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.activity_hml_soft;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * An inner class, so its listeners can reach the fragment's members; each row uses the
     * shop_hml_item layout.
     */
    public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        public HmlAdapter() {
            super(R.layout.shop_hml_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarIcon item) {
            this.bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final CarIcon carIcon) {

            // Expired items take priority over purchase state: a free item shows the free label on
            // a clear background, and any other shows the renew label on the grey rounded
            // background.
            if (carIcon.isExpired()) {
                helper.setGone(R.id.price, true);
                if (carIcon.getIsFree().intValue() == 1) {
                    helper.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    helper.setText(R.id.price, R.string.free);
                } else {
                    helper.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    helper.setText(R.id.price, R.string.soft_renew);
                }

            } else if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {
                helper.setGone(R.id.price, true);
                if (carIcon.getIsFree().intValue() == 1) {
                    helper.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                    helper.setText(R.id.price, R.string.free);
                } else {
                    helper.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    helper.setText(R.id.price, R.string.soft_open);
                }

            } else {
                // A clear background is set first; an empty price then replaces it with the grey
                // drawable and the open label, otherwise the price is written as money text.
                helper.setBackgroundColor(R.id.price, getColor(com.fenrerix.video.R.color.transparent));
                if (StringUtils2.isEmpty(carIcon.getPrice())) {
                    helper.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    helper.setText(R.id.price, getString(R.string.soft_open));
                    helper.setGone(R.id.price, true);
                } else {
                    SpannableStringUtil.setUpMoneyText(helper.getView(R.id.price), carIcon.getPrice());
                    helper.setGone(R.id.price, true);
                }
            }

            helper.setText(R.id.name, carIcon.getName());
            // Only non-empty names set the icon letter. An empty name leaves
            // icon_name as the holder last had it.
            if (carIcon.getName().length() > 0) {
                SpannableStringUtil.getLinearGradientFontText(carIcon.getName().substring(0, 1), getColor(com.launch.core.R.color.white), getColor(R.color.color_80ffffff));
                helper.setText(R.id.icon_name, carIcon.getName().substring(0, 1));
            }

            // Colour and icon repeat every five rows by layout position; for example, position 7
            // gives 7 % 5 = 2, so the third colour and the ic_hml_three icon.
            switch (helper.getLayoutPosition() % 5) {
                case 0:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#3296DF"));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_one);
                    break;
                case 1:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#E7800E"));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_two);
                    break;
                case 2:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#22219C"));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_three);
                    break;
                case 3:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#F2BD1D"));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_four);
                    break;
                case 4:
                    helper.setTextColor(R.id.icon_name, Color.parseColor("#B33033"));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_five);
                    break;
            }

            // Reads as the version number, a bar, then the file size formatted from its long
            // value.
            helper.setText(R.id.version_code, carIcon.getVersionNo() + " | " + (CommonUtils.formatFileSize(carIcon.getFileSize().longValue())));

            // One listener serves both the price label and the whole row, so either tap records
            // the same statistic and opens the same detail.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(carIcon.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");

                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    // Passes the row's item itself as a serializable extra along with flag 1 for
                    // the detail screen.
                    ARouter.getInstance().build("/soft/detail").withInt("flag", 1).withSerializable("car", carIcon).navigation();
                }
            };

            helper.getView(R.id.price).setOnClickListener(clickListener);
            helper.getView(R.id.cl_item).setOnClickListener(clickListener);
        }
    }
}
