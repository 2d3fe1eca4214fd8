/*
 * A bottom-anchored dialog shows the share platforms that are switched on, as a grid of up to
 * three columns. The constructor turns the platforms returned by BMPlatform.getOpenedShare into
 * display names and keeps them in platformNames. onCreate builds the view, and
 * SharePlatformAdapter fills the grid from that same list. A tap maps the grid position back
 * through platformNames to a BMPlatform. If ShareGuard allows it, the tap then hands that platform
 * and the ShareData to the ShareListener and closes the dialog. The list is filled once in the
 * constructor and only read after that.
 */
package cn.veltelio.marketing.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.veltelio.CustomStyle;
import cn.veltelio.common.util.DrawableUtil;
import cn.veltelio.common.util.ShareGuard;
import cn.veltelio.marketing.share.ShareListener;
import cn.veltelio.marketing.share.adapter.SharePlatformAdapter;
import cn.veltelio.marketing.share.domain.BMPlatform;
import cn.veltelio.marketing.share.domain.ShareData;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
	protected Context context;

	/**
	 * Display names in the order the grid shows them; a grid position indexes straight into this
	 * list.
	 */
	private ArrayList<String> platformNames = new ArrayList<String>();
	private ShareListener shareListener;
	private ShareData shareData;
	private String styleName;

	public ShareDialog(Context context, ShareListener shareListener,ShareData shareData, String styleName) {
		super(context);
		this.context = context;
		this.shareListener = shareListener;
		this.shareData = shareData;
		this.styleName = styleName;
		// The loop keeps the order of this list, so the grid shows platforms in the order
		// getOpenedShare returns them.
		List<BMPlatform> onlineSharePlatformNames = BMPlatform.getOpenedShare();

		// A null or empty result leaves platformNames empty, and the grid then has no cells.
		if((onlineSharePlatformNames != null) && onlineSharePlatformNames.size() > 0){
		for(BMPlatform platform : onlineSharePlatformNames){
			// Each listed case adds the name of its own constant; any other platform reaches
			// default and gets no cell.
			switch (platform) {
			case PLATFORM_WXSESSION:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXSESSION));
				break;
			case PLATFORM_WXTIMELINE:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXTIMELINE));
				break;
			case PLATFORM_TENCENTWEIBO:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_TENCENTWEIBO));
				break;
			case PLATFORM_EMAIL:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_EMAIL));
				break;
			case PLATFORM_MESSAGE:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MESSAGE));
				break;
			case PLATFORM_COPYLINK:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_COPYLINK));
				break;
			case PLATFORM_SINAWEIBO:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_SINAWEIBO));
				break;
			case PLATFORM_RENN:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_RENN));
				break;
			case PLATFORM_QQ:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QQ));
				break;
			case PLATFORM_QZONE:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QZONE));
				break;
			case PLATFORM_MORE_SHARE:
				platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MORE_SHARE));
				break;
				
			default:
				break;
			}
		}
		}
	}

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // dialog头部的一横线

		Window dialogWindow = getWindow();
		// Bottom gravity docks the dialog at the screen bottom, and the empty BitmapDrawable
		// replaces the default window background.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		setContentView(createContentView());
	}
	
	/*
	 * initial of view
	 */
	private LinearLayout createContentView() {
		// 设置Dialog中的内容
		LinearLayout rl = new LinearLayout(context);
		// 以下为动态代码
		rl.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rlparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rlparam.setMargins(0, 25, 0, 25);
		rl.setLayoutParams(rlparam);

		// GridView
		GridView gridView = new GridView(context);
		// An empty drawable as selector removes the default highlight on pressed cells.
		gridView.setSelector(new BitmapDrawable());
		int platSize = platformNames.size();
		// Column count is the number of platforms, capped at three: two platforms give two
		// columns, and seven give three columns over three rows.
		if (platSize < 3) {
			gridView.setNumColumns(platSize);
		} else {
			gridView.setNumColumns(3);
		}

		// Corner radius 15 with a background colour looked up for styleName, so each style can
		// give its own popup look.
		Drawable shape = DrawableUtil.createRoundedBackground(15.0F,
                CustomStyle.getSocialPopUpBg(styleName));
		gridView.setBackgroundDrawable(shape);
		// The LinearLayout and the grid share the same LayoutParams object, so both carry the
		// 25-pixel top and bottom margins.
		gridView.setLayoutParams(rlparam);
		gridView.setPadding(0, 40, 0, 40);
		gridView.setAdapter(new SharePlatformAdapter(context, platformNames, styleName));
		gridView.setOnItemClickListener(this);
		rl.addView(gridView);

		return rl;
	}

	/*
	 * paltform click
	 * listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // When the guard refuses, nothing is shared and the dialog stays open.
        if (ShareGuard.canShare(context)) {
			// Reverse lookup from display name to platform; it depends on getPlatformName and
			// getBMPlatformByName agreeing for every name added in the constructor.
			shareListener.onShare(BMPlatform
                    .getBMPlatformByName(platformNames.get(position)), shareData);
			dismiss();
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
