package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A folder of cached texts, one file a key, kept under a size and a count: when a new entry would
 * go past either, the least recently used files are deleted first. The folder's present size and
 * count are worked out in the background when the cache opens (CacheScanTask).
 */
public class FileCache {

    /**
     * The bookkeeping of the folder: its size and file count, and when each file was last used.
     */
    public static class CacheHolder {
        final File cacheDir;
        final long sizeLimit;
        final int countLimit;
        final AtomicLong cacheSize = new AtomicLong();
        final AtomicInteger cacheCount = new AtomicInteger();
        final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

        CacheHolder(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            Thread scan = new Thread(new CacheScanTask(this), "file-cache-scan");
            scan.setDaemon(true);
            scan.start();
        }

        long calculateSize(File file) {
            return file.length();
        }

        void put(File file) {
            while (cacheCount.get() + 1 > countLimit && removeNext() >= 0) {
                // evicted the least recently used file
            }
            long size = calculateSize(file);
            while (cacheSize.get() + size > sizeLimit && removeNext() >= 0) {
                // evicted the least recently used file
            }
            cacheCount.incrementAndGet();
            cacheSize.addAndGet(size);
            lastUsageDates.put(file, System.currentTimeMillis());
        }

        void touch(File file) {
            lastUsageDates.put(file, System.currentTimeMillis());
        }

        boolean remove(File file) {
            Long used = lastUsageDates.remove(file);
            long size = calculateSize(file);
            if (file.delete()) {
                if (used != null) {
                    cacheCount.decrementAndGet();
                    cacheSize.addAndGet(-size);
                }
                return true;
            }
            return false;
        }

        /**
         * Deletes the least recently used file; gives its size, or -1 when there is none.
         */
        long removeNext() {
            File oldest = null;
            long oldestTime = Long.MAX_VALUE;
            synchronized (lastUsageDates) {
                for (Map.Entry<File, Long> e : lastUsageDates.entrySet()) {
                    if (e.getValue() < oldestTime) {
                        oldestTime = e.getValue();
                        oldest = e.getKey();
                    }
                }
            }
            if (oldest == null) {
                return -1;
            }
            long size = calculateSize(oldest);
            lastUsageDates.remove(oldest);
            if (oldest.delete()) {
                cacheCount.decrementAndGet();
                cacheSize.addAndGet(-size);
            }
            return size;
        }

        void clear() {
            lastUsageDates.clear();
            cacheSize.set(0);
            cacheCount.set(0);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    final CacheHolder holder;

    public FileCache(File cacheDir, long maxSize, int maxCount) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        holder = new CacheHolder(cacheDir, maxSize, maxCount);
    }

    File fileOf(String key) {
        return new File(holder.cacheDir, HashUtil.hash(key));
    }

    public void put(String key, String value) throws IOException {
        File file = fileOf(key);
        if (file.exists()) {
            holder.remove(file);
        }
        FileUtils.writeFile(value, file);
        holder.put(file);
    }

    /**
     * The text kept under key, or null.
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = FileUtils.readFile(file);
            holder.touch(file);
            return text;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return holder.remove(fileOf(key));
    }

    public void clear() {
        holder.clear();
    }

    public long size() {
        return holder.cacheSize.get();
    }

    public int count() {
        return holder.cacheCount.get();
    }
}
