// Replacement of the short video SDK's trimmer (com.qiniu.pili.droid.shortvideo) with the members
// the app calls: trim(start, end, mode, listener) copies the source's samples between start and
// end (ms) into the output file with MediaExtractor and MediaMuxer, on a worker thread, without
// re-encoding (both modes), reporting progress and the result on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

public class PLShortVideoTrimmer {

    public enum TRIM_MODE { FAST, ACCURATE }

    public static final int ERROR_IO = 13;
    public static final int ERROR_NO_VIDEO_TRACK = 14;

    private final String src;
    private final String dst;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
        this.src = srcFilePath;
        this.dst = dstFilePath;
    }

    public void cancelTrim() {
        cancelled = true;
    }

    public void destroy() {
        cancelled = true;
    }

    /**
     * The mode argument is ignored. Both modes copy samples from the key frame at or before start,
     * so the clip can begin early. In the SDK, ACCURATE decodes and re-encodes to cut at the exact
     * time.
     */
    public void trim(final long startMs, final long endMs, TRIM_MODE mode, final PLVideoSaveListener listener) {
        cancelled = false;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                try {
                    error = remux(startMs * 1000, endMs * 1000, listener);
                } catch (Exception | UnsatisfiedLinkError ex) {
                    error = ERROR_IO;
                }
                final int code = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) listener.onSaveVideoCanceled();
                        else if (code != 0) listener.onSaveVideoFailed(code);
                        else listener.onSaveVideoSuccess(dst);
                    }
                });
            }
        }, "video-trim");
        t.setDaemon(true);
        t.start();
    }

    private int remux(long startUs, long endUs, final PLVideoSaveListener listener) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] map = new int[trackCount];
            boolean hasVideo = false;
            int maxSize = 1024 * 1024;
            for (int k = 0; k < trackCount; k++) {
                MediaFormat format = extractor.getTrackFormat(k);
                String mime = format.getString(MediaFormat.KEY_MIME);
                hasVideo |= mime != null && mime.startsWith("video/");
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxSize = Math.max(maxSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                extractor.selectTrack(k);
                map[k] = muxer.addTrack(format);
            }
            if (!hasVideo) {
                return ERROR_NO_VIDEO_TRACK;
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long span = Math.max(1, endUs - startUs);
            while (!cancelled) {
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (info.size < 0 || time > endUs) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, time - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                final float progress = Math.min(1f, (time - startUs) / (float) span);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressUpdate(progress);
                    }
                });
                extractor.advance();
            }
            muxer.stop();
            return 0;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }
}
