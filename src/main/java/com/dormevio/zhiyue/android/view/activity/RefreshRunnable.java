package com.dormevio.zhiyue.android.view.activity;

// Referenced classes of package com.dormevio.zhiyue.android.view.activity:
//            ZhiyueActivity

class RefreshRunnable
	implements Runnable
{

	RefreshRunnable(ZhiyueActivity zhiyueactivity)
	{
		this$0 = zhiyueactivity;
	}

	@Override
	public void run()
	{
		// Delegates to the activity's refresh.
		this$0.refresh();
	}

	final ZhiyueActivity this$0;
}
