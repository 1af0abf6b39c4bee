/*
 * Keeps the single ClingDevice chosen for casting; ClingManager forwards its selection calls here,
 * and destroy resets the choice to null.
 */
package org.peltaren.zzzfun.widget.cling.service.manager;

import org.peltaren.zzzfun.widget.cling.entity.ClingDevice;

/**
 * Holds the device the user chose to cast to.
 */
public class DeviceManager {
    private ClingDevice mSelectedDevice;

    public ClingDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(ClingDevice selectedDevice) {
        mSelectedDevice = selectedDevice;
    }

    public void destroy() {
        mSelectedDevice = null;
    }
}
