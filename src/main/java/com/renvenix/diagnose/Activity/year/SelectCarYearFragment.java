package com.renvenix.diagnose.activity.year;

import android.support.v4.app.Fragment;

/**
 * The vehicle year choice: named only as an injection target of SnFragmentComponent.
 */
public class SelectCarYearFragment extends Fragment {
}
