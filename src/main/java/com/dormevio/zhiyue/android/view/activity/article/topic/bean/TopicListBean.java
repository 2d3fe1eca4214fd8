/*
 * Serializable data holder for one topic row, filled elsewhere and read by the topic list binders
 * and click listeners in this package. The binders read imageId, title, content, actionCount and
 * dynamicCount to fill a row. The click listeners read subjectId and clipId to open the topic.
 * Every field is package-private and reached through a plain getter and setter with no checks, so
 * unset int flags read as 0 and unset strings as null. Serializing an instance whose articleBvo is
 * non-null needs ArticleBvo to be Serializable as well.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.io.Serializable;

public class TopicListBean implements Serializable {

    /**
     * Nested article object; it takes part in serialization along with the other fields.
     */
    ArticleBvo articleBvo;
    /**
     * Binders show this with a suffix, so 7 renders as "7条动态".
     */
    int dynamicCount;
    /**
     * 参与人数
     */
    int actionCount;
    //列表内容描述
    String content;
    /**
     * 表示用户是否已经关注当前topic
     */
    int followed;
    /**
     * Passed to ImageLoader.displayImage as the source for the row's round portrait.
     */
    String imageId;
    /**
     * Topic id that the click listeners pass, together with clipId, to TopicListActivity.launch.
     */
    String subjectId;
    /**
     * Binders wrap this in # signs, so "旅行" shows as "#旅行#".
     */
    String title;
    /**关注人数*/
    int followCount;
    /**
     * Passed to TopicListActivity.launch right after subjectId when a row is tapped.
     */
    String clipId;
    //必须发图
    int mustHaveImage;
    //广告图
    String adImageId;
    int postion;
    String sort;
    /**
     * 是否允许投稿
     */
    int canContribute;

    public ArticleBvo getArticleBvo() {
        return articleBvo;
    }

    public void setArticleBvo(ArticleBvo articleBvo) {
        this.articleBvo = articleBvo;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public int getMustHaveImage() {
        return mustHaveImage;
    }

    public void setMustHaveImage(int mustHaveImage) {
        this.mustHaveImage = mustHaveImage;
    }

    public String getAdImageId() {
        return adImageId;
    }

    public void setAdImageId(String adImageId) {
        this.adImageId = adImageId;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getCanContribute() {
        return canContribute;
    }

    public void setCanContribute(int canContribute) {
        this.canContribute = canContribute;
    }
}
