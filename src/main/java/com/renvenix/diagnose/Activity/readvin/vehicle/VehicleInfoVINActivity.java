package com.renvenix.diagnose.activity.readvin.vehicle;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the VIN page for the vehicle in the extras (vin, carBrand, market_car_model, year,
 * autoCode). The page injects itself.
 */
public class VehicleInfoVINActivity extends TSActivity<PurchaseContract.PurchasePresenter, VehicleInfoVINFragment> {
    @Override
    protected Fragment getFragment() {
        return VehicleInfoVINFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
