package com.renvenix.diagnose.activity.brand;

import android.support.v4.app.Fragment;

/**
 * The vehicle brand choice: named only as an injection target of SnFragmentComponent.
 */
public class SelectCarBrandFragment extends Fragment {
}
