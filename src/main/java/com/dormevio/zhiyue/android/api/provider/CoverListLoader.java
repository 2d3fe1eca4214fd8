/*
 * Loads the cover list through the CachedProvider hooks. fetchFromNetwork calls fetchCoverList,
 * and parseCoverList uses the API's response parser to turn the text into a List of CoverBvo.
 * storeContent and readFromStore keep one copy in the provider's coverStore. CoverProvider runs
 * this loader with loadRemoteFirst.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

class CoverListLoader extends CachedProvider
{
  final CoverProvider coverProvider;

  CoverListLoader(CoverProvider coverProvider, DeviceInfo systemManagers)
  {
    super(systemManagers);
    this.coverProvider = coverProvider;
  }

  @Override
  protected Object parseContent(String content)
    throws ApiException
  {
    return parseCoverList(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    return coverProvider.apiClient.fetchCoverList();
  }

  protected List<CoverBvo> parseCoverList(String content)
    throws ApiException
  {
    return coverProvider.apiClient.getResponseParser().parseCoverList(content);
  }

  @Override
  protected void storeContent(String content)
    throws IOException
  {
    // No key is passed, so each save replaces the single saved list.
    coverProvider.coverStore.saveCoverList(content);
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
    return "cover-list";
  }
}
