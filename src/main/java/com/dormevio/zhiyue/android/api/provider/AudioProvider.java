/*
 * Gets audio files for playback and posts audio comments. Downloads go through an AudioCache
 * rooted in the audios cache folder. A file already cached for a URL is returned as is; otherwise
 * the cache path for that URL is filled from the API's download stream. After a comment is posted,
 * the recorded file is moved into the same cache under the comment id.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.AudioCache;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpException;

public class AudioProvider
{
  private static final String LOG_TAG = AudioProvider.class.getName();

  private AudioCache audioCache;

  ZhiyueApi apiService;

  public AudioProvider(DeviceInfo systemManagers, ZhiyueApi api)
  {
    this.audioCache = new AudioCache(new AudioRootDirProvider(this, systemManagers));

    this.apiService = api;
  }

  public File getAudioFile(String audioUrl)
    throws HttpException
  {
    File audioFile = null;
    try {
      // A FileNotFoundException here is only logged; audioFile stays null and the method goes on
      // to download.
      audioFile = this.audioCache.findCachedFile(audioUrl);
    } catch (FileNotFoundException e) {
      e.printStackTrace();

      Logger2.e(LOG_TAG, e);
    }

    FileOutputStream fileOutputStream;
    if (audioFile == null) {
      // Asks the cache for the path that this URL's download is written to.
      audioFile = this.audioCache.getFile(audioUrl);

      fileOutputStream = null;
      try
      {
        fileOutputStream = new FileOutputStream(audioFile);

        this.apiService.downloadStream(audioUrl, fileOutputStream);

        return audioFile;
      } catch (FileNotFoundException e) {
        Logger2.e(LOG_TAG, e);
      } catch (HttpException e) {
        // An HTTP failure deletes the partly written file and rethrows. The stream is closed in
        // finally on every path.
        Logger2.e(LOG_TAG, e);
        // drop the partially downloaded file
        try {
          FileUtils.deleteFile(audioFile);
        } catch (IOException ignore) {
        }
        throw e;
      } finally {
        StreamUtils.closeQuietly(fileOutputStream);
      }
    }
    return audioFile;
  }

  public CommentBvo postAudioComment(String audioPath, String itemId, String content, String targetId, String userId,
      String duration, String imageId, String extra)
    throws HttpException, ApiException
  {
    CommentBvo bvo = this.apiService.postComment(audioPath, itemId, content, targetId, userId, duration, imageId, extra);
    // Without a non-blank id, the recorded file stays where it was and the comment is still
    // returned.
    if (bvo != null && StringUtils.isNotBlank(bvo.getId())) {
      // keep the recorded audio in the cache under the new comment id
      File file = this.audioCache.getFile(bvo.getId());
      new File(audioPath).renameTo(file);
    }
    return bvo;
  }
}
