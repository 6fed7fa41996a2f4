package com.renvenix.diagnose.activity.purchase;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the vehicle purchase page for the vehicle and order in the extras (vin, carBrand,
 * market_car_model, year, order_no). The page injects itself.
 */
public class VehiclePurchaseActivity extends TSActivity<PurchaseContract.PurchasePresenter, VehiclePurchaseFragment> {
    @Override
    protected Fragment getFragment() {
        return VehiclePurchaseFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
