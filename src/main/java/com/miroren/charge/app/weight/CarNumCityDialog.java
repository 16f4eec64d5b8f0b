/*
 * Shows a bottom dialog listing the entries of a string array resource as an eight-column grid.
 * The adapter reports a tapped entry, which is passed on to the caller's listener before the
 * dialog is closed. The listener is called without a null check, so callers must supply one.
 */
package com.miroren.charge.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.CarNumCityAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 车牌号省份dialog
 */

public class CarNumCityDialog {
    /**
     * Receives the tapped entry's text and the two positions the adapter reports, passed through
     * in the order the adapter gives them.
     */
    public interface CarNumCityClickListener {
        /**
         * car num province
         */
        void onCarNunCityClick(String province, int provinceIndex, int position);
    }

    public static void showDialog(Context ctx, final CarNumCityClickListener carNumCityClickListener) {
        final Dialog dialog = new Dialog(ctx, R.style.pop_dialog);
        dialog.setContentView(R.layout.dialog_car_num_city);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rvCarNumCity = dialog.findViewById(R.id.rv_car_num_city);
        // Eight columns per row, scrolling vertically; for example, 34 entries fill four full rows
        // and two entries on a fifth row.
        rvCarNumCity.setLayoutManager(new GridLayoutManager(ctx, 8, GridLayoutManager.VERTICAL, false));
        String[] carNumCities = ctx.getResources().getStringArray(R.array.simple_cities);
        // Copied into a new ArrayList because the adapter constructor takes an ArrayList, which
        // Arrays.asList does not return.
        ArrayList<String> carNumCity = new ArrayList<>(Arrays.asList(carNumCities));
        CarNumCityAdapter carNumCityAdapter = new CarNumCityAdapter(ctx, carNumCity);
        rvCarNumCity.setAdapter(carNumCityAdapter);
        carNumCityAdapter.setOnListItemSubsetClickListener(new OnListItemSubsetClickListener<String>() {
            @Override
            public void onItemSubClick(String data, int dataPosition, int selectedPos) {
                // The callback runs before dismiss, so the dialog is still showing while the
                // listener handles the choice.
                carNumCityClickListener.onCarNunCityClick(data, dataPosition, selectedPos);
                dialog.dismiss();
            }
        });


    }

}
