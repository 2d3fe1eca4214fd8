/*
 * Displays text in which each mentioned user's "@name" becomes a MentionClickSpan carrying that
 * user's id, and installs MentionMovementMethod so those spans receive touches. Only String and
 * SpannableString input is spanned. Any other CharSequence type, empty text, or a null or empty
 * list is set as plain text. clickConsumed is cleared at the start of every touch event, and while
 * it is true performClick returns true without calling the base click handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.util.List;

public class MentionTextView extends TextView {
    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    int mentionColor = 0xFF3CA1FE;
    public void setText(CharSequence text,List<AtUser> mentions) {
        if (!TextUtils.isEmpty(text) && mentions != null&&mentions.size()!=0){
            SpannableString spannableString = null;
            if(text instanceof String){
                spannableString = new SpannableString(text);
            }else if(text instanceof SpannableString){
                spannableString = (SpannableString)text;
            }

            if(spannableString == null){
                super.setText(text);
            }else{
                for (int i = 0; i < mentions.size(); i++) {
                    AtUser atUser = mentions.get(i);
                    if (atUser != null) {
                        String id = atUser.getId();
                        String name = atUser.getName();
                        int index = text.toString().indexOf("@" + name + " ");
                        if (index != -1) {
                            spannableString.setSpan(new MentionClickSpan(this,id),index,index+("@"+name).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                super.setText(spannableString);
                setMovementMethod(MentionMovementMethod.getInstance());
            }
        }else{
            super.setText(text);
        }
    }
    public boolean clickConsumed;

    @Override
    public boolean performClick() {
        return clickConsumed || super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        clickConsumed = false;
        return super.onTouchEvent(event);
    }
}
