package org.peltaren.zzzfun.widget.cling.entity;

/**
 * A device found on the network.
 */
public interface IDevice<T> {
    T getDevice();
}
