/*
 * Carries the result of one UPnP action to ControlCallback. The one-argument constructor, used on
 * success, leaves the response and message null. The failure form stores whatever jUPnP passed,
 * which can itself be null.
 */
package org.peltaren.zzzfun.widget.cling.entity;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;

/**
 * Wraps the invocation of a UPnP action; on failure also the HTTP response and jUPnP's message.
 */
public class ClingResponse implements IResponse<ActionInvocation> {
    private final ActionInvocation mInvocation;
    private final UpnpResponse mUpnpResponse;
    private final String mDefaultMsg;

    public ClingResponse(ActionInvocation invocation) {
        this(invocation, null, null);
    }

    public ClingResponse(ActionInvocation invocation, UpnpResponse upnpResponse, String defaultMsg) {
        mInvocation = invocation;
        mUpnpResponse = upnpResponse;
        mDefaultMsg = defaultMsg;
    }

    @Override
    public ActionInvocation getResponse() {
        return mInvocation;
    }

    public UpnpResponse getUpnpResponse() {
        return mUpnpResponse;
    }

    public String getDefaultMsg() {
        return mDefaultMsg;
    }
}
