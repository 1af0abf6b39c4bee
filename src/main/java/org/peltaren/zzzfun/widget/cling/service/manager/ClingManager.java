/*
 * Holds one process-wide ClingManager that the casting code reaches through getInstance, after a
 * ClingUpnpService and a DeviceManager have been passed in through the setters. searchDevices
 * sends an SSDP query for the MediaRenderer device type through the service's control point.
 * getDmrDevices later reads the matching devices out of the service's registry and wraps each one
 * in a ClingDevice. The chosen renderer is stored in the DeviceManager, and the selection calls
 * here pass straight through to it, doing nothing or returning null while it is unset. destroy
 * clears the selection and drops both references, so both setters must be called again before
 * further use.
 */
package org.peltaren.zzzfun.widget.cling.service.manager;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.message.header.UDADeviceTypeHeader;
import org.jupnp.model.meta.Device;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.registry.Registry;
import org.peltaren.zzzfun.widget.cling.entity.ClingDevice;
import org.peltaren.zzzfun.widget.cling.service.ClingUpnpService;

/**
 * Entry point to the bound ClingUpnpService: searching, the renderers found and the selection.
 */
public class ClingManager {
    /** Casting targets are UPnP media renderers. */
    public static final DeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");
    /**
     * These are the standard UPnP AV service types: AVTransport carries the playback transport
     * actions and RenderingControl carries volume and mute.
     */
    public static final ServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
    public static final ServiceType RENDERING_CONTROL_SERVICE = new UDAServiceType("RenderingControl");

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile ClingManager INSTANCE;
    /**
     * Null until setUpnpService is called, and null again after destroy; while it is null, the
     * search, device-list and broadcast methods do nothing or return null.
     */
    private ClingUpnpService mUpnpService;
    /**
     * Holds the current selection; destroy clears it before dropping this reference.
     */
    private DeviceManager mDeviceManager;

    private ClingManager() {
    }

    public static ClingManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ClingManager.class) {
                // The outer check avoids taking the lock once the instance exists, and this inner
                // check stops a thread that was waiting on the lock from creating a second
                // instance.
                if (INSTANCE == null) {
                    INSTANCE = new ClingManager();
                }
            }
        }
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        mUpnpService = upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    public DeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public Registry getRegistry() {
        return mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        // Returns null instead of failing when no service is bound, so searchDevices can be called
        // before binding.
        return mUpnpService == null ? null : mUpnpService.getControlPoint();
    }

    /**
     * Sends an SSDP search for media renderers; answers reach the registry listeners.
     */
    public void searchDevices() {
        ControlPoint controlPoint = getControlPoint();
        if (controlPoint != null) {
            // The UDA device-type header narrows the search target to MediaRenderer, so other UPnP
            // devices on the network do not reply.
            controlPoint.search(new UDADeviceTypeHeader(DMR_DEVICE_TYPE));
        }
    }

    /**
     * The media renderers in the registry now, or null when no service is bound.
     */
    public Collection<ClingDevice> getDmrDevices() {
        if (mUpnpService == null) return null;
        Collection<Device> devices = mUpnpService.getRegistry().getDevices(DMR_DEVICE_TYPE);
        // A null from the registry is passed on as null, while an empty collection produces an
        // empty list, so callers must handle both cases.
        if (devices == null) return null;
        List<ClingDevice> list = new ArrayList<>();
        for (Device device : devices) {
            // Each registry Device is wrapped in a new ClingDevice, so the list is a snapshot;
            // renderers found later need another call.
            list.add(new ClingDevice(device));
        }
        return list;
    }

    /**
     * Sends a broadcast from the bound service; nothing when none is bound.
     */
    public void sendBroadcast(Intent intent) {
        if (mUpnpService != null) {
            mUpnpService.sendBroadcast(intent);
        }
    }

    public ClingDevice getSelectedDevice() {
        return mDeviceManager == null ? null : mDeviceManager.getSelectedDevice();
    }

    public void setSelectedDevice(ClingDevice selectedDevice) {
        if (mDeviceManager != null) {
            mDeviceManager.setSelectedDevice(selectedDevice);
        }
    }

    public void destroy() {
        if (mDeviceManager != null) {
            // The selection is cleared before the reference is dropped, so a DeviceManager still
            // held elsewhere no longer returns the old device.
            mDeviceManager.destroy();
            mDeviceManager = null;
        }
        // After this, getControlPoint and getDmrDevices return null until setUpnpService is called
        // again; the singleton itself remains.
        mUpnpService = null;
    }
}
