/*
 * Shows the topic ranking. launch passes a clip id under "clip_id", and onCreate sets the layout
 * and header title, then adds a RankingTopicFragment built from that id to the container.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment;
import com.gyf.barlibrary.ImmersionBar;

public class TopicRankingActivity extends FrameActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attention);
        setHeaderTitle("话题排行");
        String stringExtra = getIntent().getStringExtra("clip_id");
        // commitAllowingStateLoss lets the add proceed even after the instance state has been
        // saved, though such a transaction can be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.aa_container, RankingTopicFragment.newInstance(stringExtra))
                
                .commitAllowingStateLoss();

    }
    /**
     * The "clip_id" key must match the one onCreate reads.
     */
    public static void launch(Context context,String clip_id) {
        Intent intent = new Intent(context, TopicRankingActivity.class);
        intent.putExtra("clip_id",clip_id);
        context.startActivity(intent);
    }
    /**
     * The status bar fits system windows and takes the given color.
     */
    @Override
    public void setupStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
    }
}
