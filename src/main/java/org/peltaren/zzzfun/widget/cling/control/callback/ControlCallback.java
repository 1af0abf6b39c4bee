package org.peltaren.zzzfun.widget.cling.control.callback;

import org.peltaren.zzzfun.widget.cling.entity.IResponse;

/**
 * Result of a command sent to the selected device, delivered on the main thread.
 */
public interface ControlCallback<T> {
    void success(IResponse<T> response);

    /**
     * response is null when no device or service was there to send the command to.
     */
    void fail(IResponse<T> response);
}
