/*
 * Wraps a call to the activity's refresh in a Runnable so it can be posted or run later.
 */
package com.dormevio.zhiyue.android.view.activity;

class RefreshRunnable
	implements Runnable
{

	RefreshRunnable(ZhiyueActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refresh();
	}

	final ZhiyueActivity activity;
}
