/*
 * Feeds a RecyclerView from three source lists (connected, bonded and found by discovery) that
 * callers replace or extend. Every change rebuilds one merged list, mDevices, which the binding
 * and count methods read. Row state is worked out at bind time: connection from membership in the
 * connected list, otherwise from the device's own bond state. A tap on a row is reported to the
 * listener, which also supplies the Context used for inflation.
 */
package com.zalvira.blue.gaia.bond;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvira.blue.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The scan screen's device list: connected devices first, then bonded ones, then the ones found
 * by discovery, each shown once. Connected rows are marked.
 */
public class DevicesListAdapter extends RecyclerView.Adapter<DevicesListAdapter.ViewHolder> {
    private final IDevicesListAdapterListener mListener;
    private final List<BluetoothDevice> mConnectedDevices = new ArrayList<>();
    private final List<BluetoothDevice> mBondedDevices = new ArrayList<>();
    private final List<BluetoothDevice> mFoundDevices = new ArrayList<>();
    /**
     * The displayed rows, rebuilt only by updateList; RecyclerView positions index this list, not
     * the three source lists.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();

    public DevicesListAdapter(IDevicesListAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the connected list as a whole; the entries are copied into the adapter's own list,
     * so later changes to the caller's list are not seen.
     */
    public void setConnectDeviceList(List<BluetoothDevice> devices) {
        mConnectedDevices.clear();
        mConnectedDevices.addAll(devices);
        updateList();
    }

    public void setBoundDevicesList(ArrayList<BluetoothDevice> devices) {
        mBondedDevices.clear();
        mBondedDevices.addAll(devices);
        updateList();
    }

    public void setListDevices(ArrayList<BluetoothDevice> devices) {
        mFoundDevices.clear();
        mFoundDevices.addAll(devices);
        updateList();
    }

    /**
     * Adds a device found by discovery; the second value (always 0 from discovery) is not shown.
     */
    public void add(BluetoothDevice device, int rssi) {
        // contains uses BluetoothDevice.equals, which compares addresses, so a device reported
        // twice by discovery adds no row and causes no refresh.
        if (!mFoundDevices.contains(device)) {
            mFoundDevices.add(device);
            updateList();
        }
    }

    public void reset() {
        mConnectedDevices.clear();
        mBondedDevices.clear();
        mFoundDevices.clear();
        updateList();
    }

    /**
     * Merges in the order connected, bonded, found and keeps only the first occurrence, so a
     * device that is in several lists sits where its highest-ranked list puts it. Example:
     * connected [A], bonded [A, B], found [B, C] gives [A, B, C].
     */
    private void updateList() {
        mDevices.clear();
        for (List<BluetoothDevice> list : Arrays.asList(mConnectedDevices, mBondedDevices, mFoundDevices)) {
            for (BluetoothDevice device : list) {
                if (!mDevices.contains(device)) {
                    mDevices.add(device);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the listener's Context and attachToRoot false, so the RecyclerView adds
        // the view itself while the parent's layout parameters still apply.
        View view = LayoutInflater.from(mListener.getContext()).inflate(R.layout.list_devices_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BluetoothDevice device = mDevices.get(position);
        // A connected device shows the connected state and mark whatever its bond state is.
        boolean connected = mConnectedDevices.contains(device);
        // A device without a cached name shows its address in both text fields.
        holder.mName.setText(device.getName() == null ? device.getAddress() : device.getName());
        holder.mAddress.setText(device.getAddress());
        holder.mState.setText(connected ? R.string.device_state_connected
                : device.getBondState() == BluetoothDevice.BOND_BONDED ? R.string.device_state_bonded
                : R.string.device_state_not_bonded);
        holder.mConnected.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection flag is reported before the click, so the listener receives the
                // two calls in that order.
                mListener.onItemSelected(true);
                mListener.onItemclick(device, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mAddress;
        final TextView mState;
        final ImageView mConnected;

        ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_device_name);
            mAddress = itemView.findViewById(R.id.tv_device_address);
            mState = itemView.findViewById(R.id.tv_device_type);
            mConnected = itemView.findViewById(R.id.connect_image_config);
            // No selection box and no RSSI in this list.
            itemView.findViewById(R.id.cb_item_selected).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_device_rssi).setVisibility(View.GONE);
        }
    }

    public interface IDevicesListAdapterListener {
        void onItemclick(BluetoothDevice device, int position);

        void onItemSelected(boolean selected);

        Context getContext();
    }
}
