/*
 * Keeps one blob per id, naming each file from a fixed prefix with the id appended.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class DeliveryBeanCache extends FileCache {

	public DeliveryBeanCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveDeliveryBean(String blob, String id) throws IOException {
		// Blank blobs are not written.
		if (!StringUtils.isBlank(blob))
			writeText(blob, buildDeliveryBeanKey(id));
	}

	public String loadDeliveryBean(String id) throws IOException {
		return readText(buildDeliveryBeanKey(id));
	}

	private String buildDeliveryBeanKey(String id) {
		// No separator is inserted: id "12" gives "delivery_bean12", and a null id gives
		// "delivery_beannull" by string concatenation.
		String key = "delivery_bean" + id;
		return key;
	}

}
