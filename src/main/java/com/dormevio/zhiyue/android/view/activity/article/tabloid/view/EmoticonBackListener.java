/*
 * onBack has an empty body, so a back event from the talk screen's emoticon edit box changes
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackListener implements EmoticonTextEdit.EmoticonBackCallback{
	final TabloidCommentTalkActivity activity;
	EmoticonBackListener(TabloidCommentTalkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBack() {

	}
}
