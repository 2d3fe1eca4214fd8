/*
 * Loads a page of contributions for one ContribFilter through the CachedProvider hooks.
 * fetchFromNetwork picks the API call from listType. parseContribList builds a ContribWithUserBvo
 * and, for MYLIKE, marks the items as liked. cacheContent rewrites the parsed list without counts
 * before storing it in contribRequest, keyed by uid, listType and sortOrder.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import java.io.IOException;

import org.apache.http.HttpException;

class ContribListLoader extends CachedProvider
{
  final ContribRepository contribProvider;
  final ContribRepository.ContribFilter listType;
  final String userId;
  final String pageToken;
  final String startTime;
  final String endTime;
  final String sortOrder;
  final String uid;

  ContribListLoader(ContribRepository contribProvider, DeviceInfo systemManagers, ContribRepository.ContribFilter listType, String userId, String pageToken, String startTime, String endTime, String sortOrder, String uid)
  {
    super(systemManagers);
    this.contribProvider = contribProvider;
    this.listType = listType;
    this.userId = userId;
    this.pageToken = pageToken;
    this.startTime = startTime;
    this.endTime = endTime;
    this.sortOrder = sortOrder;
    this.uid = uid;
  }

  /**
   * Caching goes through saveContribWithUser, so the parsed list decides what text is stored. data
   * must be a ContribWithUserBvo or the cast throws.
   */
  @Override
  protected void cacheContent(String content, Object data)
    throws IOException
  {
    saveContribWithUser(content, (ContribWithUserBvo)data);
  }

  @Override
  protected Object parseContent(String content)
    throws ApiException
  {
    return parseContribList(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    switch (listType)
    {
    // Filters that have no case here return null, so no request is made for them.
    default:
      return null;
    // These five filters share one endpoint and are the only ones that send sortOrder.
    case ALL:
    case ESSENCE:
    case NOTICE:
    case ACTIVE:
    case MYPARTAKE:
      return contribProvider.contribApi.fetchCommentsPage(userId, pageToken, startTime, endTime, sortOrder);
    case MYPOST:
      return contribProvider.contribApi.fetchRecommendList(userId, pageToken, startTime, endTime);
    case MYLIKE:
      return contribProvider.contribApi.fetchTagList(userId, pageToken, startTime, endTime);
    // Only this filter sends uid, placed ahead of userId and pageToken.
    case CONTRIB_BY_USER:
      return contribProvider.contribApi.querySubjects(uid, userId, pageToken);
    // CHNAGED has no statement of its own and falls through to the fetchSearchResult call below.
    case CHNAGED:
    }
    return contribProvider.contribApi.fetchSearchResult(userId, pageToken, startTime, endTime);
  }

  protected ContribWithUserBvo parseContribList(String content)
    throws ApiException
  {
    ContribWithUserBvo contribList = contribProvider.contribApi.getResponseParser().parseContribWithUser(content);
    if (listType == ContribRepository.ContribFilter.MYLIKE)
      ContribRepository.markAllLiked(contribList);
    return contribList;
  }

  @Override
  protected void storeContent(String content)
    throws IOException
  {
    contribProvider.contribRequest.saveContribList(content, uid, listType, sortOrder);
  }

  protected void saveContribWithUser(String content, ContribWithUserBvo contribList)
    throws IOException
  {
    // If toJsonWithoutCounts returns null, the original response text is stored instead.
    String json = ContribRepository.toJsonWithoutCounts(contribList);
    if (json != null)
      content = json;
    storeContent(content);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    // Only uid, listType and sortOrder select the entry, so different pages and time windows of
    // the same list share one stored copy.
    return contribProvider.contribRequest.readContribList(uid, listType, sortOrder);
  }

  @Override
  protected String getFailureHint()
  {
    // For example, userId "7" gives "contrib-7".
    return "contrib-" + userId;
  }
}
