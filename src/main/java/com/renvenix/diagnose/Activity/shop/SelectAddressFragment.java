/*
 * Lets the user pick a country, state or region from a list loaded from the server, and returns
 * the choice to the calling activity. The mode comes from AppConfig.IS_INTERNATIONAL. In state
 * mode the list is an area list keyed by the "state" level and the country id. Otherwise it is the
 * country list, or the state list of country "cid" when that argument is given. The chosen
 * AddressCountry goes back as the "data" extra with RESULT_OK, and the activity finishes.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 国家州省
 */
public class SelectAddressFragment extends TSFragment {
    @Inject
    DiagRepositoryImpl repository;

    @BindView(R.id.single_recycler)
    RecyclerView singleRecycler;
    /**
     * Country whose states are listed; null requests the full country list.
     */
    String countryId = null;
    /**
     * Area level taken from the "state" argument. It is read only in state mode and stays 0
     * otherwise.
     */
    int state = 0;
    private boolean stateMode = AppConfig.IS_INTERNATIONAL;

    public static SelectAddressFragment newInstance(Bundle bundle) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String setCenterTitle() {
        // In state mode, state 1 gives country, 2 gives state_region, and any other value gives
        // state_country. Outside state mode, a non-null countryId gives title_add_s, else
        // title_add_c. For example, stateMode false with a cid argument picks title_add_s.
        return getString(stateMode ? state == 1 ? R.string.country : state == 2
                ? R.string.state_region : R.string.state_country : countryId !=
                null ? R.string.title_add_s : R.string.title_add_c);
    }

    @Override
    protected void initView(View rootView) {
        // Injection must happen before loadCountries, which uses repository. The arguments must be
        // read before the title is set, because setCenterTitle depends on countryId and state.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        countryId = getArguments().getString("cid", null);
        if (stateMode) {
            state = getArguments().getInt("state", 0);
        }
        mToolbarCenter.setText(setCenterTitle());
        super.initView(rootView);
        RecyclerViewUtils.initVeRecyleView(getActivity(), singleRecycler);

        loadCountries();
    }

    private void loadCountries() {
        // Language id "1002" sends a null language to the API; every other language asks for
        // "en-us".
        boolean isChina = AndroidToLan.getLanId().equals("1002");
        String language = isChina ? null : "en-us";
        Observable<BaseResult<List<AddressCountry>>> allcountryObservable =
                repository.getApiService().getCountryList(language);
        // Only one observable is subscribed: the area list in state mode, which takes no language;
        // otherwise the state list when countryId is set, or else the full country list.
        Observable<BaseResult<List<AddressCountry>>> countryObservable = (countryId
                != null ? repository.getApiService().getStateList(countryId, language) : allcountryObservable);
        Observable<BaseResult<List<AddressCountry>>> stateobServable = null;
        if (stateMode) {
            stateobServable = repository.getApiService().getAreaChina(String.valueOf(state), countryId);
        }
        (stateMode ? stateobServable : countryObservable).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        BaseResult<List<AddressCountry>> result = (BaseResult<List<AddressCountry>>) data;
                        handleResult(result);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog shown at subscription start is hidden on exception,
                        // failure or completion, not in handleResult.
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    protected void handleResult(BaseResult<List<AddressCountry>> result) {
                        // Only code 0 installs a new adapter with the returned list. A null result
                        // or any other code leaves the current list as it is.
                        if (result != null && result.getCode() == 0) {
                            CountryAdapter adapter = new CountryAdapter();
                            singleRecycler.setAdapter(adapter);
                            adapter.setNewData(result.getData());
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        hideCenterLoading();
                        // This handler adds a network error message only for exceptions; onFailure
                        // here just closes the dialog.
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        hideCenterLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }


    @Override
    protected int getBodyLayoutId() {
        return R.layout.single_recyleview_layout;
    }


    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    class CountryAdapter extends BaseQuickAdapter<AddressCountry, BaseViewHolder> {
        public CountryAdapter() {
            super(R.layout.country_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressCountry item) {
            bindCountry(helper, item);
        }

        protected void bindCountry(BaseViewHolder holder, AddressCountry country) {
            holder.setText(R.id.country, stateMode ? country.getName() : country.getName());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row hands the tapped AddressCountry back in the "data" extra,
                    // which the caller receives as its activity result.
                    Intent intent = new Intent();
                    intent.putExtra("data", country);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
