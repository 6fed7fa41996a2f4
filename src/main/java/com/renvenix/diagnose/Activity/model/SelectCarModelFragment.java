package com.renvenix.diagnose.activity.model;

import android.support.v4.app.Fragment;

/**
 * The vehicle model choice: named only as an injection target of SnFragmentComponent.
 */
public class SelectCarModelFragment extends Fragment {
}
