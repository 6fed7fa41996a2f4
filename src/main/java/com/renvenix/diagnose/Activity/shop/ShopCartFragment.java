/*
 * Shows the saved shopping cart for the device serial number stored in preferences, and lets the
 * user check items, change quantities, delete rows, and start payment or an order request.
 * selectedItems is the shared state. The row checkbox listener, select-all and every delete path
 * change it, and updatePriceSum rebuilds the total from it each time. editMode and the bottom
 * button's label decide whether that button buys or deletes. initView fills orderRepository and
 * sets up the list, initData loads the rows, and the adapter's listeners write quantity and
 * deletion changes straight back through the cart DAO.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.framework.common.PreferenceHelper;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.utils.UIUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;
import com.evratix.thinksnsplus.widget.SlideRecyclerView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :  购物车界面
 */
public class ShopCartFragment extends TSFragment {
    /**
     * Null until initView runs the component injection, so createOrder depends on that call having
     * happened.
     */
    @Inject
    DiagRepositoryImpl orderRepository;//订单抽象
    @BindView(com.fenrerix.video.R.id.recyclerView)
    SlideRecyclerView mRecyclerView; //盒子列表
    @BindView(R.id.seleteBox)
    CheckBox seleteBox; // 全选
    @BindView(R.id.selete_text)
    TextView selete;//全定文字
    /**
     * Its label also acts as a mode check in updateSelectState, which recolours it only while it
     * reads as the purchase label.
     */
    @BindView(R.id.fast_buy)
    TextView fastBuy;  //购买或删除按钮
    @BindView(R.id.priceSum)
    TextView priceSum;//总价 购买时
    @BindView(R.id.buy_layout)
    RelativeLayout buyLayout; // 购买布局
    @BindView(R.id.no_data)
    TextView noData;  //错误信心


    private CarIconAdapter carAdapter;
    private ShoppingCarDao shoppingCarDao;
    /**
     * Holds the same DTO objects as the adapter's data. The contains and remove calls in this
     * class use it to match selected rows. It is created in initData.
     */
    public List<ShoppingCarDTO> selectedItems;

    /**
     * Read once in initData and reused by onActivityResult to reload the same device's cart.
     */
    private String serialNo; //机器号

    /**
     * Toggled only by setRightClick and read by onClick to choose between opening payment and
     * deleting the selection.
     */
    private int editMode = 0; //编辑状态 0 icon   1 删除

    public static ShopCartFragment newInstance(Bundle args) {
        ShopCartFragment shopCartFragment = new ShopCartFragment();
        shopCartFragment.setArguments(args);

        return shopCartFragment;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int setRightImg() {
        return R.mipmap.black_edit;
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.shopping_cart);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.shop_car_layout;
    }

    @Override
    protected void initData() {
        setCenterTextColor(R.color.title_color);
        //恢复任务队列
        List<Progress> allList = DownloadManager.getInstance().getAll();
        OkDownload.restore(allList);

        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        carAdapter = new CarIconAdapter();
        mRecyclerView.setAdapter(carAdapter);

        selectedItems = new ArrayList<>();

        shoppingCarDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        // The adapter starts with an empty list, and this query result replaces it with the rows
        // saved for this serial number.
        carAdapter.setNewData(shoppingCarDao.queryBySerialNo(serialNo));


        // With no rows the edit button is disabled. Nothing in this class enables it again after
        // rows are added.
        if (carAdapter.getData() == null || carAdapter.getData().isEmpty()) {
            mToolbarRight.setEnabled(false);//编辑不可点击
        }
    }

