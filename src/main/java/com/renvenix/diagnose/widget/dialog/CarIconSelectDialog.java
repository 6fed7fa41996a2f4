/*
 * Shows the packages as a plain list whose rows are built in the same order as the given list. A
 * tapped row's position therefore indexes straight back into carIcons, and that CarIcon goes to
 * the listener.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the software packages that fit the vehicle; the listener gets the
 * pick.
 */
public class CarIconSelectDialog extends AlertDialog {

    public interface OnCarIconSelectListener {
        void onSelected(CarIcon carIcon);
    }

    public CarIconSelectDialog(Context context, final List<CarIcon> carIcons, final OnCarIconSelectListener listener) {
        super(context);
        setTitle(R.string.car_icon_select_title);
        List<String> names = new ArrayList<>();
        for (CarIcon icon : carIcons) {
            // A package without a name is listed by its package id instead.
            names.add(icon.getName() != null ? icon.getName() : icon.getSoftPackageId());
        }
        ListView list = new ListView(context);
        list.setId(R.id.car_icon_select_list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The dialog is not dismissed here; closing it after a pick is left to the listener.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onSelected(carIcons.get(position)));
        setView(list);
    }
}
