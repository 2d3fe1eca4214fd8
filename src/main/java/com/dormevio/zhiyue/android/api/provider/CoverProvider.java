/*
 * Entry point for cover data. Each call builds a new loader that shares this provider's apiClient
 * and coverStore, runs it, and casts the untyped result. The list is loaded remote first, and a
 * copy is kept under the "covers" cache folder. The single cover is always fetched from the
 * network.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.data.storage.CoverStore;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class CoverProvider
{
  private final DeviceInfo systemManagers;
  ZhiyueApi apiClient;
  final CoverStore coverStore;

  public CoverProvider(DeviceInfo systemManagers, ZhiyueApi api)
  {
    this.systemManagers = systemManagers;
    this.apiClient = api;
    this.coverStore = new CoverStore(new CoverRootDirProvider(this, systemManagers));
  }

  public List<CoverBvo> getCoverList()
    throws ApiException, HttpException, NetworkException, IOException
  {
    // This is a raw List cast, so the element type is not checked here.
    return (List)new CoverListLoader(this, this.systemManagers).loadRemoteFirst();
  }

  public CoverBvo getCover()
    throws ApiException, HttpException, NetworkException, IOException
  {
    return (CoverBvo)new CoverLoader(this, this.systemManagers).load(CachedProvider.LoadMode.REMOTE_ONLY);
  }
}
