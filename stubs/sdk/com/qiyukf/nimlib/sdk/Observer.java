package com.qiyukf.nimlib.sdk;

/**
 * Stands in for the closed chat SDK's Observer: receives one event from a service.
 */
public interface Observer<T> {

    void onEvent(T t);
}
