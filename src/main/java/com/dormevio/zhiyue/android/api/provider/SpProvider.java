/*
 * Front end for the sp feature. Category lists, item lists, liked lists and liked status are each
 * loaded by a CachedProvider subclass built per call, while the save methods write JSON straight
 * into the same SpStore those loaders read. Loaders reach the api and store fields directly, and
 * the constructor sets both before any getter can run. Category ids written through
 * saveSpExpireList sit in their own store slot, and errors there are swallowed.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.SpStore;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

public class SpProvider {

	ZhiyueApi api;
	final SpStore store;
	private final DeviceInfo systemManagers;

	public SpProvider(DeviceInfo systemManagers, ZhiyueApi api) {

		this.systemManagers = systemManagers;
		this.api = api;
		this.store = new SpStore(new SpDirProvider(this, systemManagers));
	}


	public SpCatList getSpCatList(CachedProvider.LoadMode mode) throws ApiException, HttpException, NetworkException, IOException {
		Logger2.d("SpProvider", "getSpCatList " + mode);
		SpCatListLoader loader = new SpCatListLoader(this, systemManagers);
		return (SpCatList) loader.load(mode);
	}

	/**
	 * Failures while serializing or writing are dropped silently.
	 */
	public void saveSpCatIds(List<String> list) {
		try{
			String json = JsonWriter.toJson(list);
			store.saveSpExpireList(json);
		}catch (Exception e) {
		}
	}

	public List<String> loadSpCatIds() {
		try{
			String content = store.readSpExpireList();
			// Any exception, such as a missing or malformed stored list, gives a new empty list
			// instead.
			return JsonHelper.parseList(content, String.class);
		}catch (Exception e) {
			return new ArrayList<String>();
		}
	}

	/**
	 * Writes into the slot SpItemListLoader reads for the same id, so a later store read there
	 * gets this JSON.
	 */
	public void saveSpItemList(String id, SpItemList spItemList) throws ApiException2, IOException {
		String json = JsonWriter.toJson(spItemList);
		store.saveSpNormal(id, json);
	}

	public SpItemList getSpItemList(CachedProvider.LoadMode mode, CachedProvider.LoadOptions option, String id, String itemListId) throws ApiException, HttpException, NetworkException, IOException {
		// The options object carries the mode passed to load, and a null option is allowed because
		// the loader checks for it.
		if (option != null) option.setMode(mode);
		Logger2.d("SpProvider", "getSpItemList " + mode);
		SpItemListLoader loader = new SpItemListLoader(this, systemManagers, option, id, itemListId);
		return (SpItemList) loader.load(mode);
	}

	public Map<String, String> getSpStatus(CachedProvider.LoadMode mode, String catId, List<String> ids) throws ApiException, HttpException, NetworkException, IOException {
		Logger2.d("SpProvider", "getSpStatus " + mode);
		// The constructor takes ids before the category id, so catId becomes the store key and ids
		// the request content.
		SpLikedStatusLoader loader = new SpLikedStatusLoader(this, systemManagers, ids, catId);
		return (Map<String, String>) loader.load(mode);
	}

	/**
	 * Uses the same "liked" slot as SpLikedListLoader, whatever listId that loader was built with.
	 */
	public void saveLikedList(SpItemList spItemList) throws ApiException2, IOException {
		String json = JsonWriter.toJson(spItemList);
		store.saveSpNormal("liked", json);
	}

	public void saveSpStatus(String catId, Map<String, String> map) throws ApiException2, IOException {
		String json = JsonWriter.toJson(map);
		store.saveSpStatus(catId, json);
	}

	public SpItemList getSpItemListById(CachedProvider.LoadMode mode, String itemListId) throws ApiException, HttpException, NetworkException, IOException {
		// itemListId is used only in the request; the result is cached under the shared "liked"
		// key.
		Logger2.d("SpProvider", "getSpItemList " + mode);
		SpLikedListLoader loader = new SpLikedListLoader(this, systemManagers, itemListId);
		return (SpItemList) loader.load(mode);
	}
}
