// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the record
// setting): aB(max length ms), qb(folder for sections), qc(output file).
package com.qiniu.pili.droid.shortvideo;

public class n {

    private long maxRecordDuration = 10000;
    private String videoCacheDir;
    private String videoFilepath;

    public n aB(long durationMs) {
        maxRecordDuration = durationMs;
        return this;
    }

    public n qb(String dir) {
        videoCacheDir = dir;
        return this;
    }

    public n qc(String path) {
        videoFilepath = path;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public String getVideoCacheDir() {
        return videoCacheDir;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }
}
