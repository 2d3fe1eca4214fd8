/*
 * Entry point for clip data. Each public load builds a fresh CachedProvider task from this
 * provider and the device info, runs its load with the caller's mode, and casts the untyped result
 * to the expected model. Removal and cache clearing skip the tasks and go straight to clipStore,
 * whose files sit under the directory that ClipRootDirProvider resolves.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.data.storage.RequestParams;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipProvider
{
  private final DeviceInfo systemManagers;
  final ZhiyueApi apiClient;
  /**
   * Built once in the constructor and kept for the provider's lifetime.
   */
  final RequestParams clipStore;

  public ClipProvider(DeviceInfo systemManagers, ZhiyueApi apiClient)
  {
    this.systemManagers = systemManagers;
    this.apiClient = apiClient;
    this.clipStore = new RequestParams(new ClipRootDirProvider(this, systemManagers));
  }

  public void clearCache(String clipId)
    throws IOException
  {
    this.clipStore.clearCache(clipId);
  }

  public ClipMetaList getAppClipList(CachedProvider.LoadMode loadMode, boolean paged, boolean cached)
    throws ApiException, HttpException, NetworkException, IOException
  {
    Logger2.d("AppClipProvider", "getAppClipList " + loadMode);
    // A new ClipListProvider is made on each call, so paged and cached apply to this load only.
    // The cast throws ClassCastException if the task returns another type.
    return (ClipMetaList)new ClipListProvider(this, this.systemManagers, paged, cached).load(loadMode);
  }

  public void removeStoredClip(String prefix, String clipId, String listId, String sortBy)
    throws IOException
  {
    this.clipStore.removeStoredClip(prefix, clipId, listId, sortBy);
  }

  public ClipItemPage getClipItemPage(String userId, ClipItemPage.ClipType clipType, String clipId, String scopeId, boolean includeSubtopics, CachedProvider.LoadMode loadMode, CachedProvider.LoadOptions loadOptions, String pageToken, String lastId)
    throws ApiException, HttpException, NetworkException, IOException
  {
    // The mode is copied into loadOptions before the task is built, so the options the task
    // carries agree with the mode passed to load. A null loadOptions is passed through unchanged.
    if (loadOptions != null)
      loadOptions.setMode(loadMode);
    return (ClipItemPage)new ClipListTask(this, this.systemManagers, loadOptions, clipType, clipId, scopeId, includeSubtopics, pageToken, lastId, userId).load(loadMode);
  }

  public MixFeedBvo getMixFeedPage(String userId, ClipItemPage.ClipType clipType, String clipId, String scopeId, boolean includeSubtopics, CachedProvider.LoadMode loadMode, CachedProvider.LoadOptions loadOptions, String pageToken, String subtype, String lastId, String subtypeExtra)
    throws ApiException, HttpException, NetworkException, IOException
  {
    // This is the same mode copy as in getClipItemPage, done here for the mixed-feed task.
    if (loadOptions != null)
      loadOptions.setMode(loadMode);
    return (MixFeedBvo)new MixClipTask(this, this.systemManagers, loadOptions, clipId, scopeId, includeSubtopics, clipType, pageToken, subtype, lastId, subtypeExtra, userId).load(loadMode);
  }
}
