/*
 * Handles the server reply to a vote sent by VoteClickListener and re-enables agreeButton on every
 * outcome. It then shows a failure toast, or the server's message for a non-zero code. On code 0
 * it marks the option voted, adds one to its count, and updates agreeCountText and the button
 * background.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class VoteCallback implements QueryTask.QueryCallback<ActionMessage> {
	final VoteClickListener owner;
	VoteCallback(VoteClickListener owner){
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
		owner.activity.agreeButton.setEnabled(true);
		owner.activity.agreeButton.setClickable(true);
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
				owner.option.setCount(owner.option.getCount()+1);
				owner.activity.agreeCountText.setText(owner.option.getCount()+"人");
				owner.activity.agreeButton.setBackgroundResource(R.drawable.shape_c_4);
			}
		}
	}
}
