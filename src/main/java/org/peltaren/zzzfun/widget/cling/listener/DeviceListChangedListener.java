package org.peltaren.zzzfun.widget.cling.listener;

import org.peltaren.zzzfun.widget.cling.entity.IDevice;

/**
 * Called on a jUPnP thread when a media renderer appears or goes away.
 */
public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice<?> device);

    void onDeviceRemoved(IDevice<?> device);
}
