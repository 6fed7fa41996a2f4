/*
 * Shows the user's shop addresses from the server in a vertical list and lets the user pick, edit,
 * delete or mark one as default. loadAddresses fetches the list on an IO thread and, back on the
 * main thread, builds a fresh AddressAdapter. If no entry is flagged default, it asks the server
 * to make the first one default, and that reply reloads the list. Row handlers call deleteAddress
 * or setDefaultAddress, or open ShopAddressActivity with request code 1002, and a RESULT_OK reply
 * to that code reloads the list. The selectMode flag, read from the "info" argument in initData,
 * decides whether tapping a row returns the address to the calling activity or opens it for
 * editing.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.utils.ListDividerDecoration;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopAddressFragment extends TSFragment {



    /**
     * Replaced by a new instance on every successful load; the delete and set-default replies act
     * on whichever instance is current when they arrive.
     */
    AddressAdapter addressAdapter;
    @BindView(R.id.single_recycler)
    RecyclerView singleRecycler;
    /**
     * False unless the "info" argument is true. When false, tapping a row returns that address as
     * the activity's result and closes it; when true, it opens the row in the editor.
     */
    private boolean selectMode;
    @Inject
    DiagRepositoryImpl dataManager;
    @Override
    protected String setCenterTitle() {
        return getString(R.string.shop_address_title);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.add);

    }

    @Override
    protected void setRightClick() {
        // Opens the editor with flag 2 and no "data" extra; request code 1002 makes
        // onActivityResult reload the list once the editor returns RESULT_OK.
        startActivityForResult(new Intent(getActivity(),ShopAddressActivity.class).putExtra("flag",2),1002);
    }

    @Override
    protected void initView(View rootView) {
        // Injection runs before anything else because loadAddresses, called at the end of this
        // method, needs dataManager.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        super.initView(rootView);
        RecyclerViewUtils.initVeRecyleView(getActivity(), singleRecycler);
        // Spaces rows 12 dp apart with a transparent divider.
        singleRecycler.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(getActivity(), 12), getResources().getColor(com.fenrerix.video.R.color.transparent)));
       loadAddresses();
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            selectMode = getArguments().getBoolean("info",false);
        }

    }

    /**
     * initData reads the "info" flag from the bundle attached here.
     */
    public static ShopAddressFragment newInstance(Bundle bundle) {
        ShopAddressFragment fragment = new ShopAddressFragment();

        fragment.setArguments(bundle);
        return fragment;


    }
    private void loadAddresses() {
        // bindToLifecycle ties the request to the fragment's lifecycle so a late reply is not
        // delivered to a destroyed view; the call runs on the IO scheduler and its callbacks run
        // on the main thread.
        dataManager.getApiService().getAddressList().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<List<ShopAddress>>>() {


                    @Override
                    protected void onSuccess(BaseResult<List<ShopAddress>> data) {
                        onAddressListLoaded(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog shown here is hidden in onCompleted or onException.
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    protected void onAddressListLoaded(BaseResult<List<ShopAddress>> result) {
                        // A null result or a non-zero code leaves the current list and empty view
                        // as they are.
                        if (result != null && result.getCode() == 0) {
                            addressAdapter = new AddressAdapter();
                            singleRecycler.setAdapter(addressAdapter);
                            addressAdapter.setNewData(result.getData());
                            if (addressAdapter.getData().size() > 0) {
                                boolean isDefaultExits = false;
                                for (ShopAddress addr : addressAdapter.getData()) {
                                    if (addr.getIs_default() != 0) {
                                        isDefaultExits = true;
                                    }
                                }

                                // Example: three addresses, all with is_default 0, lead to
                                // setDefaultAddress on the first at position 0, and its success
                                // reloads the list so that address then shows as default.
                                if (!isDefaultExits) {
                                    setDefaultAddress(addressAdapter.getData().get(0),0);
                                }
                                setEmptyViewVisiable(false);
                            } else {
                                setEmptyViewVisiable(true);
                            }
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Rows use select_address_item; BaseQuickAdapter calls convert for each item it shows, and
     * convert hands the work to bindItem.
     */
    class AddressAdapter extends BaseQuickAdapter<ShopAddress, BaseViewHolder> {

        public AddressAdapter() {
            super(R.layout.select_address_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopAddress item) {

            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder holder, final ShopAddress address) {

            // A lone address is shown checked even if the server has not flagged it default.
            holder.setChecked(R.id.seleteBox, getData().size() == 1 || address.getIs_default() != 0);

            // Phone number and zip code share one text view on two lines.
            holder.setText(R.id.phone, address.getPhone_number()+"\n"+address.getZip_code());
            StringBuilder addrBuilder = new StringBuilder();
            // Example: extra line "Unit 2", country "US", state "CA", city "Davis" and street "1
            // Oak St" give "Unit 2,US,CA,Davis,1 Oak St"; with no extra line the text starts at
            // the country.
            if (!StringUtils2.isEmpty(address.getStreet_address_add())) {
                addrBuilder.append(address.getStreet_address_add());
                addrBuilder.append(",");
            }


                holder.setText(R.id.name, address.getFirst_name());
                holder.setText(R.id.email, address.getEmail());
                holder.setText(R.id.address, addrBuilder.append(address.getCountry() + "," + address.getState() + "," + address.getCity() + "," + address.getStreet_address()).toString());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selectMode) {
                            // The tapped address goes back under the "data" extra to whichever
                            // activity started this one.
                            Intent intent = new Intent();
                            intent.putExtra("data", address);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                            return;
                        }
                        startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag",2).putExtra("data",address),1002);
                    }
                });


            holder.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(),ShopAddressActivity.class).putExtra("flag",2).putExtra("data",address),1002);

                }
            });
            holder.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches where the row sits after
                    // earlier removals.
                    deleteAddress(address, holder.getLayoutPosition());
                }
            });
            holder.setOnClickListener(R.id.seleteBox, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((CheckBox) holder.getView(R.id.seleteBox)).setChecked(true);
                    if (((CheckBox) holder.getView(R.id.seleteBox)).isChecked()) {
                        setDefaultAddress(address, holder.getLayoutPosition());
                    }
                }


            });
        }


    }

    private void deleteAddress(final ShopAddress address, final int position) {
        // The numeric id is sent as a string.
        dataManager.getApiService().deleteAddress(address.getId()+"").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Object>>() {

                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                        onAddressDeleted(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    protected void onAddressDeleted(BaseResult<Object> result) {
                        if (result.getCode() == 0) {
                            // Removes the row only locally, at the position captured at tap time;
                            // the list is not fetched again.
                            addressAdapter.remove(position);
                            // The empty view appears once the last address is removed.
                            setEmptyViewVisiable(addressAdapter.getData().size() > 0 ? false : true);

                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }


    /**
     * Shows the loading dialog while the request runs and a snackbar message on a network error.
     */
    private void setDefaultAddress(final ShopAddress address, final int position) {

        dataManager.getApiService().setDefaultAddress(address.getId()+"").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Object>>() {

                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                        onDefaultAddressSet(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(com.fenrerix.video.R.string.loading);

                    }

                    protected void onDefaultAddressSet(final BaseResult<Object> result) {
                        if (result.getCode().intValue() == 0) {
                            // Marks this entry locally, then reloads so the server's flags for the
                            // other rows replace their old values.
                            address.setIs_default(1);
                            addressAdapter.notifyDataSetChanged();
                            //刷新布局
                            loadAddresses();
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add button, the edit button and the row tap in select mode all use request code
        // 1002, so any change saved in the editor reloads the list.
        if(requestCode==1002&&resultCode==Activity.RESULT_OK){
            loadAddresses();
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.single_recyleview_layout;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
