/*
 * Loads a single cover from the network with fetchCover and parses it into a CoverBvo. It has no
 * storage, and CoverProvider runs it in REMOTE_ONLY mode.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import org.apache.http.HttpException;

class CoverLoader extends CachedProvider
{
  final CoverProvider coverProvider;

  CoverLoader(CoverProvider coverProvider, DeviceInfo systemManagers)
  {
    super(systemManagers);
    this.coverProvider = coverProvider;
  }

  @Override
  protected Object parseContent(String content)
    throws ApiException
  {
    return parseCover(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    return coverProvider.apiClient.fetchCover();
  }

  protected CoverBvo parseCover(String content)
    throws ApiException
  {
    return coverProvider.apiClient.getResponseParser().parseCover(content);
  }

  /**
   * Both storage hooks are empty: nothing is written, and readFromStore returns null, so a stored
   * copy of the cover never exists.
   */
  @Override
  protected void storeContent(String content)
  {
  }

  @Override
  protected String readFromStore()
  {
    return null;
  }

  @Override
  protected String getFailureHint()
  {
    return "cover";
  }
}
