/*
 * Checked exception for failed calls to the app's server. Its four constructors pass a message, a
 * cause, both or neither straight to Exception.
 */
package com.dormevio.zhiyue.android.api.exception;

/**
 * A call to the app's server failed: the response could not be parsed, or the server answered
 * with an error. The message is the server's text or the reason of the failure.
 */
public class ApiException extends Exception {

    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
