// Stand-in for the OPPO push SDK (com.coloros.mcssdk, shrunk name of its app message).
package com.coloros.mcssdk.e;

public class a_2 {

    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
