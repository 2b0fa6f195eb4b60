/*
 * Opens a bottom-sheet address selector and turns the chosen levels into one text value for the
 * view. showDialog creates the dialog and registers this object as its listener. When a selection
 * arrives, onAddressSelected joins the names, hands the result to the view's setAddress and then
 * closes the dialog that showDialog opened.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.app.Activity;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressPicker implements OnAddressSelectedListener {

    private Activity activity;
    private BottomDialog dialog;
    private AddressSelectContract.AddressSelectView listener;

    public AddressPicker(Activity ativity, AddressSelectContract.AddressSelectView listener) {
        this.activity = ativity;
        this.listener = listener;
    }

    public void showDialog() {
        dialog = new BottomDialog(activity);
        dialog.setOnAddressSelectedListener(this);
        dialog.show();
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Names are joined with no separator, and a null level is skipped, so province "A", city
        // "B", county null and street "C" yield "ABC".
        String result = "";
        if(province != null) {
            result += province.name;
        }
        if(city != null) {
            result += city.name;
        }
        if(county != null) {
            result += county.name;
        }
        if(street != null) {
            result += street.name;
        }
        listener.setAddress(result);
        // The dialog field is only set by showDialog, so this check avoids dismissing when no
        // dialog was created.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
