/*
 * Loads one page of a user's blocked-user list through the CachedProvider hooks. fetchFromNetwork
 * asks contribApi for the raw text for userId and pageToken, and parseContent turns that text into
 * a BlockedUserList with the API's response parser. storeContent and readFromStore keep a copy
 * through contribRequest.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import java.io.IOException;

import org.apache.http.HttpException;

class BlockedUserListLoader extends CachedProvider
{
  final ContribRepository contribProvider;
  final String userId;
  final String pageToken;

  BlockedUserListLoader(ContribRepository contribProvider, DeviceInfo systemManagers, String userId, String pageToken)
  {
    super(systemManagers);
    this.contribProvider = contribProvider;
    this.userId = userId;
    this.pageToken = pageToken;
  }

  @Override
  protected Object parseContent(String content)
    throws ApiException
  {
    return parseBlockedUsers(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    return contribProvider.contribApi.getBlockedUserList(userId, pageToken);
  }

  protected BlockedUserList parseBlockedUsers(String content)
    throws ApiException
  {
    return contribProvider.contribApi.getResponseParser().parseBlockedUserList(content);
  }

  /**
   * The stored copy is a single slot: neither the save nor the read call receives userId or
   * pageToken, so a later page or another user replaces it.
   */
  @Override
  protected void storeContent(String content)
    throws IOException
  {
    contribProvider.contribRequest.saveBlockedUserList(content);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    return contribProvider.contribRequest.readBlockedUserList();
  }

  @Override
  protected String getFailureHint()
  {
    // The label is fixed and is the same for every user and page.
    return "blocked-user";
  }
}
