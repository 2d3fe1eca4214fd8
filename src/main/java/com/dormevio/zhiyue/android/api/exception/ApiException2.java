/*
 * Checked exception kept apart from ApiException, so JSON mapping failures can be caught
 * separately from server failures. Each constructor passes straight to Exception.
 */
package com.dormevio.zhiyue.android.api.exception;

/**
 * An object could not be written to (or read from) JSON on the app's side; see
 * {@link com.dormevio.zhiyue.android.utils.json.JsonWriter}.
 */
public class ApiException2 extends Exception {

    public ApiException2() {
        super();
    }

    public ApiException2(String message) {
        super(message);
    }

    public ApiException2(Throwable cause) {
        super(cause);
    }

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }
}
