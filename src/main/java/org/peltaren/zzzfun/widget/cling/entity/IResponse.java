package org.peltaren.zzzfun.widget.cling.entity;

/**
 * The answer of a device to one command.
 */
public interface IResponse<T> {
    T getResponse();
}
