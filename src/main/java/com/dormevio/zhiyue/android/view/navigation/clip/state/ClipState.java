/*
 * Carries the state for one navigation item as plain fields with getters and setters and no logic
 * of its own. It groups the environment (context, inflater, listener, counts manager, model) with
 * the configuration the setter classes read. That configuration is ItemTypeConfig, IconConfig for
 * images, ColorConfig for backgrounds and ItemSize for text fitting, alongside a selection flag
 * and a position. Nothing is validated, so any field may be null until set.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.state;

import android.content.Context;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.view.navigation.bar.ClipActionListener;


/**
 * 导航条状态
 */

public class ClipState {

	/**
	 * Supplies width and height; ClipImageSetter uses the same type to size remote images.
	 */
	private ClipSizeProvider holder;

	/**
	 * context
	 */
	private Context context;

	private ClipActionListener navItem;

	/**
	 * 布局
	 */
	private LayoutInflater inflater;

	/**
	 * Holds width and height; getBuiltInValue and getUserDefinedValue read those same two values.
	 */
	private ItemTypeConfig clipSize;

	/**
	 * Icon resource ids per clip type, read by ClipImageSetter.
	 */
	private IconConfig imageRes;

	/**
	 * Background resource ids per clip type, read by ClipBackgroundSetter.
	 */
	private ColorConfig backgroundRes;

	/**
	 * 项目尺寸
	 */
	private ItemSize clipLayoutInfo;

	/**
	 * 选中状态
	 */
	private boolean selected = false;
	
	private AppCountsManager appCountsManager;
	
	private int position;
	
	private ZhiyueModel zhiyueModel;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ClipActionListener getNavItem() {
		return navItem;
	}

	public void setNavItem(ClipActionListener navItem) {
		this.navItem = navItem;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public ItemTypeConfig getClipSize() {
		return clipSize;
	}

	public void setClipSize(ItemTypeConfig clipSize) {
		this.clipSize = clipSize;
	}

	public IconConfig getImageRes() {
		return imageRes;
	}

	public void setImageRes(IconConfig imageRes) {
		this.imageRes = imageRes;
	}

	public ColorConfig getBackgroundRes() {
		return backgroundRes;
	}

	public void setBackgroundRes(ColorConfig backgroundRes) {
		this.backgroundRes = backgroundRes;
	}

	public ItemSize getClipLayoutInfo() {
		return clipLayoutInfo;
	}

	public void setClipLayoutInfo(ItemSize clipLayoutInfo) {
		this.clipLayoutInfo = clipLayoutInfo;
	}

	public ClipSizeProvider getHolder() {
		return holder;
	}

	public void setHolder(ClipSizeProvider holder) {
		this.holder = holder;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public AppCountsManager getAppCountsManager() {
		return appCountsManager;
	}

	public void setAppCountsManager(AppCountsManager appCountsManager) {
		this.appCountsManager = appCountsManager;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ZhiyueModel getZhiyueModel() {
		return zhiyueModel;
	}

	public void setZhiyueModel(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

}
