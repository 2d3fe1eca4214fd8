// Stand-in for the Umeng push SDK (com.umeng.message): its message statistics. No Umeng server is
// reached here; the ids of clicked messages are kept.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

    private static UTrack instance;
    private final List<String> clicked = new ArrayList<String>();

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public synchronized void trackMsgClick(UMessage message) {
        if (message != null) {
            clicked.add(message.msg_id);
        }
    }

    public synchronized List<String> getClickedMessageIds() {
        return new ArrayList<String>(clicked);
    }
}
