/*
 * Callback with hooks for background work, a typed result and completion.
 */
package com.dormevio.zhiyue.android.view.action;

public interface TaskCallback<T> {
	void inBackground();

	void onResult(T result);

	void onCompleted();
}
