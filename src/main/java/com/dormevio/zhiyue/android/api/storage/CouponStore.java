/*
 * Stores coupon blobs in one file per integer coupon id and a member card blob in one fixed file.
 * The forwarding methods at the end map the providers' coupon names onto the coupon file and their
 * order names onto the member card file.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class CouponStore extends FileCache {
	public CouponStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	private String buildCouponKey(int couponId) {
		// Coupon id 7 maps to "my_coupon_7"; a negative id keeps its minus sign, as in
		// "my_coupon_-1".
		String key = "my_coupon_" + couponId;
		return key;
	}

	public void saveCoupon(int couponId, String blob) throws IOException {
		// Blank blobs are not written.
		if (!StringUtils.isBlank(blob))
			writeText(blob, buildCouponKey(couponId));
	}

	public String loadCoupon(int couponId) throws IOException {
		return readText(buildCouponKey(couponId));
	}

	public void saveMemberCard(String blob) throws IOException {
		if (!StringUtils.isBlank(blob))
			writeText(blob, "my_member_card");
	}

	public String loadMemberCard() throws IOException {
		return readText("my_member_card");
	}

	// The providers' names for the coupons of a batch and the member cards.

	public void saveCoupons(int couponId, String blob) throws IOException {
		saveCoupon(couponId, blob);
	}

	public String readCoupons(int couponId) throws IOException {
		return loadCoupon(couponId);
	}

	public void saveOrders(String blob) throws IOException {
		// Orders share the member card file, so saveOrders and saveMemberCard overwrite each
		// other.
		saveMemberCard(blob);
	}

	public String readOrders() throws IOException {
		return loadMemberCard();
	}
}
