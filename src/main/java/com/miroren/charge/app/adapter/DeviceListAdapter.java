/*
 * Fills RecyclerView rows for a list of charging devices, one Device per row: number, power and
 * charge type, an optional alias, and a status text with an icon. onBindViewHolder picks the
 * status source from the device's manufacturer type. Type 0 uses the Device's own status text and
 * controllable flag. Type 1 uses a separate status string, which updateDeviceStatus copies in from
 * a ZCDevice. Both methods share the datas list held by BaseAdapter. updateDeviceStatus changes
 * entries in place and then asks for every row to be redrawn.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.Device;
import com.miroren.charge.app.zc.ZCDevice;

import java.util.ArrayList;

/**
 * T is cast to Device on every access, so the list must hold Device objects or a
 * ClassCastException follows.
 */
public class DeviceListAdapter<T> extends BaseAdapter<DeviceListAdapter<T>.ViewHolder, T> {

    public DeviceListAdapter(Context context) {
        super(context);
    }

    public DeviceListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.device_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all the setters, so a recycled row keeps whatever it showed for its
        // previous item.
        final Device data = (Device) datas.get(position);

        if (data != null) {
            holder.deviceNumberTv.setText(data.getDevice_number());
            // Power and charge type are joined by one space; for example, 7 and "AC" give "7 AC".
            holder.deviceTypeTv.setText(data.getElec_power() + " " + data.getCharge_type());

            // An empty or null alias hides the region text with INVISIBLE, which keeps the view's
            // space so the row layout does not shift.
            if (!TextUtils.isEmpty(data.getAlias_number())) {
                holder.deviceRegionTv.setText(data.getAlias_number());
                holder.deviceRegionTv.setVisibility(View.VISIBLE);
            } else {
                holder.deviceRegionTv.setVisibility(View.INVISIBLE);
            }

            // For type 0 the status text is shown as given. The icon depends first on the
            // controllable flag and then on whether the status equals one of two listed strings.
            if (data.getDevice_type_manf() == 0) {
                holder.bottomLine.setVisibility(View.VISIBLE);
                if (data.isCtrlable()) {
                    holder.deviceStatusTv.setText(data.getStatus());
                    holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_vailable);
                } else {
                    holder.deviceStatusTv.setText(data.getStatus());
                    // Putting the literal first keeps equals from throwing when getStatus returns
                    // null.
                    if ("故障中".equals(data.getStatus()) || "失去连接".equals(data.getStatus())) {
                        holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_using);
                    } else {
                        holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_malfunction);
                    }
                }
            } else if(data.getDevice_type_manf() == 1){
                // statusIndex stays -1 when the status matches none of the six strings. The second
                // switch has no case for -1, so the row keeps the text and icon from its previous
                // bind.
                int statusIndex = -1;
                // The String switch below would throw on null; this check keeps null and "" out
                // and shows the unknown text instead.
                if(TextUtils.isEmpty(data.getZcDeviceStatus())){
                    holder.deviceStatusTv.setText(R.string.unknown);
                    holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_using);
                } else {
                    // map the ZC status text to a display category
                    String status = data.getZcDeviceStatus();
                    // Matching is exact and case-sensitive, so "Idle" would leave statusIndex at
                    // -1.
                    switch (status){
                        case "idle":
                            statusIndex = 0;
                            break;
                        case "charging":
                            statusIndex = 1;
                            break;
                        case "connected":
                            statusIndex = 2;
                            break;
                        case "stopped":
                            statusIndex = 3;
                            break;
                        case "occupied":
                            statusIndex = 4;
                            break;
                        case "error":
                            statusIndex = 5;
                            break;
                    }
                    switch (statusIndex){
                        case 0:
                            holder.deviceStatusTv.setText(R.string.device_free);
                            holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_vailable);
                            break;
                        case 1:
                            holder.deviceStatusTv.setText(R.string.device_charging);
                            holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_malfunction);
                            break;
                        // connected, stopped and occupied share one display: the occupied text and
                        // the using icon.
                        case 2:
                        case 3:
                        case 4:
                            holder.deviceStatusTv.setText(R.string.device_occupied);
                            holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_using);
                            break;
                        case 5:
                            holder.deviceStatusTv.setText(R.string.device_fault);
                            holder.deviceStatusIv.setImageResource(R.mipmap.icon_device_using);
                            break;
                    }
                }
                // Type 1 hides the divider under the last row only; with 5 devices, position 4
                // gets GONE and positions 0 to 3 get VISIBLE.
                if(position == datas.size() - 1){
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies status and type from the ZCDevice into the first Device whose unique id equals its
     * own, and the break skips any later match. If nothing matches, no entry changes but the list
     * is still redrawn. getUniqueId must not return null, or the equals call throws.
     */
    public void updateDeviceStatus(ZCDevice zcDevice){
        int cnt = datas.size();
        for(int i = 0; i < cnt; i++){
            Device device = (Device) datas.get(i);
            if(zcDevice.getUniqueId().equals(device.getDevice_uniqueId())){
                device.setZcDeviceStatus(zcDevice.getStatus());
                device.setZcDeviceType(zcDevice.getType());
                break;
            }
        }
        // This rebinds every visible row, not just the one that changed.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so they are ready before any
     * onBindViewHolder call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.device_region_tv) TextView deviceRegionTv;
        @Bind(R.id.device_number_tv) TextView deviceNumberTv;
        @Bind(R.id.device_type_tv) TextView deviceTypeTv;
        @Bind(R.id.device_info_layout) LinearLayout deviceInfoLayout;
        @Bind(R.id.device_status_iv) ImageView deviceStatusIv;
        @Bind(R.id.device_status_tv) TextView deviceStatusTv;
        @Bind(R.id.bottom_line) View bottomLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
