package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

/**
 * The shop: named only as an injection target of SnFragmentComponent.
 */
public class ShopFragment extends Fragment {
}
