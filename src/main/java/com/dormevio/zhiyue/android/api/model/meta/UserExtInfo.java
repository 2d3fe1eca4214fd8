/*
 * Serializable holder for a user's extended profile figures, set and read through plain getters
 * and setters. Nearly every value, counts included, is kept as a string; only agreedCnt and
 * position are ints. The one derived member, userAgreed, reads the agreed string and is marked to
 * stay out of Jackson serialization, so it adds nothing to the JSON and never replaces the stored
 * field.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class UserExtInfo implements Serializable {
    /**
     * Counts such as followed, follows and posts are strings, so callers must parse them before
     * doing arithmetic; a field never set stays null.
     */
    private String agree, followed, follows, posts, subject, createTime;
    private String tagName;//标签
    private String helpCnt;//已帮助了多少人
    private String channel;
    private String agreeCnt;
    private String contentAgreed;
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getHelpCnt() {
        return helpCnt;
    }

    public void setHelpCnt(String helpCnt) {
        this.helpCnt = helpCnt;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * These fields are declared below their accessors but still back getReply, getLevelImg and
     * getYear, since Java field order does not matter to methods.
     */
    private String reply, levelImg, year;

    /**
     * Marks userAgreed as no JSON property, so it only derives a value from agreed and is never
     * written or read as a field of its own.
     */
    @JsonIgnore
    public boolean userAgreed() {
        // True only when agreed holds the string "1"; for example "0" or "true" both give false.
        return StringUtils.equals(agreed, "1");
    }

    private String agreed;

    public String getAgreed() {
        return agreed;
    }

    public void setAgreed(String agreed) {
        this.agreed = agreed;
    }

    public String getAgreeCnt() {
        return agreeCnt;
    }

    public void setAgreeCnt(String agreeCnt) {
        this.agreeCnt = agreeCnt;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * agreedCnt is an int while agreeCnt above is a string; they are separate fields with their
     * own accessors, so setting one leaves the other unchanged.
     */
    private int agreedCnt;
    private int position;

    public int getAgreedCnt() {
        return agreedCnt;
    }

    public void setAgreedCnt(int agreedCnt) {
        this.agreedCnt = agreedCnt;
    }

    public String getContentAgreed() {
        return contentAgreed;
    }

    public void setContentAgreed(String contentAgreed) {
        this.contentAgreed = contentAgreed;
    }
}
