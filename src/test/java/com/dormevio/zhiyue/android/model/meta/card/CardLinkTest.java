/*
 * Walks one CardLink through appending a card, prepending a page, splitting out headlines,
 * removing a card and reading the next-page marker.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A clip's cards: pages add up in order, headlines leave the list, a deleted card goes.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLinkTest {

    private static CardMetaAtom atom(String itemId) {
        return new CardMetaAtom(itemId, null, null, 0);
    }

    @Test
    public void pagesHeadlinesAndRemoval() {
        CardLink link = new CardLink("101");
        link.append(atom("c"));
        // addBeforeHead places a and b ahead of c in their given order, so the positions read a,
        // b, c.
        link.addBeforeHead(Arrays.asList(atom("a"), atom("b")));
        assertEquals("a", link.getAtom(0).getArticleItemId());
        assertEquals("c", link.getAtom(2).getArticleItemId());

        HeadLine line = new HeadLine();
        line.setItemId("b");
        // Marking b as a headline and splitting takes it out of the position list, leaving a and
        // c, yet the same object stays reachable by its item id.
        link.setHeadLines(Collections.singletonList(line));
        CardMetaAtom b = link.getAtom(1);
        link.splitHeadline(false);
        assertEquals(2, link.atomSize());
        assertSame(b, link.getAtom("b"));

        // After a is removed only c remains, at index 0, and index 1, now past the end, yields
        // null rather than throwing.
        assertTrue(link.removeAtom("a"));
        assertEquals("c", link.getAtom(0).getArticleItemId());
        assertNull(link.getAtom(1));

        // A next marker of -1 reports no more pages, while 5 does not.
        link.setNext("-1");
        assertTrue(link.noMore());
        link.setNext("5");
        assertFalse(link.noMore());
    }
}
