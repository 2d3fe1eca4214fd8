/*
 * Walks the holder's cache directory once, adding each entry's size from calculateSize, counting
 * entries and recording each file's modification time in lastUsageDates, then publishes both
 * totals.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;

/**
 * 扫描缓存目录，重新统计缓存大小和文件数
 */
class CacheScanTask implements Runnable {

    final FileCache.CacheHolder owner;

    CacheScanTask(FileCache.CacheHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int totalSize = 0;
        int fileNum = 0;
        File[] files = owner.cacheDir.listFiles();
        // listFiles returns null for a missing or unreadable directory; cacheSize and cacheCount
        // then keep their old values.
        if (files != null) {
            for (File f : files) {
                totalSize += owner.calculateSize(f);
                fileNum++;
                owner.lastUsageDates.put(f, f.lastModified());
            }
            owner.cacheSize.set(totalSize);
            owner.cacheCount.set(fileNum);
        }
    }
}
