package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Loads the cover list and caches the raw response through CoverStore under one fixed entry.
 */
class CoverListLoader extends CachedProvider
{
  final CoverProvider coverProvider;

  CoverListLoader(CoverProvider paramCoverProvider, DeviceInfo paramDeviceInfo)
  {
    super(paramDeviceInfo);
    this.coverProvider = paramCoverProvider;
  }

  @Override
  protected Object parseContent(String paramString)
    throws ApiException
  {
    return parseCoverList(paramString);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    // The request takes no parameters, which is why a single cache entry is enough.
    return coverProvider.apiClient.fetchCoverList();
  }

  protected List<CoverBvo> parseCoverList(String paramString)
    throws ApiException
  {
    return coverProvider.apiClient.getResponseParser().parseCoverList(paramString);
  }

  @Override
  protected void storeContent(String paramString)
    throws IOException
  {
    coverProvider.coverStore.saveCoverList(paramString);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    return coverProvider.coverStore.readCoverList();
  }

  @Override
  protected String getFailureHint()
  {
    // The hint identifies this loader when a load fails.
    return "cover-list";
  }
}
