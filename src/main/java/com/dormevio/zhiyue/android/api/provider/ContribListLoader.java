package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.api.exception.ApiException;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Loads contrib lists whose endpoint depends on listType. The cache is keyed by uid, listType and
 * sortOrder.
 */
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

  ContribListLoader(ContribRepository paramContribRepository, DeviceInfo paramDeviceInfo, ContribRepository.ContribFilter paramContribFilter, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    super(paramDeviceInfo);
    this.contribProvider = paramContribRepository;
    this.listType = paramContribFilter;
    this.userId = paramString1;
    this.pageToken = paramString2;
    this.startTime = paramString3;
    this.endTime = paramString4;
    this.sortOrder = paramString5;
    this.uid = paramString6;
  }

  /**
   * Caches the re-serialised object without counts instead of the raw response, so counts are not
   * taken from the cache.
   */
  @Override
  protected void cacheContent(String paramString, Object paramObject)
    throws IOException
  {
    saveContribWithUser(paramString, (ContribWithUserBvo)paramObject);
  }

  @Override
  protected Object parseContent(String paramString)
    throws ApiException
  {
    return parseContribList(paramString);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    String str = null;
    // Five filters share the comments endpoint and only they send sortOrder. CHNAGED falls out of
    // the switch to the search call. Any other value returns null.
    switch (listType)
    {
    default:
      return str;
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
    case CONTRIB_BY_USER:
      // The uid is sent in addition to userId.
      return contribProvider.contribApi.querySubjects(uid, userId, pageToken);
    case CHNAGED:
    }
    return contribProvider.contribApi.fetchSearchResult(userId, pageToken, startTime, endTime);
  }

  protected ContribWithUserBvo parseContribList(String paramString)
    throws ApiException
  {
    ContribWithUserBvo localContribWithUserBvo = contribProvider.contribApi.getResponseParser().parseContribWithUser(paramString);
    // Results of MYLIKE are all marked as liked after parsing, and this also applies to content
    // read from the cache.
    if (listType == ContribRepository.ContribFilter.MYLIKE)
      ContribRepository.markAllLiked(localContribWithUserBvo);
    return localContribWithUserBvo;
  }

  @Override
  protected void storeContent(String paramString)
    throws IOException
  {
    contribProvider.contribRequest.saveContribList(paramString, uid, listType, sortOrder);
  }

  protected void saveContribWithUser(String paramString, ContribWithUserBvo paramContribWithUserBvo)
    throws IOException
  {
    // If conversion gives null, the raw string is stored as it came.
    String str = ContribRepository.toJsonWithoutCounts(paramContribWithUserBvo);
    if (str != null)
      paramString = str;
    storeContent(paramString);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    // userId, pageToken and the time window are not part of the key, so different pages of one
    // list overwrite each other.
    return contribProvider.contribRequest.readContribList(uid, listType, sortOrder);
  }

  @Override
  protected String getFailureHint()
  {
    // The hint includes the user id, e.g. "contrib-42".
    return "contrib-" + userId;
  }
}
