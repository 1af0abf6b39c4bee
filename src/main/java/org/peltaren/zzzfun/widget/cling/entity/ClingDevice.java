/*
 * Wraps a jUPnP Device; equality and hash defer to the wrapped device. A fresh wrapper built for a
 * device that is already listed is therefore found by contains and remove in ClingDeviceList. Two
 * wrappers of null are equal.
 */
package org.peltaren.zzzfun.widget.cling.entity;

import org.jupnp.model.meta.Device;

/**
 * A media renderer found by jUPnP. Two wrappers of the same device are equal.
 */
public class ClingDevice implements IDevice<Device> {
    private final Device mDevice;

    public ClingDevice(Device device) {
        mDevice = device;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClingDevice)) return false;
        Device other = ((ClingDevice) o).mDevice;
        return mDevice == null ? other == null : mDevice.equals(other);
    }

    @Override
    public int hashCode() {
        return mDevice == null ? 0 : mDevice.hashCode();
    }
}
