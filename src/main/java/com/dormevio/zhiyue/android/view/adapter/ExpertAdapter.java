/*
 * Binds expert rows and handles their call and message buttons. The bind method fills the name,
 * avatar, skill, badge, certification and like count from an ExpertsMetaMainImp. It then attaches
 * an ExpertCallClickListener and an ExpertChatClickListener, each holding this adapter and that
 * expert. Those listeners use trackExpertAction, checkLoggedIn and mContext through package
 * access.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class ExpertAdapter extends m<ExpertsMetaMainImp> {
    private ZhiyueModel zhiyueModel;
    final Context mContext;

    public ExpertAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
        // Taken from the RecyclerView; later used to start the login, dialing and chat screens.
        mContext = recyclerView.getContext();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }
    
    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p holder, int position, ExpertsMetaMainImp expert) {
        holder.cl(R.id.tv_ile_title).setText(expert.getName());

        // A blank avatar falls back to the name profile_unknown.png, passed to the same loader.
        if(StringUtils.isNotBlank(expert.getAvatar())) {
            ImageLoader.getInstance().displayUrl(expert.getAvatar(), holder.ck(R.id.riv_ile_portrait));
        } else {
            ImageLoader.getInstance().displayUrl("profile_unknown" + ".png", holder.ck(R.id.riv_ile_portrait));
        }

        holder.cl(R.id.tv_ile_skill).setText(expert.getSkillDesc());

        // The badge is hidden when there is no badge icon, and the certification line when there
        // is no certification text, so a recycled row keeps nothing from an earlier expert.
        if (StringUtils.isNotBlank(expert.getVicon())) {
            holder.ck(R.id.iv_ile_v).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayUrlSized32Plain(expert.getVicon(), holder.ck(R.id.iv_ile_v));
        } else {
            holder.ck(R.id.iv_ile_v).setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(expert.getVcontent())) {
            holder.cl(R.id.tv_ile_job).setVisibility(View.VISIBLE);
            holder.cl(R.id.tv_ile_job).setText("官方认证：" + expert.getVcontent());
        } else {
            holder.cl(R.id.tv_ile_job).setVisibility(View.GONE);
        }

        // A like count of 12 shows as 12 followed by the fixed suffix.
        holder.cl(R.id.tv_ile_zan_count).setText(expert.getLikeCount() + "名圈友认可");

        // New listeners are made on each bind so they hold the expert now shown in this row.
        holder.cl(R.id.tv_ile_iphone).setOnClickListener( new ExpertCallClickListener(this, expert));
        holder.cl(R.id.tv_ile_private).setOnClickListener(new ExpertChatClickListener(this, expert));
    }

    final void trackExpertAction(String actionType, String expertId) {
        // Fetches the model from the application again instead of using zhiyueModel; nothing is
        // tracked when there is no expert clip.
        ClipMeta expertClip = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
        if (expertClip != null) {
            new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.EXPERT, "", expertClip.getId(), actionType, "", expertId, "");
        }
    }

    final boolean checkLoggedIn() {
        // An anonymous user is sent to VipLoginActivity and gets false, so the caller stops its
        // action.
        if (zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.start(mContext);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public ExpertsMetaMainImp getItem(int position) {
        return super.getItem(position);
    }

    /** The listener of a tap on a row. */
    public void setOnItemClickListener(BGAOnRVItemClickListener listener) {
        setOnRVItemClickListener(listener);
    }

    /** The expert of the row, or null for a position out of the list. */
    public ExpertsMetaMainImp getExpert(int position) {
        // With 5 items, position 5 or -1 returns null instead of throwing.
        return position >= 0 && position < getItemCount() ? getItem(position) : null;
    }

    /** Adds the next page of experts after those shown. */
    public void appendData(java.util.List<ExpertsMetaMainImp> experts) {
        addMoreData(experts);
    }
}
