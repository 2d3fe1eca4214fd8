/*
 * A checked exception with an optional message, so callers must catch or declare it where column
 * items load.
 */
package com.dormevio.zhiyue.android.model.exception;

/**
 * A column's items could not be loaded: the column is unknown to the app or the server gave no
 * page for it.
 */
public class GetClipFailedException extends Exception {

    public GetClipFailedException() {
        super();
    }

    public GetClipFailedException(String message) {
        super(message);
    }
}
