/*
 * Lets the user pick a Bluetooth device and link to it. onCreate registers a receiver for
 * discovery and adapter-state broadcasts, then starts a search. search turns the adapter on if
 * needed, clears the lists and starts discovery. Each device found is added both to devices and to
 * the adapter's labels. A tap passes that device's address to PhysicsManager; on success the
 * screen broadcasts DPUDeviceConnectSuccess with the device name and finishes with RESULT_OK. The
 * receiver is unregistered in onDestroy.
 */
package com.renvenix.diagnose.Activity.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenix.physics.PhysicsManager;
import com.us.thinkcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the diagnosis device: the phone searches for Bluetooth devices and lists them; a tap
 * connects the link to that one. Once connected it tells the app ("DPUDeviceConnectSuccess") and
 * closes with RESULT_OK.
 */
public class BluetoothActivity extends AppCompatActivity {
    /**
     * Kept in step with adapter, in the same order and size, so a clicked row's position picks the
     * matching device here.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvState;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                devices.add(device);
                // A device with no name is listed by its hardware address.
                adapter.add(device.getName() == null ? device.getAddress() : device.getName());
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // The ERROR default means a missing extra never matches STATE_ON. This branch
                // resumes the search that search() left pending after calling enable().
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                    search();
                }
            } else if (devices.isEmpty()) {
                tvState.setText(R.string.bluetooth_no_device);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        tvState = findViewById(R.id.tv_bluetooth_state);
        ListView lvDevices = findViewById(R.id.lv_bluetooth_devices);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvDevices.setAdapter(adapter);
        // position indexes devices directly; this relies on devices and adapter being filled and
        // cleared together.
        lvDevices.setOnItemClickListener((parent, view, position, id) -> connect(devices.get(position)));
        findViewById(R.id.tv_bluetooth_search).setOnClickListener(v -> search());
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered before the first search so that found devices and the STATE_ON broadcast
        // after enable() are caught.
        registerReceiver(receiver, filter);
        search();
    }

    private void search() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth.
        if (bluetooth == null) {
            tvState.setText(R.string.bluetooth_not_supported);
            return;
        }
        if (!bluetooth.isEnabled()) {
            bluetooth.enable();
            if (!bluetooth.isEnabled()) {
                // Turning on is asynchronous: ACTION_STATE_CHANGED (STATE_ON) searches again.
                tvState.setText(R.string.bluetooth_searching);
                return;
            }
        }
        // Clearing both lists together keeps their positions aligned and stops a repeated search
        // from listing devices twice.
        devices.clear();
        adapter.clear();
        tvState.setText(R.string.bluetooth_searching);
        bluetooth.startDiscovery();
    }

    private void connect(BluetoothDevice device) {
        // On failure only a toast is shown, and the list stays open so another device can be
        // tried.
        if (!PhysicsManager.getInstance().connect(device.getAddress())) {
            Toast.makeText(this, R.string.connect_failuer_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        sendBroadcast(new Intent("DPUDeviceConnectSuccess").putExtra("deviceName", device.getName()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
