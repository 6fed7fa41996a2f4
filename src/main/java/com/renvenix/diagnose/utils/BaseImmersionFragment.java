package com.renvenix.diagnose.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evratix.baseproject.base.TSFragment;

/**
 * A screen that draws under the status bar: once its views exist it colours the system bars
 * (initImmersionBar) for itself.
 */
public abstract class BaseImmersionFragment extends TSFragment<Object> {
    /** The screen's whole view. */
    protected View getContentView() {
        return mRootView;
    }

    public abstract void initImmersionBar();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }
}
