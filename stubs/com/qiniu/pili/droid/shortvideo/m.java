// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the
// microphone setting): iv(channelConfig) sets AudioFormat's channel configuration.
package com.qiniu.pili.droid.shortvideo;

public class m {

    private int channelConfig = android.media.AudioFormat.CHANNEL_IN_MONO;

    public m iv(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }
}
