/*
 * Runnable that reports app start to the push agent obtained for the application instance.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.umeng.message.PushAgent;

class PushStartRunnable
	implements Runnable
{

	PushStartRunnable(com.dormevio.zhiyue.android.view.activity.ZhiyueActivity.Host host)
	{
		this.host = host;
	}

	@Override
	public void run()
	{
		PushAgent.getInstance(ZhiyueApplication.getInstance()).onAppStart();
	}

	final com.dormevio.zhiyue.android.view.activity.ZhiyueActivity.Host host;
}
