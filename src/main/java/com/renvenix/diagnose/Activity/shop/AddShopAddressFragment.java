/*
 * Form for adding a shop address, or editing one passed in the arguments. initView injects the
 * repository and prefills the fields in edit mode. When AppConfig.IS_INTERNATIONAL is set, it
 * hides several fields and reuses the email field for the zip code. Country, state and city are
 * picked in ShopAddressActivity with request codes 1003, 1002 and 1001. onActivityResult stores
 * each pick and clears the dependent ones. The toolbar's right button runs saveAddress, which
 * validates the form, sends addAddress or editAddress, and on success returns the entered
 * ShopAddress to the calling activity under "data".
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.data.beans.ShopAddress;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddShopAddressFragment extends TSFragment{
    @BindView(R.id.fist_name)
    DeleteEditText fistName;
    @BindView(R.id.last_name)
    DeleteEditText lastName;
    @BindView(R.id.phone)
    DeleteEditText phone;
    @BindView(R.id.zip)
    DeleteEditText zip;
    @BindView(R.id.email)
    DeleteEditText email;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.country_container)
    LinearLayout countryContainer;

    @BindView(R.id.state_region)
    TextView stateRegion;
    @BindView(R.id.state_county)
    TextView stateCounty;
    @BindView(R.id.state_container)
    LinearLayout stateContainer;
    @BindView(R.id.city)
    DeleteEditText city;

    @BindView(R.id.address)
    DeleteEditText address;
    @BindView(R.id.address2)
    DeleteEditText address2;

    @BindView(R.id.ll_state_county)
    LinearLayout llStateCounty;

    /**
     * Current picker selections. Picking a state requires selectedCountry, and picking a city
     * requires both country and state.
     */
    private AddressCountry selectedCountry;
    private AddressCountry selectedState;
    private AddressCountry selectedCity;
    /**
     * Read once when the fragment is created. It switches both the layout and the mapping of
     * fields to request keys.
     */
    private boolean isInternational = AppConfig.IS_INTERNATIONAL;

    /**
     * Non-null means edit mode: its id is sent, and editAddress is used instead of addAddress.
     */
    ShopAddress shopAddress;

    public static AddShopAddressFragment newInstance(Bundle bundle) {
        AddShopAddressFragment fragment = new AddShopAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in initView by the Dagger component, and null before that.
     */
    @Inject
    DiagRepositoryImpl shopRepository;

    @Override
    protected String setCenterTitle() {
        return getString(R.string.add_shop_address_title);
    }

    @Override
    protected String setRightTitle() {
        return getString(com.fenrerix.video.R.string.save);
    }

    @Override
    protected void setRightClick() {
        // Skips the save when FastClickUtil reports a fast click, so quick repeated taps do not
        // send duplicate requests.
        if (!FastClickUtil.isFastClick()) {
            saveAddress();
        }
    }

    @Override
    protected void initView(View rootView) {
        // Injection runs first so that shopRepository is set before anything else in the view
        // setup.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        super.initView(rootView);
        // Reads the "data" parcelable from the arguments set by newInstance. If it is absent, the
        // form stays in add mode.
        shopAddress = getArguments().getParcelable("data");
        if (shopAddress != null) {
            fistName.setText(shopAddress.getFirst_name());
            lastName.setText(shopAddress.getLast_name());
            phone.setText(shopAddress.getPhone_number());
            // In international mode the zip code lives in the email field, because the email input
            // is repurposed there.
            if (isInternational) {
                email.setText(shopAddress.getZip_code());
            }else {
                zip.setText(shopAddress.getZip_code());
                email.setText(shopAddress.getEmail());
            }

            // Only the names are restored, without ids. This lets the state and city pickers open
            // without picking the country again.
            selectedCountry = new AddressCountry();
            selectedCountry.setName(shopAddress.getCountry());


            selectedState = new AddressCountry();
            selectedState.setName(shopAddress.getState());
            country.setText(shopAddress.getCountry());
            stateRegion.setText(shopAddress.getState());
            // The city goes into both city and stateCounty, because which of the two is visible
            // depends on the mode.
            city.setText(shopAddress.getCity());
            stateCounty.setText(shopAddress.getCity());
            address.setText(shopAddress.getStreet_address());
            if (!StringUtils2.isEmpty(shopAddress.getStreet_address_add())) {
                address2.setText(shopAddress.getStreet_address_add());
            }
            setCenterText(getString(R.string.modify_shop_address_title));
        }
        // International layout: the city field, last name, zip and second address line are hidden.
        // The city comes from the stateCounty picker, and email shows a zip-code hint.
        if (isInternational) {
            llStateCounty.setVisibility(View.VISIBLE);
            city.setVisibility(View.GONE);
            lastName.setVisibility(View.GONE);
            zip.setVisibility(View.GONE);
            email.setHint(R.string.zip_code);
            address2.setVisibility(View.GONE);
        }
    }


    public void saveAddress() {
        // Validation runs in two groups with different messages: the personal and contact fields
        // first, then the location fields. For example, in international mode an empty stateCounty
        // fails the second group with add_address_err3, even though the city field is hidden.
        String msg = "";
        if (StringUtils2.isEmpty(fistName.getText().toString())
                || (StringUtils2.isEmpty(lastName.getText().toString()) && !isInternational)
                || StringUtils2.isEmpty(phone.getText().toString())
                || (StringUtils2.isEmpty(zip.getText().toString()) && !isInternational)
                || StringUtils2.isEmpty(email.getText().toString())) {
            msg = getString(R.string.add_address_err2);
            showSnackErrorMessage(msg);
            return;
        }

        if (StringUtils2.isEmpty(country.getText().toString())
                || StringUtils2.isEmpty(stateRegion.getText().toString())
                || (StringUtils2.isEmpty(city.getText().toString()) && !isInternational)
                || (StringUtils2.isEmpty(stateCounty.getText().toString()) && isInternational)
                || StringUtils2.isEmpty(address.getText().toString())) {
            msg = getString(R.string.add_address_err3);
            showSnackErrorMessage(msg);
            return;
        }
        // Builds the request body. The keys mirror the ShopAddress fields, plus client_type "1"
        // and, in edit mode, the id.
        HashMap<String, String> data = new HashMap<>();
        data.put("first_name", fistName.getText().toString());
        data.put("last_name", lastName.getText().toString());
        data.put("phone_number", phone.getText().toString());
        // In international mode the zip code comes from the email field, and no email key is sent.
        if (isInternational) {
            data.put("zip_code", email.getText().toString());
        } else {
            data.put("zip_code", zip.getText().toString());
            data.put("email", email.getText().toString());
        }
        data.put("country", country.getText().toString());
        data.put("state", stateRegion.getText().toString());
        data.put("city", isInternational ? stateCounty.getText().toString(): city.getText().toString());
        data.put("street_address", address.getText().toString());
        if (!StringUtils2.isEmpty(address2.getText().toString())) {

            data.put("street_address_add", address2.getText().toString());
        }
        // The id is sent as a string, and only when editing.
        if (shopAddress != null) {
            data.put("id", shopAddress.getId() + "");
        }
        data.put("client_type", "1");

        // Holds the same entered values as the map. This object is what the caller receives on
        // success.
        ShopAddress s = new ShopAddress();
        s.setFirst_name(fistName.getText().toString());
        s.setLast_name(lastName.getText().toString());
        s.setPhone_number(phone.getText().toString());
        if (isInternational) {
            s.setZip_code(email.getText().toString());
        } else {
            s.setZip_code(zip.getText().toString());
            s.setEmail(email.getText().toString());
        }
        s.setCountry(country.getText().toString());
        s.setState(stateRegion.getText().toString());
        s.setCity(isInternational ? stateCounty.getText().toString() : city.getText().toString());
        s.setStreet_address(address.getText().toString());
        if (!StringUtils2.isEmpty(address2.getText().toString())) {
            s.setStreet_address_add(address2.getText().toString());
        }

        Observable<BaseResult<Object>> observable = shopRepository.getApiService().addAddress(data);
        // Edit mode replaces the observable with editAddress, which sends the same map including
        // the id.
        if (shopAddress != null) {
            observable = shopRepository.getApiService().editAddress(data);
        }
        // bindToLifecycle ties the request to the fragment's lifecycle. The request runs on the io
        // scheduler, and the callbacks run on the main thread because they touch views.
        observable.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows the loading dialog when the subscriber starts, and onCompleted
                        // hides it again.
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                        handleResult(data);
                    }

                    protected void handleResult(BaseResult<Object> data) {
                        // A code of 0 counts as success. Any other code shows the server's msg and
                        // leaves the form open.
                        if (data.getCode() == 0) {
                            // The result is set and the activity finished only after the success
                            // snack is dismissed.
                            showSnackMessage(getString(R.string.soft_add_success), Prompt.SUCCESS, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", s));
                                    getActivity().finish();
                                }
                            });
                        } else {
                            showSnackErrorMessage(data.getMsg());
                        }

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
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
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.add_shop_address_layout;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Handles the three picker containers. In international mode the parent's name is passed as
     * "cid", and in domestic mode the parent's id. The "state" extra gives the level: 1 for
     * country, 2 for state, 3 for city.
     */
    @OnClick({R.id.country_container, R.id.state_container,R.id.ll_state_county})
    public void onClick(View view) {
        String msg = "";
        if (view.getId() == R.id.country_container) {
            if (isInternational) {
                // The international country pick also passes state 1 and an empty cid. The
                // domestic pick passes only the flag.
                startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 3).putExtra("state", 1).putExtra("cid", ""), 1003);
            } else {
                startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 3), 1003);
            }

            return;
        }
        if (view.getId() == R.id.state_container) {
            // The state picker needs a country. Without one, add_address_err1 is shown.
            if (selectedCountry != null) {
                if (isInternational) {
                    startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 3).putExtra("cid", selectedCountry.getName()).putExtra("state", 2), 1002);
                } else {
                    startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 3).putExtra("cid", selectedCountry.getId()).putExtra("state", 2), 1002);
                }

                return;
            } else {
                msg = getString(R.string.add_address_err1);
            }
        } else  {
            // This branch covers ll_state_county. With no state picked it shows add_address_err1.
            // With a state but no country (possible only if the country was never set), it shows
            // add_address_err4.
            if (selectedCountry != null && selectedState != null) {
                if (isInternational) {
                    startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 3).putExtra("cid", selectedState.getName()).putExtra("state", 3), 1001);
                }else {
                    startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 3).putExtra("cid", selectedState.getId()).putExtra("state", 3), 1001);
                }

                return;
            } else if (selectedState == null) {
                msg = getString(R.string.add_address_err1);
            } else {
                msg = getString(R.string.add_address_err4);
            }
        }
        showSnackErrorMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and the returned Intent is expected to carry a "data"
        // parcelable.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1003) {
                // A new country invalidates the earlier choices, so the state and city selections
                // and their texts are cleared.
                selectedCountry = data.getParcelableExtra("data");
                country.setText(selectedCountry.getName());
                stateRegion.setText("");
                stateCounty.setText("");
                selectedCity = null;
                selectedState = null;
                return;
            } else if (requestCode == 1002) {
                // A new state clears the city text shown in stateCounty.
                selectedState = data.getParcelableExtra("data");
                stateRegion.setText(selectedState.getName());
                stateCounty.setText("");
                return;
            } else if (requestCode == 1001) {
                selectedCity = data.getParcelableExtra("data");
                stateCounty.setText(selectedCity.getName());
                return;
            }

        }
    }

}
