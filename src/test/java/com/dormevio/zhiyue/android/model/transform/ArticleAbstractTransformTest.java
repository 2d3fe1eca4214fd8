package com.dormevio.zhiyue.android.model.transform;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A feed card's abstract is the article's text without its HTML, cut to the parser's size.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleAbstractTransformTest {

    @Test
    public void abstractIsPlainTextCutToSize() {
        HtmlParserImpl parser = new HtmlParserImpl(6);
        ArticleAbstractTransform transform = new ArticleAbstractTransform(parser.getSize(), parser);
        assertEquals("城区新建公园…", transform.transform("<p>城区新建公园本周末&nbsp;开放</p>"));
        assertEquals("短文", transform.transform("<b>短文</b>"));
    }

    @Test
    public void imageIdsComeInOrder() {
        HtmlParserImpl parser = new HtmlParserImpl();
        assertEquals(Arrays.asList("a1", "b2"),
                parser.imageIds("<p>x<img src=\"a1\"/>y<IMG id='b2'></p>"));
    }
}
