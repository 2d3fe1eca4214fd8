/*
 * Hosts an AttentionTopicFragment that lists the topics a user follows, built from the user id in
 * the launching intent, and passes activity results on to it. start adds no user id, so in that
 * case getStringExtra gives the fragment null.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment;

public class TopicAttentionActivity extends FrameActivity {

	Fragment fragment;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		setHeaderTitle("我关注的话题");
		userId = getIntent().getStringExtra(AttentionTopicFragment.EXTRA_USER_ID);
		fragment = AttentionTopicFragment.newInstance(userId);
		// commitAllowingStateLoss lets the add go through even after state has been saved, instead
		// of throwing.
		getSupportFragmentManager().beginTransaction().add(R.id.aa_container, fragment).commitAllowingStateLoss();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, TopicAttentionActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
