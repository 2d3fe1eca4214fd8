/*
 * Converts the server's article and comment records into the app's Article and ArticleComment
 * objects. make copies the plain fields and converts times from seconds to milliseconds. It then
 * parses the summary HTML into content, resolving pictures against the record's own image list and
 * adding the record's pictures the HTML never names. Last it sets a video hint and the short
 * summary text. The comment transforms map field by field, and the list form skips null entries.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the server's article (and comment) records into the app's article: the fields copied,
 * the HTML text parsed into text and pictures (pictures of unknown size shown at most
 * imageWidth wide), and a short abstract when a transform is given.
 */
public class ArticleBuilder {

    public static Article make(ArticleBvo bvo, ArticleAbstractTransform abstractTransform, HtmlParserImpl parser,
            int imageWidth) {
        // A null record gives a null article, so callers that dereference the result must pass a
        // record.
        if (bvo == null) {
            return null;
        }
        Article a = new Article();
        a.setId(bvo.getId());
        a.setItemId(bvo.getItemId());
        a.setClipId(bvo.getClipId());
        a.setTitle(bvo.getTitle());
        a.setAddress(bvo.getAddress());
        a.setImageId(bvo.getImageId());
        a.setCreator(bvo.getCreator());
        // The creator's user id is copied separately so the id is present even where only it is
        // read; with no creator it stays unset.
        if (bvo.getCreator() != null) {
            a.setCreater(bvo.getCreator().getUserId());
        }
        a.setAgreeUsers(bvo.getAgreeUsers());
        a.setCmts(bvo.getCmts());
        a.setVideos(bvo.getVideos());
        a.setSocialShare(bvo.getSocialShare());
        a.setSubjectInfo(bvo.getSubjectInfo());
        // the server gives seconds; the screens format the article's times as milliseconds
        a.setArticleTime(bvo.getArticleTime() * 1000L);
        a.setUpdateTime(bvo.getUpdateTime() * 1000L);
        a.setCat(bvo.getCat());
        a.setAction(bvo.getAction());
        a.setShareExtScore(bvo.getShareExtScore());
        a.setShareExtScoreText(bvo.getShareExtScoreText());
        a.setShareText(bvo.getShareText());
        a.setShareUrl(bvo.getCuttURL());
        a.setWeiboShareText(bvo.getWeiboShareText());
        a.setFixImage(bvo.getFixImage());
        a.setFixLink(bvo.getFixLink());
        a.setAgreed(bvo.isAgreed());
        // The counts and the viewer's own state (the article screens offer answering and liking with them).
        if (bvo.getStat() != null) {
            ArticleStat stat = new ArticleStat();
            stat.setAgrees(bvo.getStat().getAgrees());
            stat.setCommentCount(bvo.getStat().getComments());
            stat.setShareCount(bvo.getStat().getShares());
            a.setStat(stat);
        }
        // Built even when the stat block is missing, so the article always carries a user stat
        // whose agreed flag matches the record's.
        UserStat userStat = new UserStat();
        userStat.setAgreed(bvo.isAgreed());
        a.setUserStat(userStat);

        String html = bvo.getSummary();
        // Images indexed by id let the parser look up each img in the summary and get its known
        // size; entries that are null or have no id are left out.
        Map<String, ImageInfo> known = new HashMap<String, ImageInfo>();
        if (bvo.getImages() != null) {
            for (ImageInfo info : bvo.getImages()) {
                if (info != null && info.getImageId() != null) {
                    known.put(info.getImageId(), info);
                }
            }
        }
        // A caller's parser is reused; otherwise a new one is made with imageWidth as the widest a
        // picture of unknown size may be drawn.
        HtmlParserImpl p = parser != null ? parser : new HtmlParserImpl(imageWidth);
        a.setContent(p.parse(html, known));
        // The server's pictures that the summary names no img of (a post's pictures) follow its own.
        if (bvo.getImages() != null) {
            for (ImageInfo info : bvo.getImages()) {
                // The check against the content's image map keeps a picture the HTML already
                // placed from being added twice.
                if (info != null && info.getImageId() != null && !a.getContent().getImages().containsKey(info.getImageId())) {
                    a.getContent().getImageInfos().add(info);
                    a.getContent().getImages().put(info.getImageId(), info);
                }
            }
        }
        // Only the first video counts, and only when it is not null; its mp4 becomes the content's
        // video hint.
        if (bvo.getVideos() != null && !bvo.getVideos().isEmpty() && bvo.getVideos().get(0) != null) {
            a.getContent().setVideoHint(new ArticleContent.VideoHint(bvo.getVideos().get(0).getMp4()));
        }
        // Without a transform, the summary is the parser's plain text of the same HTML.
        a.setSummary(abstractTransform != null ? abstractTransform.transform(html) : p.toText(html));
        return a;
    }

    /**
     * One comment of the server as the article screens show it.
     */
    public static ArticleComment transform(CommentBvo c) {
        if (c == null) {
            return null;
        }
        // The liked flag is stored as 1 or 0, not as a boolean.
        ArticleComment ac = new ArticleComment();
        ac.setId(c.getId());
        ac.setCreater(c.getUserId());
        ac.setUserName(c.getName());
        ac.setUserImageId(c.getImage());
        ac.setText(c.getText());
        ac.setCreateTime(c.getCreateTime());
        ac.setParentCommentId(c.getParentCommentId());
        ac.setLikes(c.getLikes());
        ac.setLiked(c.isLiked() ? 1 : 0);
        ac.setAtUsers(c.getAtUsers());
        ac.setQuote(c.getQuote());
        ac.setType(c.getType());
        ac.setSecond(c.getSeconds());
        String images = c.getImages();
        // A null or empty images string leaves the comment's images unset; "a,b" gives the array
        // ["a","b"], and String.split drops trailing empty parts.
        if (images != null && images.length() > 0) {
            ac.setImages(images.split(","));
        }
        return ac;
    }

    /**
     * A null list gives null; null comments are skipped, so the result can be shorter than the
     * input, whose size is used only as the starting capacity.
     */
    public static List<ArticleComment> transform(List<CommentBvo> comments) {
        if (comments == null) {
            return null;
        }
        List<ArticleComment> out = new ArrayList<ArticleComment>(comments.size());
        for (CommentBvo c : comments) {
            ArticleComment ac = transform(c);
            if (ac != null) {
                out.add(ac);
            }
        }
        return out;
    }
}
