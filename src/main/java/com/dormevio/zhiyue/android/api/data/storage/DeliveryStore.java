/*
 * Stores delivery JSON per key through FileCache, naming each file "delivery_" plus the key given
 * to saveDelivery or loadDelivery.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.storage.FileCache;

import java.io.IOException;

/**
 * Orders' delivery details as the server last sent them, one file per order.
 */
public class DeliveryStore extends FileCache {

	public DeliveryStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveDelivery(String json, String key) throws IOException {
		// The arguments here are json then key, the reverse of the user stores. For example, key
		// A1 gives the file delivery_A1.
		writeText(json, "delivery_" + key);
	}

	public String loadDelivery(String key) throws IOException {
		return readText("delivery_" + key);
	}
}
