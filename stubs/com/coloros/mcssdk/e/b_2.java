// Stand-in for the OPPO push SDK (com.coloros.mcssdk, shrunk name of its command message).
package com.coloros.mcssdk.e;

public class b_2 {

    private final String content;

    public b_2(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
