/*
 * Checked exception with message and cause constructors but none taking both, so a message plus a
 * cause needs initCause.
 */
package com.dormevio.zhiyue.android.api.exception;

/**
 * The device has no usable network, so a remote load was not tried.
 */
public class NetworkException extends Exception {

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
