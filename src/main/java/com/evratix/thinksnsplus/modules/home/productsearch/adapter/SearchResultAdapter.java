/*
 * Shows search results as one multi-type list, where each CarIcon's itmeType picks both the row
 * layout and its binder. Type 0 is a vehicle diagnose software row, and types 1, 2 and 3 are
 * section rows. Each section row hosts a nested RecyclerView that is fed from lists given through
 * setHeadIcons, setDevices and setHmlIcons. The section binders read those lists at bind time, so
 * the lists should be set before the section rows bind or be followed by a refresh. An item named
 * EMPTY_NAME makes its row show the tv_empty placeholder instead of content.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.R;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.SearchCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchResultAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

    /**
     * Sentinel name: an item whose name equals this makes its row show tv_empty and hide its
     * content.
     */
    public static final String EMPTY_NAME = "empty";

    /**
     * Together with firstPosition, records the layout position of the first type-0 row to be
     * bound, and only that row shows the vehicle software title. Neither field is reset in this
     * class, so the recorded position holds for the adapter's life.
     */
    private boolean firstBind = true;

    private int firstPosition;

    /**
     * Content for the device section's nested list; setDevices clears and refills this same list
     * object.
     */
    private List<DeviceInfo> devices = new ArrayList<>();

    private List<CarIcon> headIcons = new ArrayList<>();

    private List<CarIcon> hmlIcons = new ArrayList<>();

    /**
     * Picks one of three icon backgrounds on each bind of a type-0 row, so a row's background can
     * differ every time it is rebound.
     */
    private Random random;

    private int[] iconBackgrounds = {R.drawable.shape_car_icon_red,
            R.drawable.shape_car_icon_org,
            R.drawable.shape_car_icon_blue
    };
    /**
     * Passed to the nested adapters and used as the context for keyword highlighting in type-0
     * rows.
     */
    private Activity activity;

    public SearchResultAdapter(Activity activity) {
        // No single layout is given here; the delegate below maps each item type to its own
        // layout.
        super(new ArrayList<>());
        this.activity = activity;
        random = new Random();
        MultiTypeDelegate<CarIcon> delegate = new MultiTypeDelegate<CarIcon>() {
            @Override
            protected int getItemType(CarIcon carIcon) {
                return typeOf(carIcon);
            }

            protected int typeOf(CarIcon carIcon) {
                // Reads the same itmeType field that bindItem switches on, so the chosen layout
                // and the chosen binder come from one value.
                return carIcon.itmeType;
            }
        };
        setMultiTypeDelegate(delegate);

        getMultiTypeDelegate().registerItemType(0, R.layout.shop_mian_list_item)
                .registerItemType(1, R.layout.shop_recyclerview_item)
                .registerItemType(2, R.layout.shop_recyclerview_device_item)
                .registerItemType(3, R.layout.shop_recyclerview_hml_item);
    }

    /**
     * Copies the devices into the held list, so later changes to the caller's list are not seen; a
     * null argument throws from addAll. The two setters below work the same way for head and hml
     * icons.
     */
    public void setDevices(List<DeviceInfo> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
    }

    public void setHeadIcons(List<CarIcon> headIcons) {
        this.headIcons.clear();
        this.headIcons.addAll(headIcons);
    }

    public void setHmlIcons(List<CarIcon> hmlIcons) {
        this.hmlIcons.clear();
        this.hmlIcons.addAll(hmlIcons);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarIcon item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, CarIcon item) {
        // item types match the layouts registered in the constructor
        switch (item.itmeType) {
            case 0:
                bindCarSection(holder, item);
                break;
            case 1:
                bindHeadSection(holder, item);
                break;
            case 2:
                bindDeviceSection(holder, item);
                break;
            case 3:
                bindHmlSection(holder, item);
                break;
        }
    }

    /**
     * setVisible(false) hides a view but keeps its space, unlike setGone in bindCarSection. A new
     * layout manager and HmlAdapter are made on every bind, and hmlIcons is read at that moment.
     */
    private void bindHmlSection(BaseViewHolder holder, final CarIcon item) {
        final String leftTitle = getString(R.string.shop_hml_software);
        holder.setText(R.id.left_title, leftTitle);
        holder.setVisible(R.id.right_title, false);
        // The empty check returns before the nested list is set up, so an empty section builds no
        // adapter.
        if (TextUtils.equals(EMPTY_NAME, item.getName())) {
            holder.setVisible(R.id.tv_empty, true);
            holder.setVisible(R.id.hml_recycler, false);
            return;
        }
        holder.setVisible(R.id.tv_empty, false);
        holder.setVisible(R.id.hml_recycler, true);
        final RecyclerView hmlRecycler = holder.getView(R.id.hml_recycler);
        setupRecycler(hmlRecycler, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        hmlRecycler.setItemAnimator(new DefaultItemAnimator());
        final HmlAdapter hmlAdapter = new HmlAdapter(activity);
        hmlRecycler.setAdapter(hmlAdapter);
        hmlAdapter.setNewData(hmlIcons);
    }

    /**
     * Binds a vehicle diagnose software row. Only the first such row carries the section title,
     * and views here are hidden with setGone, which frees their space.
     */
    private void bindCarSection(BaseViewHolder holder, final CarIcon item) {
        if (firstBind) {
            firstPosition = holder.getLayoutPosition();
            firstBind = false;
        }
        holder.setGone(R.id.rg_type, false);
        holder.setGone(R.id.right_title, false);
        // Example: if the first type-0 row bound sits at position 3, row 3 shows the title, and
        // row 4 (difference 1) hides it.
        if (holder.getLayoutPosition() - firstPosition == 0) {
            holder.setGone(R.id.left_title, true);
            String rightTitle = mContext.getString(R.string.shop_vehicle_diagnose_software);
            holder.setText(R.id.left_title, rightTitle);
        } else {
            holder.setGone(R.id.left_title, false);
        }

        if (TextUtils.equals(EMPTY_NAME, item.getName())) {
            holder.setGone(R.id.tv_empty, true);
            holder.setGone(R.id.cl_item, false);
            return;
        }
        holder.setGone(R.id.tv_empty, false);
        holder.setGone(R.id.cl_item, true);

        // Same table as HmlAdapter, except that an unpurchased item with no price shows the none
        // string on a transparent background.
        if (item.isExpired()) {
            //过期 如果是免费 显示 免费
            holder.setGone(R.id.price, true);
            if (item.getIsFree() == 1) {
                holder.setBackgroundColor(R.id.price, getColor3(com.fenrerix.video.R.color.transparent));
                holder.setText(R.id.price, R.string.free);
            } else {
                holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                holder.setText(R.id.price, R.string.soft_renew);
            }
        } else {
            if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
                //购买
                holder.setGone(R.id.price, true);
                if (item.getIsFree() == 1) {
                    //免费 显示 免费字样
                    holder.setBackgroundColor(R.id.price, getColor3(com.fenrerix.video.R.color.transparent));
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, R.string.soft_open);
                }
            } else {
                //未购买
                holder.setBackgroundColor(R.id.price, getColor3(com.fenrerix.video.R.color.transparent));
                if (StringUtils2.isEmpty(item.getPrice())) {
                    //没得可购买，
                    String none = getString(R.string.none);
                    holder.setText(R.id.price, none);
                    holder.setGone(R.id.price, true);
                } else {
                    SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), item.getPrice());
                    holder.setGone(R.id.price, true);
                }
            }
        }

        String keyWord = SearchCache.keyword;
        // The keyword goes to getSpannable even when it is empty, and the Activity supplies the
        // context.
        holder.setText(R.id.name, CommonUtil.getSpannable(activity, item.getName(), keyWord, R.color.themeColor));

        // The icon letter is the name's first character, drawn as gradient text between two colour
        // resources. An empty name leaves icon_name as it was.
        if (item.getName().length() > 0) {
            holder.setText(R.id.icon_name,
                    SpannableStringUtil.getLinearGradientFontText(item.getName().substring(0, 1), getColor3(com.launch.core.R.color.white),
                            getColor3(R.color.color_80ffffff)));
        }
        // nextInt(3) returns 0 to 2, which are exactly the indexes of iconBackgrounds.
        int randomInt = random.nextInt(3);
        holder.setBackgroundRes(R.id.icon_name, iconBackgrounds[randomInt]);
        holder.setText(R.id.version_code, item.getVersionNo() + " | " + CommonUtils.formatFileSize(item.getFileSize()));


        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/soft/detail")
                        .withInt("flag", 1)
                        .withSerializable("car", item)
                        .navigation();
            }
        });

        // Opens ShopSoftListActivity with flag 1; the head section uses flag 2 and device cards
        // use flag 4.
        holder.setOnClickListener(R.id.right_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopSoftListActivity.class).putExtra("flag", 1));
            }
        });
    }

    /**
     * Builds a horizontal CarIconResetAdapter over headIcons on each bind, after the same
     * empty-sentinel check as the other sections.
     */
    private void bindHeadSection(BaseViewHolder holder, CarIcon item) {
        String leftTitle = getString(R.string.shop_maintenance_software);
        holder.setText(R.id.left_title, leftTitle);
        holder.setVisible(R.id.right_title, false);
        if (TextUtils.equals(EMPTY_NAME, item.getName())) {
            holder.setVisible(R.id.tv_empty, true);
            holder.setVisible(R.id.head_recycler, false);
            return;
        }
        holder.setVisible(R.id.tv_empty, false);
        holder.setVisible(R.id.head_recycler, true);
        RecyclerView headRecycler = holder.getView(R.id.head_recycler);
        setupRecycler(headRecycler, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        headRecycler.setItemAnimator(new DefaultItemAnimator());
        CarIconResetAdapter carIconResetAdapter = new CarIconResetAdapter(activity);
        headRecycler.setAdapter(carIconResetAdapter);
        carIconResetAdapter.setNewData(headIcons);
        holder.setOnClickListener(R.id.right_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopSoftListActivity.class).putExtra("flag", 2));
            }
        });
    }

    /**
     * Builds a horizontal DeviceAdapter over devices on each bind; unlike the other sections, it
     * relies only on setupRecycler for its item animator.
     */
    private void bindDeviceSection(BaseViewHolder holder, CarIcon item) {
        String leftTitle = getString(R.string.shop_device_title);
        holder.setText(R.id.left_title, leftTitle);
        holder.setVisible(R.id.right_title, false);
        if (TextUtils.equals(EMPTY_NAME, item.getName())) {
            holder.setVisible(R.id.tv_empty, true);
            holder.setVisible(R.id.device_recycler, false);
            return;
        }
        holder.setVisible(R.id.tv_empty, false);
        holder.setVisible(R.id.device_recycler, true);
        RecyclerView devicerRrecycler = holder.getView(R.id.device_recycler);
        setupRecycler(devicerRrecycler, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final DeviceAdapter deviceAdapter = new DeviceAdapter();
        devicerRrecycler.setAdapter(deviceAdapter);
        deviceAdapter.setNewData(devices);
    }

    /**
     * Shared setup for all three nested lists. hasFixedSize is false because each list's size
     * follows its content, up to 10 offscreen item views are kept before recycling, and a default
     * item animator is installed.
     */
    private void setupRecycler(RecyclerView recycler, final RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(false);
        recycler.setItemViewCacheSize(10);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Resolves colours through mContext, the adapter's own context, whereas HmlAdapter resolves
     * them through its Activity.
     */
    private int getColor3(int colorRes) {
        return mContext.getResources().getColor(colorRes);
    }

    /**
     * Strings also come from mContext, so this adapter must be attached to a RecyclerView before
     * it binds.
     */
    private String getString(int stringRes) {
        return mContext.getString(stringRes);
    }

}
