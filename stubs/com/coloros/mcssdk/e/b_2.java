// Stand-in for the OPPO push SDK (com.coloros.mcssdk, shrunk name of its command message): the
// answer to a command, its content and (qB) the command it answers.
package com.coloros.mcssdk.e;

public class b_2 {

    private final String content;
    private final int command;

    public b_2(String content) {
        this(content, 0);
    }

    public b_2(String content, int command) {
        this.content = content;
        this.command = command;
    }

    public String getContent() {
        return content;
    }

    /** The command this message answers. */
    public int qB() {
        return command;
    }

    @Override
    public String toString() {
        return "CommandMessage{command=" + command + ", content=" + content + "}";
    }
}
