/*
 * Shows expert suggestions. setupContent inflates the suggestion layout, switches immersive mode
 * off and hands the view to ExpertListPage, which is later told of destroy and pause.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.expert.ExpertListPage;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

public class ExpertSuggestionActivity extends ZhiyueSlideActivity {

    private ExpertListPage suggestionPage;

    /**
     * Puts the skill and its name into the intent as string extras, under EXPERT_SKILL and
     * EXPERT_SKILL_NAME. This activity does not read them itself; the page it hosts is given the
     * activity.
     */
    public static void startWithSkill(Context context, String skill, String skillName) {
        Intent intent = new Intent(context, ExpertSuggestionActivity.class);
        intent.putExtra("EXPERT_SKILL", skill);
        intent.putExtra("EXPERT_SKILL_NAME", skillName);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);

        View expertMainView = View.inflate(this, R.layout.layout_expert_suggestion_main, null);
        setContentView(expertMainView);
        super.setImmersive(false);
        suggestionPage = new ExpertListPage(this, expertMainView);
        suggestionPage.inflateStub(savedInstanceState, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        suggestionPage.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        suggestionPage.onPause();
    }

}
