package com.dormevio.zhiyue.android.utils.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes skip(n) skip the full n bytes unless the stream ends first.
 */
public class SkipInputStream extends FilterInputStream {


    public SkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n - m);
            if (_m == 0L) {
                // skip made no progress: read one byte to tell a stall from the end of the stream
                if (read() < 0) {
                    return m;
                }
                // The byte consumed by read() counts as one skipped byte.
                _m = 1L;
            }
            m += _m;
        }
        return m;
    }
}
