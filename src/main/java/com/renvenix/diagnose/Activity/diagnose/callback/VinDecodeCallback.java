package com.renvenix.diagnose.Activity.diagnose.callback;

import android.os.Bundle;

/**
 * The answer of a VIN lookup: the vehicle (autoCode, carBrand, market_car_model, year, ... or a
 * vehicles_list when several fit), or a failure.
 */
public interface VinDecodeCallback {
    void onSuccess(Bundle bundle);

    void onFailed();
}