    /**
     * Called from initView. It gives the list its vertical layout manager and item animator.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Flips between edit mode and normal mode, swapping the bottom button's label, background and
     * the toolbar icon.
     */
    @Override
    protected void setRightClick() {
        if (editMode == 0) {  //编辑
            editMode = 1;
            fastBuy.setText(getString(R.string.delete));
            fastBuy.setBackground(getContext().getDrawable(R.drawable.shape_button_corner_yellow_4_bg));

            mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), R.mipmap.black_complete), null);
        } else {
            editMode = 0;
            fastBuy.setText(getString(R.string.purchase));
            // Leaving delete mode restores the purchase colours: red when something is selected,
            // gray otherwise. This matches the rule in updateSelectState.
            if (selectedItems == null || selectedItems.size() <= 0) {
                fastBuy.setBackground(getContext().getDrawable(R.drawable.shape_button_corner_gray_4_bg));
            } else {
                fastBuy.setBackground(getContext().getDrawable(R.drawable.shape_button_corner_red_4_bg));
            }

            mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), R.mipmap.black_edit), null);
        }
    }

    /**
     * 购买车辆软件
     */
    public void createOrder(int payType, String payMoney, List<X431PadDtoSoft> softs) {
        showCenterLoading(getString(com.fenrerix.video.R.string.loading));

        orderRepository.createDiagOrder(payType, payMoney, softs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderCreateResponse>() {

                    @Override
                    protected void onSuccess(OrderCreateResponse data) {
                        handleOrderResponse(data);
                    }

                    // On a successful reply with a non-empty selection, removes those items from
                    // storage and opens PayActivity with the order and the soft records. Every
                    // successful reply then clears the selection from the list and storage,
                    // unchecks select-all and recomputes the total. A null reply only hides the
                    // loader.
                    protected void handleOrderResponse(OrderCreateResponse response) {
                        hideCenterLoading();
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (!selectedItems.isEmpty()) {
                                    shoppingCarDao.deleteCars(selectedItems);
                                    Intent intent = new Intent(mActivity, PayActivity.class);
                                    intent.putExtra("order", response);
                                    intent.putExtra("listdata", (Serializable) softs);
                                    intent.putExtras(intent);
                                    startActivity(intent);
                                }
                                //刷新购物车列表
                                deleteSelected();//把选中删除
                                seleteBox.setChecked(false);
                                updatePriceSum();
                            } else {
                                showSnackErrorMessage(getString(R.string.buy_fail));
                            }
                        }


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
                });
    }

    @Override
    protected void initView(View rootView) {
        // Fills the @Inject fields, orderRepository among them, from the application component
        // before any order request can use it.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);

        initRecyclerView();
    }


    //更新选中状态
    public void updateSelectState() {
        // Select-all shows checked only when the cart has rows and every adapter item is selected.
        // For example, with 3 rows and 3 selected it is checked, and with 2 selected it is not. An
        // empty cart leaves it unchecked.
        if (!selectedItems.isEmpty() && selectedItems.size() == carAdapter.getItemCount()) {
            seleteBox.setChecked(true);
            selete.setText(getString(R.string.common_unselect));
        } else {
            seleteBox.setChecked(false);
            selete.setText(getString(R.string.common_select));
        }
        updatePriceSum();
        // Compares the visible label, so in delete mode the button keeps the yellow background set
        // by setRightClick.
        if (fastBuy.getText().equals(getResources().getString(R.string.purchase))) {
            if (selectedItems == null || selectedItems.size() <= 0) {
                fastBuy.setBackground(getContext().getDrawable(R.drawable.shape_button_corner_gray_4_bg));
            } else {
                fastBuy.setBackground(getContext().getDrawable(R.drawable.shape_button_corner_red_4_bg));
            }
        }
    }

    //计算总价格
    public void updatePriceSum() {
        BigDecimal sum = new BigDecimal("0.0");
        if (selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                int buyCar = selectedItems.get(i).getShopNum();  //购买车辆数
                // A stored quantity of 0 is treated as 1, so an entry saved without a count still
                // adds its price once.
                if (buyCar == 0) {
                    buyCar = 1;
                }
                sum = sum.add(
                        BigDecimalUtil.mulInt(selectedItems.get(i).getPrice(), buyCar)
                );
            }
        }
        SpannableStringUtil.setUpMoneyText(priceSum, sum.toString());
    }

    @OnClick({R.id.fast_buy, R.id.selete_text, R.id.seleteBox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fast_buy://购买
                // An empty or null selection makes the button do nothing in both modes.
                if (selectedItems != null && selectedItems.size() > 0) {
                    if (editMode == 0) {
                        if (!selectedItems.isEmpty()) {
                            // Payment gets the selection converted to soft records, and its result
                            // returns to onActivityResult under request code 1000.
                            Intent intent = new Intent(mActivity, PayActivity.class);
                            intent.putExtra("listdata", (Serializable) getSelectedSofts());
                            intent.putExtras(intent);
                            startActivityForResult(intent, 1000);
                        }
                    } else {//删除
                        // Delete mode removes the selected rows from the list and from storage,
                        // and no server call is made.
                        deleteSelected();
                        seleteBox.setChecked(false);
                    }
                }

                break;
            // Clicking the label toggles the box and then falls through to the next case, so
            // selectAll sees the new checked state.
            case R.id.selete_text:
                seleteBox.toggle();
            case R.id.seleteBox:  //全选
                selectAll(seleteBox.isChecked());
                break;
        }
    }

    //全选
    public void selectAll(boolean isChecked) {
        selectedItems.clear();
        for (int i = 0; i < carAdapter.getData().size(); i++) {
            carAdapter.getData().get(i).setIsCheck(isChecked);
        }
        if (isChecked) {
            selectedItems.clear();
            selectedItems.addAll(carAdapter.getData());
        }
        carAdapter.notifyDataSetChanged();
    }

    //删除列表中选择的车辆
    public void deleteSelected() {
        for (int i = 0; i < selectedItems.size(); i++) {
            ShoppingCarDTO car = selectedItems.get(i);
            carAdapter.getData().remove(car);
        }

        ShoppingCarDao shoppingCarDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        shoppingCarDao.deleteCars(selectedItems);
        selectedItems.clear();
        carAdapter.notifyDataSetChanged();
        updatePriceSum();
    }

    /**
     * Copies each selected cart entry into a new soft record field by field, including quantity,
     * type, icon and original price, and keeps the selection order. An empty selection gives an
     * empty list.
     */
    public List<X431PadDtoSoft> getSelectedSofts() {
        List<ShoppingCarDTO> dtos = selectedItems;
        List<X431PadDtoSoft> softs = new ArrayList<>();
        for (int i = 0; i < dtos.size(); i++) {
            ShoppingCarDTO car = dtos.get(i); //车辆信息
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSoftName(car.getSoftName());
            soft.setCurrencyId(car.getCurrencyId());
            soft.setPrice(car.getPrice());
            soft.setFileSize(car.getFilesize());
            soft.setSoftId(car.getSoftId());
            soft.setSoftPackageID(car.getSoftPackageId());
            soft.setLanId(car.getLandId());
            soft.setVersionNo(car.getVersion());
            soft.shopnum = car.getShopNum();
            soft.shopType = car.getShopType();
            soft.icon = car.getIcon();
            soft.orPrice = car.getOriginalPrice();
            softs.add(soft);
        }
        return softs;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //支付成功 列表删除
            selectedItems.clear();
            carAdapter.setNewData(shoppingCarDao.queryBySerialNo(serialNo));
            updatePriceSum();
        }
    }


    /**
     * Binds one cart row and wires its check, quantity and delete controls. Each listener captures
     * the row's DTO and changes it in place, saving changes through the fragment's DAO.
     */
    public class CarIconAdapter extends BaseQuickAdapter<ShoppingCarDTO, BaseViewHolder> {
        public CarIconAdapter() {
            super(R.layout.shop_car_list_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder holder, ShoppingCarDTO carDTO) {
            bindItem(holder, carDTO);
        }


        /**
         * bindView
         */
        protected void bindItem(final BaseViewHolder holder, final ShoppingCarDTO carDTO) {
            // Three tile backgrounds that rows cycle through by position.
            int[] icons = {R.mipmap.car_icon_yellow, R.mipmap.car_icon_red, R.mipmap.car_icon_gren};

            // Type 0 rows show the first letter of the name on a coloured tile, plus version and
            // file size. Other types show the network image and an editable quantity.
            if (carDTO.getShopType() == 0) {
                holder.setGone(R.id.icon_name, true);//软件文字
                holder.setGone(R.id.version_code, true);//软件版本不显示
                holder.setGone(R.id.icon_img, false);//网络图片，不显示

                holder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(carDTO.getSoftName().substring(0, 1), getColor(com.launch.core.R.color.white), getColor(R.color.color_80ffffff)));//软件文字前缀
                // Index is (layout position minus header count) mod 3, so rows 0, 1, 2, 3 get the
                // yellow, red, green, then yellow tile.
                holder.setBackgroundRes(R.id.icon_name, icons[((holder.getLayoutPosition() - getHeaderLayoutCount()) % 3)]);

                // Shows the version and the formatted file size with a bar between them.
                holder.setText(R.id.version_code, carDTO.getVersion() + " | " + CommonUtils.formatFileSize(carDTO.getFilesize()));//版本号
            } else {
                holder.setVisible(R.id.icon_name, false);//软件文字
                holder.setGone(R.id.version_code, false);//软件版本显示
                holder.setGone(R.id.icon_img, true);//网络图片，显示

                holder.setText(R.id.num, "" + carDTO.getShopNum());
                Glide.with(ShopCartFragment.this).load(carDTO.getIcon()).into((ImageView) holder.getView(R.id.icon_img));
            }

            holder.setText(R.id.name, carDTO.getSoftName());//型号名称
            SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), String.valueOf(carDTO.getPrice()));//价格

            // Package ids starting with RESET use a drawable looked up by name: the id is
            // lowercased and every "_sf" is removed, so RESET_ABC_SF becomes reset_abc. This
            // replaces the tile text and colour set above.
            if (carDTO.getSoftPackageId().startsWith("RESET")) {//对于清除重置码软件单独做处理，图标是根据 car名称有对应的
                holder.setText(R.id.icon_name, "");
                int diagsoft_icon = ShopCartFragment.this.getResources().getIdentifier(
                        carDTO.getSoftPackageId().toLowerCase(Locale.ROOT).replaceAll("_sf", ""), "mipmap", ShopCartFragment.this.mActivity.getPackageName());
                // getIdentifier returns 0 when no drawable has that name, and setting that id as a
                // background can throw. The catch only prints the trace and binding continues.
                try {
                    holder.setBackgroundRes(R.id.icon_name, diagsoft_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            //整个item点击
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row toggles the checkbox, which then runs the check
                    // listener below.
                    CheckBox checkBox = holder.getView(R.id.seleteBox);
                    checkBox.toggle();
                }
            });

            //-
            holder.setOnClickListener(R.id.remove, new View.OnClickListener() { //点击减号
                @Override
                public void onClick(View view) {
                    // The minus button never takes the quantity below 1. At 1 or less the tap is
                    // ignored.
                    if (carDTO.getShopNum() <= 1) {
                        return;
                    } else {
                        // Each quantity change is saved to storage at once, and the total is
                        // recomputed in case this row is selected.
                        carDTO.setShopNum(carDTO.getShopNum() - 1);
                        shoppingCarDao.update(carDTO);
                        holder.setText(R.id.num, "" + carDTO.getShopNum());
                        updatePriceSum();
                    }

                }
            });
            //+
            holder.setOnClickListener(skin.support.R.id.add, new View.OnClickListener() { //点击加号
                @Override
                public void onClick(View view) {


                    // The plus button has no upper limit.
                    carDTO.setShopNum(carDTO.getShopNum() + 1);
                    shoppingCarDao.update(carDTO);
                    holder.setText(R.id.num, "" + carDTO.getShopNum());
                    updatePriceSum();
                }
            });

            //整个item check
            holder.setOnCheckedChangeListener(R.id.seleteBox, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    carDTO.setIsCheck(isChecked);
                    if (isChecked) {
                        if (!selectedItems.contains(carDTO)) {
                            selectedItems.add(carDTO);
                        }
                    } else {
                        selectedItems.remove(carDTO);
                    }
                    updateSelectState();
                }
            });

            //整个item 删除
            holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先移除选中列表中的
                    if (carDTO.isCheck()) {
                        if (selectedItems.contains(carDTO)) {
                            selectedItems.remove(carDTO);
                        }
                    }
                    // Removes the row from the adapter's list and then deletes it from storage,
                    // before the list is redrawn.
                    carAdapter.getData().remove(carDTO); // 移除列表中的车
                    // 移除数据库中的车
                    ShoppingCarDao shoppingCarDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
                    shoppingCarDao.deleteCar(carDTO);
                    notifyDataSetChanged();
                    updateSelectState();
                }
            });

            // Runs after the listener is attached, so reusing a recycled view with a different
            // check state goes through the listener and keeps selectedItems consistent with the
            // flag.
            holder.setChecked(R.id.seleteBox, carDTO.isCheck());
        }
    }
}
