package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

/**
 * An order: named only as an injection target of SnFragmentComponent.
 */
public class OrderFragment extends Fragment {
}
