/*
 * Binds a weekly help ranking of users into list rows. Each row shows the rank number, tag, help
 * and like counts, avatar, a name cut to six characters, badge icons and a follow toggle. Each
 * bind attaches a new FollowClickListener, and the follow flow's callbacks call back into
 * updateFollowState and read zhiyueModel and mContext from this adapter. The signed-in user's id
 * is read once when the adapter is built, and it hides the follow view on that user's own row.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

public class HelpRankAdapter extends m<VoUserMe> {

    /**
     * Field initializers run after the superclass constructor returns, so mContext must already be
     * set by then.
     */
    private Resources resources = mContext.getResources();
    ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    private String userId = zhiyueModel.getUserId();
    public HelpRankAdapter(RecyclerView recyclerView, int i) {
        super(recyclerView, i);
    }

    @Override
    protected n e(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected void a(p p, int postion, VoUserMe voUserMe) {
        bindUser(p, postion, voUserMe);
    }

    public VoUserMe getUser(int position){
        // Returns null when Hg is null instead of indexing it, and getItem delegates here.
        return (Hg == null) ? null : (VoUserMe) Hg.get(position);
    }

    protected void bindUser(p p, int postion, VoUserMe user){
        if(user != null ) {
            TextView ranNumber = p.cl(R.id.tv_imr_id);
            final HelpUser helpUser = user.getHelpUser();
            // Ranks are one-based, so position 0 shows 1.
            ranNumber.setText(String.valueOf(postion + 1));
            // Positions 0 to 2 get a larger, accent-coloured, bold number. Fake bold is switched
            // both ways because a recycled row may still carry the other style.
            if (postion < 3) {
                ranNumber.setTextSize(20);
                ranNumber.setTextColor(resources.getColor(R.color.iOS7_k0__district));
                if(!ranNumber.getPaint().isFakeBoldText()){
                    ranNumber.getPaint().setFakeBoldText(true);
                }
            } else {
                if(ranNumber.getPaint().isFakeBoldText()){
                    ranNumber.getPaint().setFakeBoldText(false);
                }
                // Position 1000 and above (rank 1001 onward) uses size 12, while position 999
                // (rank 1000) still uses 15.
                if(postion >999){
                    ranNumber.setTextSize(12);
                }else {
                    ranNumber.setTextSize(15);
                }
                ranNumber.setTextColor(resources.getColor(R.color.iOS7_a));
            }
            p.cl(R.id.tv_imr_question).setText(helpUser.getTagName());
            // Shows "helped N people this week, got M likes", taking N and M from the help user's
            // counts.
            p.cl(R.id.tv_imr_contribution_help)
                    .setText("本周帮助了" + helpUser.getHelpCnt() + "人，" + "得到" + helpUser.getAgreedCnt() + "赞");
            final TextView followView = (TextView) p.cl(R.id.tv_imr_contribution_zab);
            updateFollowState(followView, user.getFollowing());
            // On the viewer's own row the follow view is made invisible rather than gone, so the
            // row keeps its space.
            if(userId != null && userId.equals(user.getUserId())){
                followView.setVisibility(View.INVISIBLE);
            }else{
                followView.setVisibility(View.VISIBLE);
            }

            followView.setOnClickListener(new FollowClickListener(this, user, followView));


            if (TextUtils.isEmpty(user.getAvatar()))
                p.ck(R.id.riv_imr).setImageResource(R.drawable.default_avatar_ios7);
            else {
                ImageLoader.getInstance().loadImage(user.getAvatar(), p.ck(R.id.riv_imr), null);
            }
            String name = user.getName();
            // Names longer than six characters are cut, so abcdefgh shows abcdef. Empty or null
            // names are set unchanged.
            if (!TextUtils.isEmpty(name) && name.length() > 6)
                p.cl(R.id.tv_imr_name).setText(name.substring(0, 6));
            else
                p.cl(R.id.tv_imr_name).setText(name);
            ((VImageView) p.cj(R.id.iv_imr_vip_v)).setData(
                    user.getvIcon(), user.getvLink());

            View whiteFlower = p.cj(R.id.white_for_hg);
            HgImageView hgImageView = (HgImageView)p.cj(R.id.iv_imr_hg);
            // The white_for_hg view shows only when the user has a non-empty hg icon.
            whiteFlower.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.GONE : View.VISIBLE);
            hgImageView.setImage(user.getHgIcon());

        }

    }

    @Override
    public VoUserMe getItem(int position) {
        return getUser(position);
    }

    void updateFollowState(TextView followView, int followState) {
        // Only 1 counts as followed. Zero or any other value shows the +follow label with the view
        // activated.
        if (followState == 1) {
            followView.setText("已关注");
            followView.setActivated(false);
        } else {
            followView.setText("+关注");
            followView.setActivated(true);
        }
    }
}
