package com.dormevio.zhiyue.android.view.action;

/**
 * Implements every TaskCallback method as empty. The public silent flag is only stored and is
 * never read by this class.
 */
public class NoOpTaskCallback<T> implements TaskCallback<T> {

	public boolean silent;

	public NoOpTaskCallback(boolean silent) {
		this.silent = silent;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void inBackground() {
	}

	@Override
	public void onResult(T result) {

	}

}
