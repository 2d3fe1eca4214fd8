/*
 * Exercises ClickDialog's static builders with a Record listener that notes whether its dialog was
 * already closed when the listener ran. A one-element array lets each listener see a dialog that
 * is created after the listener. Confirm and cancel must close before they notify; the one-button
 * dialog built with both flags false stays open; the input dialog passes on trimmed text and
 * closes.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's dialogs: a button closes the dialog before its listener runs. */
@RunWith(RobolectricTestRunner.class)
public class ClickDialogTest {

    /**
     * got grows on every call, so a listener run twice would fail the exact equality checks; the
     * assertions therefore also prove a single call.
     */
    static class Record implements ClickDialog.ClickListener {
        String got = "";
        /**
         * The listener exists before showConfirmDialog returns its dialog, so the dialog is stored
         * here afterwards and read only at click time.
         */
        final Dialog[] dialog;

        Record(Dialog[] dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // A dialog that is still null counts as open.
            got += dialog[0] != null && !dialog[0].isShowing() ? "closed-then-told" : "told-while-open";
        }
    }

    @Test
    public void confirmAndCancelCloseThenTell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog[] holder = new Dialog[1];
        Record confirm = new Record(holder);
        Record cancel = new Record(holder);
        holder[0] = ClickDialog.showConfirmDialog(activity, activity.getLayoutInflater(), "删除", "确定删除吗?", "删除", "取消",
                true, confirm, cancel);
        assertTrue(holder[0].isShowing());
        // android.R.id.button1 is taken as the confirm button and button2 as cancel; the test
        // relies on ClickDialog using these ids.
        holder[0].findViewById(android.R.id.button1).performClick();
        assertEquals("closed-then-told", confirm.got);
        assertEquals("", cancel.got);

        // The same Records are reused: cancel.got is still empty, so after one click it holds
        // exactly one entry. The message is null this time, so the builder must also accept a
        // missing message.
        holder[0] = ClickDialog.showConfirmDialog(activity, activity.getLayoutInflater(), "删除", null, "删除", "取消",
                true, confirm, cancel);
        holder[0].findViewById(android.R.id.button2).performClick();
        assertEquals("closed-then-told", cancel.got);
    }

    @Test
    public void oneButtonThatStaysOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog[] holder = new Dialog[1];
        Record ok = new Record(holder);
        holder[0] = ClickDialog.showOneButtonDialog(activity, activity.getLayoutInflater(), "更新", "必须更新", "确定",
                false, false, ok);
        // findViewById gives null when the dialog has no second button.
        assertFalse("one button only", holder[0].findViewById(android.R.id.button2) != null);
        holder[0].findViewById(android.R.id.button1).performClick();
        // With both flags false the listener runs while the dialog is still open, and the dialog
        // stays open afterwards.
        assertEquals("told-while-open", ok.got);
        assertTrue(holder[0].isShowing());
    }

    @Test
    public void inputHandsOverTrimmedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] got = new String[1];
        Dialog dialog = ClickDialog.showInput(activity, "输入网页链接", "old", new ClickDialog.InputListener() {
            @Override
            public void onLinkInput(View view, String text) {
                got[0] = text;
            }
        }, null);
        EditText input = findEdit(dialog.getWindow().getDecorView());
        input.setText("  https://example.org/a  ");
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("https://example.org/a", got[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search for the first EditText in child order. Returns null when there is none,
     * and the setText call would then throw.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
