// Stand-in for the DantSu ESCPOS-ThermalPrinter-Android library (com.dantsu.escposprinter), which
// the registry does not serve: the devices paired with this phone, one connection each.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class BluetoothConnections {

    /**
     * One connection per paired device, in the adapter's order; null when the phone has no
     * Bluetooth or it is switched off.
     */
    public BluetoothConnection[] getList() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return null;
        }
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        BluetoothConnection[] connections = new BluetoothConnection[bondedDevices.size()];
        int i = 0;
        for (BluetoothDevice device : bondedDevices) {
            connections[i++] = new BluetoothConnection(device);
        }
        return connections;
    }
}
