package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BitmapOverlay {
	/**
	 * Scales the base and the overlay, draws the overlay centred on the base, then recycles both
	 * scaled bitmaps, but never the caller's own base, which scaling hands back when it is already
	 * at the preferred size.
	 */
	public static Bitmap overlayBitmap(Context context, Bitmap base, int overlayResId, 
			int width, int height, int overlaySize, int overlayHeight) {
		Bitmap original = base;
		base = scaleBitmap(base, width, height);
		Bitmap bmOverlay = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(bmOverlay);
		Bitmap overlay = scaleBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
                context.getResources(), overlayResId), overlaySize, overlayHeight);
		Rect src = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
		
		// This centres the overlay. For example, a base 200 wide and an overlay 50 wide give dx =
		// 75.
		int dx = (base.getWidth() - overlay.getWidth()) / 2;
		int dy = (base.getHeight() - overlay.getHeight()) / 2;
		
		Rect dest = new Rect(dx, dy, dx + overlay.getWidth(), dy
				+ overlay.getHeight());
		canvas.drawBitmap(base, 0, 0, null);
		canvas.drawBitmap(overlay, src, dest, null);

		if (base != original) {
			base.recycle();
		}
		overlay.recycle();
		return bmOverlay;
	}

	/**
	 * One factor is applied to both axes so the aspect ratio is kept, which means one side may
	 * overshoot the preferred size. Preferred 100x50 with a 400x200 source gives sx = 50/200 =
	 * 0.25, so 100x50. A 200x400 source gives sx = 100/200 = 0.5, so 100x200.
	 */
	private static Bitmap scaleBitmap(Bitmap original, int preferedWidth,
			int preferedHeight) {
		float width = original.getWidth();
		float height = original.getHeight();
		float sx;
		
		if (preferedWidth > preferedHeight) {//推荐为宽图，相对于高图来说
			if (width >= height) {//原图是宽图
				sx = preferedHeight / height;//按原始高度进行缩放
			} else {//原图相对于宽图来说是高图
				sx = preferedWidth / width;
			}
		} else if (preferedWidth < preferedHeight) {//推荐是高图，相当于宽图来说
			if (width <= height) {//原图是高图，相对于宽图来说
				sx = preferedWidth / width;//按原始宽度进行缩放
			} else {//原图是宽图，
				sx = preferedHeight / height;
			}
		} else {
			if (width > height) {//宽图
				sx = preferedHeight / height;
			} else {//高图或正方形图片
				sx = preferedWidth / width;
			}
		}
		
		Matrix m = new Matrix();
		m.postScale(sx, sx);
		
		Bitmap scaled = Bitmap.createBitmap(original, 0, 0, (int) width,
				(int) height, m, true);

		return scaled;
	}
}
