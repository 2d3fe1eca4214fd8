/*
 * Loads contribution notification messages through the CachedProvider hooks. fetchFromNetwork
 * calls getNotifyMessages with userId, pageToken and the startTime and endTime window.
 * parseContribActivity turns the text into a ContribMessageListBvo, and contribRequest saves the
 * copy and reads it back.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import java.io.IOException;

import org.apache.http.HttpException;

class ContribActivityLoader extends CachedProvider
{
  final ContribRepository contribProvider;
  final String userId;
  final String pageToken;
  final String startTime;
  final String endTime;

  ContribActivityLoader(ContribRepository contribProvider, DeviceInfo systemManagers, String userId, String pageToken, String startTime, String endTime)
  {
    super(systemManagers);
    this.contribProvider = contribProvider;
    this.userId = userId;
    this.pageToken = pageToken;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  protected Object parseContent(String content)
    throws ApiException
  {
    return parseContribActivity(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    return contribProvider.contribApi.getNotifyMessages(userId, pageToken, startTime, endTime);
  }

  protected ContribMessageListBvo parseContribActivity(String content)
    throws ApiException
  {
    return contribProvider.contribApi.getResponseParser().parseContribMessageList(content);
  }

  /**
   * The saved copy has no key: saveContribActivity takes only the content, so any user, page or
   * time window overwrites the one entry that readContribActivity returns.
   */
  @Override
  protected void storeContent(String content)
    throws IOException
  {
    contribProvider.contribRequest.saveContribActivity(content);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    return contribProvider.contribRequest.readContribActivity();
  }

  @Override
  protected String getFailureHint()
  {
    // The label is fixed and is the same for every query.
    return "contrib-activity";
  }
}
