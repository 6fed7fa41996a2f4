package com.renvenix.diagnose.Activity.diagnose.fragment;

import com.renvenix.diagnose.Activity.BaseFragment;

/**
 * The one-key diagnosis's choice of test profile, which follows the identification in one-key and
 * simple mode.
 */
public class OneKeyProfileSelectFragment extends BaseFragment {
}
