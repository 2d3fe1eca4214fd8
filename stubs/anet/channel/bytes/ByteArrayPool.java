// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a pool of byte buffers.
package anet.channel.bytes;

import java.util.ArrayDeque;

public class ByteArrayPool {

    public static final class Holder {
        public static final ByteArrayPool instance = new ByteArrayPool();
    }

    private final ArrayDeque<ByteArray> free = new ArrayDeque<ByteArray>();

    /** A buffer of at least size bytes. */
    public synchronized ByteArray obtain(int size) {
        for (ByteArray b : free) {
            if (b.getBufferLength() >= size) {
                free.remove(b);
                b.setDataLength(0);
                return b;
            }
        }
        return new ByteArray(size);
    }

    synchronized void give(ByteArray b) {
        if (free.size() < 16) free.push(b);
    }
}
