/*
 * Maps file names to files under a root directory that a CacheDirProvider supplies; the provider
 * is asked again on every call. getFile checks for the file and creates it, deleteFile removes
 * one, and newFile only builds a path, picking a random name when none is given.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

public class FileStore
{
  private static final String LOG_TAG = FileStore.class.getName();
  private CacheDirProvider rootDirProvider;

  public FileStore(CacheDirProvider rootDirProvider)
  {
    this.rootDirProvider = rootDirProvider;
  }

  public File getFile(String fileName)
    throws FileNotFoundException, IllegalArgumentException
  {
    // Blank names are rejected before the root directory is touched.
    if (StringUtils.isBlank(fileName))
      throw new IllegalArgumentException("fileName can not be none!");
    File file = new File(this.rootDirProvider.getRootDir(), fileName);
    if (!file.exists())
      try
      {
        file.createNewFile();
        return file;
      }
      catch (IOException e)
      {
        e.printStackTrace();
        throw new FileNotFoundException("file " + fileName + " not found at dir " + this.rootDirProvider.getRootDir().getName());
      }
      finally
      {
        // a file that did not exist is always reported as missing, even once it has been created
        throw new FileNotFoundException("file " + fileName + " not found at dir " + this.rootDirProvider.getRootDir().getName());
      }
    // A file that already exists is returned as it is, without being read.
    return file;
  }

  public void deleteFile(String fileName)
    throws IllegalArgumentException, IOException
  {
    if (StringUtils.isBlank(fileName))
      throw new IllegalArgumentException("fileName can not be none!");
    FileUtils.delete(new File(this.rootDirProvider.getRootDir(), fileName));
  }

  protected CacheDirProvider getRootDirProvider()
  {
    return this.rootDirProvider;
  }

  public File newFile(String fileName)
  {
    File rootDir = this.rootDirProvider.getRootDir();
    // A blank name gets a random UUID string, so repeated calls give different paths. The file
    // itself is not created.
    String name = StringUtils.isNotBlank(fileName) ? fileName : UUID.randomUUID().toString();
    return new File(rootDir, name);
  }
}
