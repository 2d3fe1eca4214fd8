// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a reusable byte buffer.
package anet.channel.bytes;

public class ByteArray {

    private final byte[] buffer;
    private int dataLength;

    ByteArray(int size) {
        buffer = new byte[size];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getBufferLength() {
        return buffer.length;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int length) {
        dataLength = length;
    }

    public void recycle() {
        ByteArrayPool.Holder.instance.give(this);
    }
}
