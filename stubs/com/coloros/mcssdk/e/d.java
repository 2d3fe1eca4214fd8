// Stand-in for the OPPO push SDK (com.coloros.mcssdk, shrunk name of its pass-through message).
package com.coloros.mcssdk.e;

public class d {

    private final String content;

    public d(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
