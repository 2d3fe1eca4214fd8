/*
 * Holds the background drawable resource ids that ClipBackgroundSetter picks by clip type. There
 * is one slot each for types 2, 3, 4, 6, 10 and 20, and order serves type 17. Slots never set stay
 * 0.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.state;

public class ColorConfig {
	/**
	 * Resource id used for clip type 17.
	 */
	private int order;

	private int resForType2, resForType3, resForType4, resForType6, resForType10,resForType20;

	public int getResForType20() {
		return resForType20;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getResForType2() {
		return resForType2;
	}

	public void setResForType2(int resForType2) {
		this.resForType2 = resForType2;
	}

	public int getResForType3() {
		return resForType3;
	}

	public void setResForType3(int resForType3) {
		this.resForType3 = resForType3;
	}

	public int getResForType4() {
		return resForType4;
	}

	public void setResForType4(int resForType4) {
		this.resForType4 = resForType4;
	}

	public int getResForType6() {
		return resForType6;
	}

	public void setResForType6(int resForType6) {
		this.resForType6 = resForType6;
	}

	public int getResForType10() {
		return resForType10;
	}

	public void setResForType10(int resForType10) {
		this.resForType10 = resForType10;
	}

	/** Type 2 (home, MenuItemMapper). */
	public void setHome(int res) {
		// setHome, setLike, setDiscuss, setChatting and setPostNew write the same fields as
		// setResForType2, 3, 4, 6 and 10, so whichever call comes last wins.
		this.resForType2 = res;
	}

	/** Type 3 (likes). */
	public void setLike(int res) {
		this.resForType3 = res;
	}

	/** Type 4 (discussion). */
	public void setDiscuss(int res) {
		this.resForType4 = res;
	}

	/** Type 6 (chat). */
	public void setChatting(int res) {
		this.resForType6 = res;
	}

	/** Type 10 (post new). */
	public void setPostNew(int res) {
		this.resForType10 = res;
	}

}
