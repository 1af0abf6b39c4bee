package org.peltaren.zzzfun.widget.cling.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.registry.Registry;

/**
 * Runs a jUPnP control point while a screen is bound to it.
 */
public class ClingUpnpService extends Service {
    private static final String TAG = "ClingUpnpService";
    private final LocalBinder mBinder = new LocalBinder();
    private UpnpService mUpnpService;
    private WifiManager.MulticastLock mMulticastLock;

    @Override
    public void onCreate() {
        super.onCreate();
        // SSDP answers arrive by multicast, which Wi-Fi drivers filter out without this lock.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            mMulticastLock = wifiManager.createMulticastLock(TAG);
            mMulticastLock.setReferenceCounted(false);
            mMulticastLock.acquire();
        }
        mUpnpService = new UpnpServiceImpl(new ClingUpnpServiceConfiguration());
        try {
            mUpnpService.startup();
        } catch (RuntimeException e) {
            // No usable network: the registry stays empty and searches do nothing.
            Log.e(TAG, "UPnP service start failed", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mUpnpService.shutdown();
        if (mMulticastLock != null) {
            mMulticastLock.release();
        }
        super.onDestroy();
    }

    public Registry getRegistry() {
        return mUpnpService.getRegistry();
    }

    /**
     * Null when the service could not start.
     */
    public ControlPoint getControlPoint() {
        return mUpnpService.getControlPoint();
    }

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
