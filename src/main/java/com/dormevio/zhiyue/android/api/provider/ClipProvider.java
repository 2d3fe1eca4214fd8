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

/**
 * Entry point for clip lists, clip item pages and mixed feeds. The clip cache lives under the
 * directory given by ClipRootDirProvider.
 */
public class ClipProvider
{
  private final DeviceInfo systemManagers;
  final ZhiyueApi apiClient;
  final RequestParams clipStore;

  public ClipProvider(DeviceInfo paramDeviceInfo, ZhiyueApi paramZhiyueApi)
  {
    this.systemManagers = paramDeviceInfo;
    this.apiClient = paramZhiyueApi;
    // The store is built once per provider and shared by every task this provider creates.
    this.clipStore = new RequestParams(new ClipRootDirProvider(this, paramDeviceInfo));
  }

  public void clearCache(String paramString)
    throws IOException
  {
    this.clipStore.clearCache(paramString);
  }

  /**
   * Each call creates a new ClipListProvider, so no loader state is carried over between calls.
   * The two flags are passed to it unchanged.
   */
  public ClipMetaList getAppClipList(CachedProvider.LoadMode paramLoadMode, boolean paramBoolean1, boolean paramBoolean2)
    throws ApiException, HttpException, NetworkException, IOException
  {
    Logger2.d("AppClipProvider", "getAppClipList " + paramLoadMode);
    return (ClipMetaList)new ClipListProvider(this, this.systemManagers, paramBoolean1, paramBoolean2).load(paramLoadMode);
  }

  public void removeStoredClip(String paramString1, String paramString2, String paramString3, String paramString4)
    throws IOException
  {
    this.clipStore.removeStoredClip(paramString1, paramString2, paramString3, paramString4);
  }

  public ClipItemPage getClipItemPage(String paramString1, ClipItemPage.ClipType paramClipType, String paramString2, String paramString3, boolean paramBoolean, CachedProvider.LoadMode paramLoadMode, CachedProvider.LoadOptions paramLoadOptions, String paramString4, String paramString5)
    throws ApiException, HttpException, NetworkException, IOException
  {
    // The load mode is copied into the options so the task sees the same mode as the load call.
    // Null options skip this step and are passed on as null.
    if (paramLoadOptions != null)
      paramLoadOptions.setMode(paramLoadMode);
    // The first argument is passed to the task last; the remaining arguments are passed in their
    // own order.
    return (ClipItemPage)new ClipListTask(this, this.systemManagers, paramLoadOptions, paramClipType, paramString2, paramString3, paramBoolean, paramString4, paramString5, paramString1).load(paramLoadMode);
  }

  public MixFeedBvo getMixFeedPage(String paramString1, ClipItemPage.ClipType paramClipType, String paramString2, String paramString3, boolean paramBoolean, CachedProvider.LoadMode paramLoadMode, CachedProvider.LoadOptions paramLoadOptions, String paramString4, String paramString5, String paramString6, String paramString7)
    throws ApiException, HttpException, NetworkException, IOException
  {
    // Same mode copy as in getClipItemPage.
    if (paramLoadOptions != null)
      paramLoadOptions.setMode(paramLoadMode);
    // The argument order differs from ClipListTask: the clip type comes after the boolean, and the
    // first argument again goes last.
    return (MixFeedBvo)new MixClipTask(this, this.systemManagers, paramLoadOptions, paramString2, paramString3, paramBoolean, paramClipType, paramString4, paramString5, paramString6, paramString7, paramString1).load(paramLoadMode);
  }
}
