/*
 * Checks HtmlParserImpl, built with width 720, and an ArticleAbstractTransform built over that
 * same parser and its size.
 */
package com.dormevio.zhiyue.android.model.transform;

import static org.junit.Assert.assertEquals;

import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An article's HTML gives its text and its images; a feed card's abstract is that text, cut.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleAbstractTransformTest {

    private final HtmlParserImpl parser = new HtmlParserImpl(720);

    @Test
    public void contentHoldsTextAndImagesInOrder() {
        // The &nbsp; entity becomes a plain space; both a src and an id attribute, in either tag
        // case, name an image, so b2 is the second image and a1 takes the parser's width of 720.
        ArticleContent content = parser.parse("<p>公园&nbsp;开放<img src=\"a1\"/></p><IMG id='b2'>", null);
        assertEquals("公园 开放", content.getText());
        assertEquals("b2", content.getImageInfos().get(1).getImageId());
        assertEquals(720, content.getImages().get("a1").getWidth());
    }

    @Test
    public void longTextIsCutForTheAbstract() {
        ArticleAbstractTransform transform = new ArticleAbstractTransform(parser.getSize(), parser);
        StringBuilder text = new StringBuilder();
        // Thirty repeats of a six-character phrase give 180 characters, more than the cut, so the
        // result must be ABSTRACT_LENGTH plus one more character.
        for (int i = 0; i < 30; i++) {
            text.append("城区新建公园");
        }
        String cut = transform.transform("<p>" + text + "</p>");
        assertEquals(ArticleAbstractTransform.ABSTRACT_LENGTH + 1, cut.length());
        // Short text passes through whole, with its tags stripped.
        assertEquals("短文", transform.transform("<b>短文</b>"));
    }
}
