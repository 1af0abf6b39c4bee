/*
 * Process-wide list of renderer wrappers. Every method locks the one instance, and
 * getClingDeviceList hands out a copy, so screens can iterate it while registry threads add or
 * remove devices.
 */
package org.peltaren.zzzfun.widget.cling.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jupnp.model.meta.Device;

/**
 * The media renderers known at the moment, shared by the listener and the screens.
 */
public class ClingDeviceList {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ClingDeviceList INSTANCE;
    private final List<ClingDevice> mClingDeviceList = new ArrayList<>();

    private ClingDeviceList() {
    }

    public static ClingDeviceList getInstance() {
        if (INSTANCE == null) {
            synchronized (ClingDeviceList.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ClingDeviceList();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void addDevice(ClingDevice device) {
        // Uses ClingDevice.equals, so a second wrapper of the same device is not added.
        if (!mClingDeviceList.contains(device)) {
            mClingDeviceList.add(device);
        }
    }

    public synchronized void removeDevice(ClingDevice device) {
        mClingDeviceList.remove(device);
    }

    /**
     * Returns the wrapper kept for this device, or null.
     */
    public synchronized ClingDevice getClingDevice(Device device) {
        for (ClingDevice clingDevice : mClingDeviceList) {
            // Compares through Device.equals, so the registry's own Device object finds its
            // wrapper; a null device always returns null.
            if (device != null && device.equals(clingDevice.getDevice())) {
                return clingDevice;
            }
        }
        return null;
    }

    public synchronized List<ClingDevice> getClingDeviceList() {
        return new ArrayList<>(mClingDeviceList);
    }

    /**
     * Replaces the list; null leaves it unchanged.
     */
    public synchronized void setClingDeviceList(Collection<ClingDevice> list) {
        if (list == null) return;
        mClingDeviceList.clear();
        mClingDeviceList.addAll(list);
    }

    public synchronized void destroy() {
        mClingDeviceList.clear();
    }
}
