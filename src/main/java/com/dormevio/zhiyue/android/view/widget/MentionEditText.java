/*
 * An edit text that tracks @mentions as colored ranges over its text. Each mention is a
 * MentionRange holding an id, the displayed name and its start and end offsets. insertMention and
 * setText(String, List) add ranges and ForegroundColorSpans, adjustMentions shifts or drops ranges
 * after an edit, and getMentions and getMentionIds read them back out. Selection changes and
 * backspace are routed through the ranges: the cursor snaps to a mention's edges, and a first
 * delete inside a mention selects it whole while a second delete removes it. Copy and cut rewrite
 * a non-String clipboard item as plain text.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionEditText extends AutoHideSoftInputEditView {
    /**
     * Ranges are kept in insertion order, not sorted, so each lookup returns the first match in
     * that order.
     */
    protected ArrayList<MentionRange> mentions;
    /**
     * True between the first backspace that selects a whole mention and the next backspace, which
     * then passes through and deletes the selection.
     */
    protected boolean spanSelectionActive;
    /**
     * The mention selected by that first backspace; onSelectionChanged skips its snapping while
     * the selection equals it in either direction.
     */
    protected MentionRange currentRange;
    private ClipboardManager clipboard;
    protected int mentionColor;
    protected MentionTextWatcher textWatcher;
    private void init() {
        clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        mentions = new ArrayList<>();
        mentionColor = 0xFF3CA1FE;
        addTextChangedListener(new MentionEditTextWatcher(this));
    }

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface MentionTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }


    /**
     * The super call runs first, so the copy or cut has already filled the clipboard. The first
     * clip item's text is then checked, and anything other than a plain String, such as a Spanned,
     * is replaced by a plain-text clip of the same characters.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        CharSequence dest;
        boolean ret = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.copy:
                if (clipboard.hasPrimaryClip()) { //判断是否有内容
                    if (clipboard.getPrimaryClip().getItemCount() > 0) {
                        dest = clipboard.getPrimaryClip().getItemAt(0).getText();
                        if (dest instanceof String) {
                            ret = super.onTextContextMenuItem(id);
                        } else {
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, dest.toString()));
                        }
                    }
                }
                break;
            case android.R.id.cut:
                if (clipboard.hasPrimaryClip()) { //判断是否有内容
                    if (clipboard.getPrimaryClip().getItemCount() > 0) {
                        dest = clipboard.getPrimaryClip().getItemAt(0).getText();
                        if (!(dest instanceof String)) {
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, dest.toString()));
                        }
                    }
                }
                break;
        }
        return ret;
    }

    public void setListener(MentionTextWatcher textWatcher){
        this.textWatcher = textWatcher;
    }

    /**
     * Both setText overloads clear this before the base class replaces the text.
     */
    boolean textChangeEnabled = true;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard connection so soft-keyboard deletes go through the mention-aware
        // backspace handling in MentionInputConnection.
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        textChangeEnabled = false;
        super.setText(text, type);
        // The refresher is created on first use and reused afterwards; posting it makes it run
        // after the current setText call returns.
        if (spanRefresher == null)
            spanRefresher = new MentionSpanRefresher(this);
        post(spanRefresher);
    }

    public void setText(String text, List<AtUser> mentions) {
        textChangeEnabled = false;
        super.setText(text);
        this.mentions.clear();
        if(mentions!=null&&mentions.size()>0){
            Editable editable = getText();
            for (int i = 0; i < mentions.size(); i++) {
                AtUser atUser = mentions.get(i);
                if (atUser != null) {
                    String id = atUser.getId();
                    String name = atUser.getName();
                    int index = text.indexOf("@" + name + " ");
                    if (index != -1) {
                        int ending = index + ("@" + name + " ").length();
                        editable.setSpan(new ForegroundColorSpan(mentionColor), index, ending, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.mentions.add(new MentionRange(id, name, index, ending));
                    }
                }
            }
        }
        if (spanRefresher == null)
            spanRefresher = new MentionStringSpanRefresher(this);
        post(spanRefresher);
    }

    protected Runnable spanRefresher;

    /**
     * When a mention contains the selection and ends exactly at its end, the pending backspace
     * selection is cancelled. If a selection edge falls strictly inside a mention, a collapsed
     * cursor jumps to the nearer edge, and a range selection is widened to take the whole mention.
     * Any exception here is swallowed.
     */
    protected void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        try {
            if (currentRange == null || !currentRange.isExactly(start, end)) {
                MentionRange range = findMentionContaining(start, end);

                if (range != null && range.end == end) {
                    spanSelectionActive = false;
                }

                MentionRange overlappingRange = findMentionOverlapping(start, end);
                if (overlappingRange != null) {
                    if (start == end) {
                        setSelection(overlappingRange.resolveCursor(start));
                    } else {
                        if (end < overlappingRange.end) {
                            setSelection(start, overlappingRange.end);
                        }
                        if (start > overlappingRange.start) {
                            setSelection(overlappingRange.start, end);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 插入@
     *
     * @param str     实际保存的字符串
     * @param display 编辑框中显示的字符串
     */
    public void insertMention(String str, String display, boolean at) {
        // A duplicate id aborts the insert; when at is true, the character just before the cursor
        // (the typed @) is deleted, and a toast is shown. Otherwise display plus a trailing space
        // is inserted at the cursor, and with at set the span start moves back one to cover the
        // typed @. Example: with the cursor at 4 after "hi @" and display "Ann", "Ann " is
        // inserted, end is 8 and start becomes 3, so the range is 3..8.
        if (hasMention(str)) {
            int selectionStart = getSelectionStart();
            if (at && selectionStart > 0)
                getText().delete(selectionStart - 1, selectionStart);
            ToastUtils.show(getContext(), "请勿重复添加");
            return;
        }
        display = display + " ";
        Editable editable = getText();
        int start = getSelectionStart();
        int end = start + display.length();
        editable.insert(start, display);
        if(at)start--;
        editable.setSpan(new ForegroundColorSpan(mentionColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MentionRange mentionRange = new MentionRange(str, display, start, end);
        mentions.add(mentionRange);

        setSelection(end);
    }
    /**
     * 是否存在@
     *
     * @param str 实际保存的字符串
     */
    public boolean hasMention(String str) {
        // Compares ids only; an empty or null id never counts as present.
        if(TextUtils.isEmpty(str))return false;
        boolean has = false;
        if (mentions.size() != 0) {
            for (int i = 0; i < mentions.size(); i++) {
                if (mentions.get(i).id.equals(str)) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Takes the edit's start and its old and new lengths. Color spans inside the replaced stretch
     * are removed, mentions lying wholly inside it are dropped, and mentions starting at or after
     * its end shift by the length change. Example: replacing 2 characters at 5 with 5 characters
     * gives ending 7 and diff 3, so a mention at 10..15 moves to 13..18. An edit at or past the
     * text end changes nothing.
     */
    protected void adjustMentions(int start, int lengthBefore, int lengthAfter) {
        Editable editable = getText();
        if(start>=editable.length())return;
        int ending = start + lengthBefore;
        int diff = lengthAfter - lengthBefore;

        if (start != ending && !mentions.isEmpty()) {
            Object spans[] = editable.getSpans(start, ending, ForegroundColorSpan.class);
            for (Object span : spans)
                editable.removeSpan(span);
        }

        Iterator<MentionRange> rangeIterator = mentions.iterator();

        while (rangeIterator.hasNext()) {
            MentionRange range = rangeIterator.next();

            if (range.coversRange(start, ending))
                rangeIterator.remove();
            else if (range.start >= ending)
                range.setOffset(diff);

        }
    }

    /**
     * Returns the first mention whose bounds include both ends, edges included, or null.
     */
    private MentionRange findMentionContaining(int start, int end) {
        if (mentions != null) {
            Iterator<MentionRange> rangeIterator = mentions.iterator();
            while (rangeIterator.hasNext()) {
                MentionRange range = rangeIterator.next();
                if (range.contains(start, end))
                    return range;
            }
        }
        return null;
    }

    /**
     * Unlike containment, this needs a selection edge strictly inside a mention, so a cursor
     * sitting on a mention's start or end does not count.
     */
    private MentionRange findMentionOverlapping(int start, int end) {
        if (mentions != null) {
            Iterator<MentionRange> rangeIterator = mentions.iterator();
            while (rangeIterator.hasNext()) {
                MentionRange range = rangeIterator.next();
                if (range.overlaps(start, end))
                    return range;
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when there are no mentions. Names are trimmed to drop the
     * trailing space added on insert.
     */
    public List<AtUser> getMentions(){
        ArrayList<AtUser> atUserList = null;
        if(mentions!=null&&mentions.size()!=0){
            atUserList = new ArrayList<>();
            for (int i = 0 ; i < mentions.size();i++){
                MentionRange mentionRange = mentions.get(i);
                AtUser atUser = new AtUser();
                atUser.setId(mentionRange.id);
                atUser.setName(mentionRange.name.trim());
                atUserList.add(atUser);
            }
        }
        return atUserList;
    }
    /**
     * Joins ids with commas and strips the final comma, giving for example "12,34"; with no
     * mentions it returns "".
     */
    public String getMentionIds(){
        String ids = "";
        if(mentions!=null&&mentions.size()!=0){

            for (int i = 0 ; i < mentions.size();i++){
                MentionRange mentionRange = mentions.get(i);
                ids+=mentionRange.id+",";
            }
           ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
    private class MentionInputConnection extends InputConnectionWrapper {
        private EditText editText;

        private MentionInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The first DEL with the cursor inside a mention but not at its start selects the
            // whole mention, anchored at its end, and consumes the key. The next DEL finds
            // spanSelectionActive set and lets the base connection delete the selection. Outside
            // any mention, or at a mention's start, DEL passes straight through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();

                MentionRange range = findMentionContaining(selectionStart, selectionEnd);
                if (range == null) {
                    spanSelectionActive = false;
                    return super.sendKeyEvent(event);
                }
                if (!spanSelectionActive && selectionStart != range.start) {
                    spanSelectionActive = true;
                    currentRange = range;
                    setSelection(range.end, range.start);
                    return true;
                }
                spanSelectionActive = false;
                return super.sendKeyEvent(event);
            }
            return super.sendKeyEvent(event);
        }
    }

    /**
     * start and end match the bounds of the mention's color span, end exclusive; compareTo orders
     * ranges by start.
     */
    class MentionRange implements Comparable {
        String id;
        String name;
        int start;
        int end;

        @Override
        public int compareTo(Object o) {
            return compareStart((MentionRange) o);
        }

        public MentionRange(String id, String name, int start, int end) {
            super();
            this.id = id;
            this.name = name;
            this.start = start;
            this.end = end;

        }

        /**
         * True when the mention lies entirely inside start..end, edges included.
         */
        public boolean coversRange(int start, int end) {
            return this.start >= start && this.end <= end;
        }

        public boolean overlaps(int start, int end) {
            return (start > this.start && start < this.end) || (end > this.start && end < this.end);
        }

        public boolean contains(int start, int end) {
            return this.start <= start && this.end >= end;
        }

        /**
         * Accepts either selection direction, because the backspace handling selects from end back
         * to start.
         */
        public boolean isExactly(int start, int end) {
            return (this.start == start && this.end == end) ||
                    (this.start == end && this.end == start);
        }

        /**
         * Picks the nearer edge, and the end on a tie. For a mention at 3..8, a cursor at 5 gives
         * 2 - 3 = -1 and goes to 3, while a cursor at 6 gives 3 - 2 = 1 and goes to 8.
         */
        public int resolveCursor(int cursor) {
            int startDiff = cursor - start;
            int endDiff = end - cursor;
            return startDiff - endDiff >= 0 ? end : start;
        }

        public void setOffset(int offset) {
            this.start += offset;
            this.end += offset;
        }

        public int compareStart(MentionRange c) {
            return this.start - c.start;
        }
    }
    OnMentionInputListener mentionInputListener;

    public interface OnMentionInputListener {
        void onMentionInput();
    }

    public void setOnMentionInputListener(OnMentionInputListener mentionInputListener) {
        this.mentionInputListener = mentionInputListener;
    }
}
