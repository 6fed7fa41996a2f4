package com.evratix.thinksnsplus.modules.home.tools;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the tools: the flashlight and the acceleration timer.
 */
public class ToolsActivity extends TSActivity<Object, ToolsFragment> {
    @Override
    protected Fragment getFragment() {
        return new ToolsFragment();
    }

    @Override
    protected void componentInject() {
    }
}
