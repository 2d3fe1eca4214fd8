/*
 * Handles the server reply to a vote sent by SecondVoteClickListener and re-enables againstButton
 * on every outcome. It then shows a failure toast, or the server's message for a non-zero code. On
 * code 0 it marks the option voted, adds one to its count, and updates the count label and button
 * background.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SecondVoteCallback implements QueryTask.QueryCallback<ActionMessage> {
	final SecondVoteClickListener owner;
	SecondVoteCallback(SecondVoteClickListener owner){
		this.owner = owner;
	}
	@Override
	public void handle(Exception e, ActionMessage actionMessage, int i) {
		onVoteResult(e,actionMessage, i);
	}

	@Override
	public void onBegin() {

	}

	public void onVoteResult(Exception e, ActionMessage am, int what) {
		owner.activity.againstButton.setEnabled(true);
		owner.activity.againstButton.setClickable(true);
		// The exception is reported only when no message came back; when a message is present, its
		// code decides the outcome.
		if(e!=null&&am==null){
			owner.activity.showToast("投票失败"+e.getMessage());
		}else if(am!=null){
			if(am.getCode()!=0){
				owner.activity.showToast(am.getMessage());
			}else if(am.getCode()==0){
				owner.activity.showToast("投票成功");
				owner.option.setVoted(true);
				owner.option.setCount(owner.option.getCount() + 1);
				owner.activity.againstCountText.setText(owner.option.getCount()+"人");
				owner.activity.againstButton.setBackgroundResource(R.drawable.shape_c_4);
			}
		}
	}
}
