package com.renvenix.diagnose.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * The base of the diagnosis screens: the host's title bar (title, back button, the icons on its
 * right) and the key presses and activity results that the host hands on.
 */
public class BaseFragment extends Fragment {
    protected Context context;
    private int[] rightImages = new int[0];

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    public void setTitle(int titleId) {
        getActivity().setTitle(titleId);
    }

    /** Shows the icons on the right of the title bar. */
    public void setRightImages(int[] imageIds) {
        rightImages = imageIds;
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (int imageId : rightImages) {
            menu.add(Menu.NONE, imageId, Menu.NONE, "").setIcon(imageId).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void showBackButton(boolean show) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /** An activity result that the host received for this screen. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** A key press that the host received; true when this screen used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
