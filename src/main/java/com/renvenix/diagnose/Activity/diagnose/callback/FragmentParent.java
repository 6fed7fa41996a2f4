package com.renvenix.diagnose.Activity.diagnose.callback;

import android.support.v4.app.Fragment;

/**
 * A host that keeps track of the diagnosis fragment in front (null when it leaves).
 */
public interface FragmentParent {
    void setCurrentFragment(Fragment fragment);
}
