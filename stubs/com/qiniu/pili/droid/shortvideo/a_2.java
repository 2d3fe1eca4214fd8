// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the audio
// encode setting): dA(hardware encoding), iq(channel count).
package com.qiniu.pili.droid.shortvideo;

public class a_2 {

    private boolean hardwareEncoding;
    private int channels = 1;

    public a_2 dA(boolean hardware) {
        hardwareEncoding = hardware;
        return this;
    }

    public a_2 iq(int channels) {
        this.channels = channels;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return hardwareEncoding;
    }

    public int getChannels() {
        return channels;
    }
}
