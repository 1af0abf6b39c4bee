/*
 * Receives jUPnP registry events on its threads. Added devices that implement the media renderer
 * type are wrapped and stored. Removed devices are looked up in ClingDeviceList and dropped. After
 * the list is updated, the optional listener hears of each change.
 */
package org.peltaren.zzzfun.widget.cling.listener;

import org.jupnp.model.meta.Device;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;
import org.peltaren.zzzfun.widget.cling.entity.ClingDevice;
import org.peltaren.zzzfun.widget.cling.entity.ClingDeviceList;
import org.peltaren.zzzfun.widget.cling.service.manager.ClingManager;

/**
 * Keeps ClingDeviceList in step with the media renderers in jUPnP's registry.
 */
public class BrowseRegistryListener extends DefaultRegistryListener {
    private DeviceListChangedListener mOnDeviceListChangedListener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        mOnDeviceListChangedListener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // Devices of any other type, or with no type, never reach the list. A repeated add of the
        // same renderer still notifies the listener, because addDevice does not report whether it
        // added anything.
        if (device.getType() == null || !device.getType().implementsVersion(ClingManager.DMR_DEVICE_TYPE)) {
            return;
        }
        ClingDevice clingDevice = new ClingDevice(device);
        ClingDeviceList.getInstance().addDevice(clingDevice);
        if (mOnDeviceListChangedListener != null) {
            mOnDeviceListChangedListener.onDeviceAdded(clingDevice);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        ClingDevice clingDevice = ClingDeviceList.getInstance().getClingDevice(device);
        // A device that was never added, such as a non-renderer, is absent from the list, so its
        // removal passes silently.
        if (clingDevice == null) {
            return;
        }
        ClingDeviceList.getInstance().removeDevice(clingDevice);
        if (mOnDeviceListChangedListener != null) {
            mOnDeviceListChangedListener.onDeviceRemoved(clingDevice);
        }
    }
}
