/*
 * Sends UPnP control actions to the renderer selected in ClingManager. Each public method looks up
 * the needed service on that device, wraps a jUPnP action callback and hands it to ClingManager's
 * control point. Results reach the ControlCallback through a main-thread Handler. fail receives
 * null when no device, service or control point was found, and a ClingResponse when the device
 * answered with an error. playNew chains SetAVTransportURI and then Play. After each successful
 * AVTransport action, a GetTransportInfo query broadcasts the renderer's transport state as an
 * intent action.
 */
package org.peltaren.zzzfun.widget.cling.control;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Locale;

import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.ServiceType;
import org.jupnp.support.avtransport.callback.GetTransportInfo;
import org.jupnp.support.avtransport.callback.Pause;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.renderingcontrol.callback.SetVolume;
import org.peltaren.zzzfun.widget.cling.control.callback.ControlCallback;
import org.peltaren.zzzfun.widget.cling.entity.ClingDevice;
import org.peltaren.zzzfun.widget.cling.entity.ClingResponse;
import org.peltaren.zzzfun.widget.cling.service.manager.ClingManager;

/**
 * Sends AVTransport and RenderingControl actions to the selected device. Callbacks run on the
 * main thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ClingPlayControl {
    // Values stored in mCurrentState.
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
    /** Followed by the renderer's transport state in lower case: playing, paused_playback, stopped, transitioning. */
    public static final String ACTION_PREFIX = "com.zane.androidupnpdemo.action.";

    // jUPnP runs action callbacks on its own threads; posting through this handler puts every
    // ControlCallback call on the main thread.
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** PLAY, PAUSE or STOP, as last reported by the device. */
    private int mCurrentState = STOP;

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * Hands the url to the device, then starts playing it.
     */
    public void playNew(final String url, final ControlCallback callback) {
        final Service service = findService(ClingManager.AV_TRANSPORT_SERVICE);
        // An empty url fails early with a null response, the same as having no device.
        if (service == null || TextUtils.isEmpty(url)) {
            fail(callback, null);
            return;
        }
        // Play is sent only after the device has accepted the URI. If SetAVTransportURI fails,
        // Play is never sent and the callback gets that failure. On success the callback is
        // reached through play, so it receives the Play result rather than the SetAVTransportURI
        // result.
        execute(callback, new SetAVTransportURI(service, url, createMetadata(url)) {
            @Override
            public void success(ActionInvocation invocation) {
                play(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg));
            }
        });
    }

    public void play(final ControlCallback callback) {
        Service service = findService(ClingManager.AV_TRANSPORT_SERVICE);
        if (service == null) {
            fail(callback, null);
            return;
        }
        execute(callback, new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                succeed(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg));
            }
        });
    }

    public void pause(final ControlCallback callback) {
        Service service = findService(ClingManager.AV_TRANSPORT_SERVICE);
        if (service == null) {
            fail(callback, null);
            return;
        }
        execute(callback, new Pause(service) {
            @Override
            public void success(ActionInvocation invocation) {
                succeed(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg));
            }
        });
    }

    public void stop(final ControlCallback callback) {
        Service service = findService(ClingManager.AV_TRANSPORT_SERVICE);
        if (service == null) {
            fail(callback, null);
            return;
        }
        execute(callback, new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                succeed(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg));
            }
        });
    }

    /**
     * volume: 0 to 100.
     */
    public void setVolume(int volume, final ControlCallback callback) {
        // Volume belongs to RenderingControl, so a successful SetVolume does not start a transport
        // state broadcast; reportTransportState returns early for it.
        Service service = findService(ClingManager.RENDERING_CONTROL_SERVICE);
        if (service == null) {
            fail(callback, null);
            return;
        }
        execute(callback, new SetVolume(service, volume) {
            @Override
            public void success(ActionInvocation invocation) {
                succeed(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg));
            }
        });
    }

    // Returns null in three cases: no device is selected, the wrapper holds no device, or the
    // device lacks the service. Callers turn null into fail(callback, null).
    private Service findService(ServiceType type) {
        ClingDevice device = ClingManager.getInstance().getSelectedDevice();
        if (device == null || device.getDevice() == null) return null;
        return device.getDevice().findService(type);
    }

    // Without a control point the action is dropped and the callback fails with null. Otherwise
    // execute returns at once, and the result arrives later through the action's success or
    // failure.
    private void execute(ControlCallback callback, ActionCallback action) {
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (controlPoint == null) {
            fail(callback, null);
            return;
        }
        controlPoint.execute(action);
    }

    private void succeed(final ControlCallback callback, final ActionInvocation invocation) {
        // The state query runs asynchronously, so the broadcast may arrive before or after the
        // posted callback.
        reportTransportState(invocation.getAction().getService());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(new ClingResponse(invocation));
            }
        });
    }

    // Even failures found on the calling thread are posted, so no public method ever calls fail
    // synchronously.
    private void fail(final ControlCallback callback, final ClingResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.fail(response);
            }
        });
    }

    /**
     * After an AVTransport action, asks the renderer for its transport state and broadcasts it.
     */
    private void reportTransportState(Service service) {
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        // implementsVersion accepts the AVTransport type at the same or a later version.
        if (controlPoint == null || !service.getServiceType().implementsVersion(ClingManager.AV_TRANSPORT_SERVICE)) {
            return;
        }
        controlPoint.execute(new GetTransportInfo(service) {
            @Override
            public void received(ActionInvocation invocation, TransportInfo transportInfo) {
                // Lower-casing with Locale.ENGLISH keeps the result independent of the device
                // locale. For example, a state of PAUSED_PLAYBACK becomes ACTION_PREFIX +
                // "paused_playback".
                String state = transportInfo.getCurrentTransportState().getValue().toLowerCase(Locale.ENGLISH);
                ClingManager.getInstance().sendBroadcast(new Intent(ACTION_PREFIX + state));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        });
    }

    /**
     * Minimal DIDL-Lite item for the url; several renderers refuse a URI without metadata.
     */
    private static String createMetadata(String url) {
        // Escaping keeps the XML well-formed for urls containing & or angle brackets: a?x=1&y=2
        // becomes a?x=1&amp;y=2. Quotes are left alone because the url is element text, not an
        // attribute value.
        String res = url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"0\" parentID=\"-1\" restricted=\"1\">"
                + "<dc:title>video</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:*:*\">" + res + "</res>"
                + "</item></DIDL-Lite>";
    }
}
