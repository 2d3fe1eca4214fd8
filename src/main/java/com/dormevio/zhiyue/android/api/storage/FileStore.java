package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

/**
 * Resolves file names against the root directory of the given CacheDirProvider. The directory is
 * looked up again on every call.
 */
public class FileStore
{
  private static final String LOG_TAG = FileStore.class.getName();
  private CacheDirProvider rootDirProvider;

  public FileStore(CacheDirProvider paramCacheDirProvider)
  {
    this.rootDirProvider = paramCacheDirProvider;
  }

  /**
   * A blank name is rejected with IllegalArgumentException before any file access.
   */
  public File getFile(String paramString)
    throws FileNotFoundException, IllegalArgumentException
  {
    if (StringUtils.isBlank(paramString))
      throw new IllegalArgumentException("fileName can not be none!");
    // The name is resolved relative to the root directory, so a name containing separators reaches
    // into subdirectories.
    File localFile = new File(this.rootDirProvider.getRootDir(), paramString);
    if (!localFile.exists())
      try
      {
        localFile.createNewFile();
        return localFile;
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        throw new FileNotFoundException("file " + paramString + " not found at dir " + this.rootDirProvider.getRootDir().getName());
      }
      finally
      {
        // a file that did not exist is always reported as missing, even once it has been created
        FileNotFoundException localFileNotFoundException = new FileNotFoundException("file " + paramString + " not found at dir " + this.rootDirProvider.getRootDir().getName());
        throw localFileNotFoundException;
      }
    return localFile;
  }

  public void deleteFile(String paramString)
    throws IllegalArgumentException, IOException
  {
    // A blank name is rejected with IllegalArgumentException, so the root directory itself can
    // never be passed to FileUtils.delete.
    if (StringUtils.isBlank(paramString))
      throw new IllegalArgumentException("fileName can not be none!");
    FileUtils.delete(new File(this.rootDirProvider.getRootDir(), paramString));
  }

  protected CacheDirProvider getRootDirProvider()
  {
    return this.rootDirProvider;
  }

  /**
   * Only builds a path; nothing is created on disk. A blank name is replaced by a random UUID, so
   * each such call gives a new name.
   */
  public File newFile(String paramString)
  {
    File localFile = this.rootDirProvider.getRootDir();
    String str = StringUtils.isNotBlank(paramString) ? paramString : UUID.randomUUID().toString();
    return new File(localFile, str);
  }
}
