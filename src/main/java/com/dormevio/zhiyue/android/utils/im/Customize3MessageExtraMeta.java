/*
 * A plain holder for a card's extra, with getters and setters only; every field stays null until
 * set. outLink has the same Customize3ItemMeta type as each entry of links, so code that opens a
 * link can treat both the same way.
 */
package com.dormevio.zhiyue.android.utils.im;

import java.util.List;

/**
 * The extra of a Customize3 card: the titles above and below it, the link the card opens
 * (outLink) and its items.
 */
public class Customize3MessageExtraMeta {

    private String topTitle;
    private String bottomTitle;
    private Customize3ItemMeta outLink;
    /**
     * Null until set, so readers must check it before iterating.
     */
    private List<Customize3ItemMeta> links;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public Customize3ItemMeta getOutLink() {
        return outLink;
    }

    public void setOutLink(Customize3ItemMeta outLink) {
        this.outLink = outLink;
    }

    public List<Customize3ItemMeta> getLinks() {
        return links;
    }

    public void setLinks(List<Customize3ItemMeta> links) {
        this.links = links;
    }
}
