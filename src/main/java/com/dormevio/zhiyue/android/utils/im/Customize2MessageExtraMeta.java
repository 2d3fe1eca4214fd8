/*
 * A plain holder of four strings with getters and setters, each null until set. Nothing here
 * checks the type or whether linkurl is a well-formed address.
 */
package com.dormevio.zhiyue.android.utils.im;

/**
 * The extra of a Customize2Message: shown when type is "1", as the line word and the underlined
 * linkword that opens linkurl.
 */
public class Customize2MessageExtraMeta {

    /**
     * Kept as a string, so a check for the shown type compares against "1", not the number 1.
     */
    private String type;
    private String word;
    private String linkword;
    private String linkurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLinkword() {
        return linkword;
    }

    public void setLinkword(String linkword) {
        this.linkword = linkword;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
