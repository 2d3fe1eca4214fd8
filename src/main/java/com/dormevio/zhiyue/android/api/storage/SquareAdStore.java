/*
 * Saves one square ad item as JSON under the fixed "square_ad" entry and reads that text back.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

public class SquareAdStore
  extends BaseStore
{
  public SquareAdStore(CacheDirProvider rootDirProvider)
  {
    super(rootDirProvider);
  }

  public void saveSquareAd(MixFeedItemBvo squareAd)
    throws IOException
  {
    // A null ad writes nothing and keeps any earlier entry.
    if (squareAd == null)
      return;
    String json = "";
    try
    {
      json = JsonWriter.toJson(squareAd);
    }
    catch (ApiException2 e)
    {
      e.printStackTrace();
    }
    // If serialization threw, json is still the empty string set above, and that empty string is
    // what gets written.
    writeString(json, "square_ad");
  }

  public String readSquareAd()
    throws IOException
  {
    return readString("square_ad");
  }
}
