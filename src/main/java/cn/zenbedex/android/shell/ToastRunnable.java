/*
 * Shows a long toast whose text comes from FMAgent.decodeText.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable
{
	private Context context;

	ToastRunnable(Context context)
	{
		this.context = context;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.context, FMAgent.decodeText(""), Toast.LENGTH_LONG).show();
	}
}
