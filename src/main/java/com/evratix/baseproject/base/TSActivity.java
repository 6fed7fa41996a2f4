package com.evratix.baseproject.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evratix.baseproject.R;

/**
 * An activity that hosts one fragment: the subclass names the fragment, then injects its
 * component (which may hand the fragment its presenter).
 */
public abstract class TSActivity<P, F extends Fragment> extends AppCompatActivity {
    protected F mContanierFragment;
    /** The screen's presenter, which the subclass's component sets. */
    public P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts);
        mContanierFragment = (F) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        boolean added = mContanierFragment != null;
        if (!added) {
            mContanierFragment = (F) getFragment();
        }
        componentInject();
        if (!added) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, mContanierFragment).commit();
        }
    }

    protected abstract Fragment getFragment();

    protected abstract void componentInject();
}
