/*
 * Holds one public int status, set by the constructor and writable afterwards.
 */
package com.dormevio.zhiyue.android.event;

public class Status {
    public int status;

    public Status(int status) {
        this.status = status;
    }
}
