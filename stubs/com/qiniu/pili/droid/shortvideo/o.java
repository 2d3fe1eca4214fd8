// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the record
// state listener): onReady, onError, ago too short, agp started, agq stopped, a(section length,
// total length, sections) section added, b(...) section removed, agr record completed.
package com.qiniu.pili.droid.shortvideo;

public interface o {
    void onReady();

    void onError(int errorCode);

    void ago();

    void agp();

    void agq();

    void a(long sectionDurationMs, long totalDurationMs, int sectionCount);

    void b(long sectionDurationMs, long totalDurationMs, int sectionCount);

    void agr();
}
