/*
 * Binds MasterRankUserBean entries to ranking rows: the rank number, avatar, name, a score
 * labelled by type, and the agree count with a filled or empty heart. setType should be called
 * before rows bind so the label matches the list; with no type set, the label falls back to
 * influence.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;

public class RankUserAdapter extends m<MasterRankUserBean> {
    /**
     * Ranking type code: "1" labels scores as activity (活跃度), "3" as charm (魅力值), and any other
     * value or null as influence (影响力).
     */
    private String type;

    public RankUserAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p holder, int position) {
        super.a(holder, position);
        holder.ci(R.id.tv_lmr_love);
    }

    @Override
    protected void a(p holder, int position, MasterRankUserBean model) {
        if (model != null) {
            TextView tvRank = holder.cl(R.id.tv_lmr_id);
            tvRank.setText(model.getwPosition());
            // The first three rows are drawn bold at size 15. Bold is reset on other rows because
            // a recycled view can still carry the paint flag.
            if (position < 3) {
                tvRank.setTextSize(15);
                if (!tvRank.getPaint().isFakeBoldText()) {
                    tvRank.getPaint().setFakeBoldText(true);
                }
            } else {
                if (tvRank.getPaint().isFakeBoldText()) {
                    tvRank.getPaint().setFakeBoldText(false);
                }
                // The size depends on the adapter position, not on wPosition, e.g. position 1000
                // uses size 12 while 999 stays at 15.
                if (position > 999) {
                    tvRank.setTextSize(12);
                } else {
                    tvRank.setTextSize(15);
                }
            }
            // An empty or null avatar URL shows the default avatar instead of loading one.
            if (!TextUtils.isEmpty(model.getAvatar())) {
                ImageLoader.getInstance().displayUrlSized25Plain(model.getAvatar(), holder.ck(R.id.riv_lmr_portrait));
            } else {
                holder.ck(R.id.riv_lmr_portrait).setImageResource(R.drawable.default_avatar_ios7);
            }
            holder.a(R.id.tv_lmr_name, model.getName());
            String effectStr;
            if ("1".equals(type)) {
                effectStr = "活跃度 ";
            } else if ("3".equals(type)) {
                effectStr = "魅力值 ";
            } else {
                effectStr = "影响力 ";
            }
            holder.a(R.id.tv_lmr_effect, effectStr + model.getScore());
            TextView love = holder.cl(R.id.tv_lmr_love);
            int agreeCnt = Integer.parseInt(model.getAgreedCnt());
            // Counts above 999 read "1k+", e.g. 1500 shows "1k+" and 999 shows "999".
            if (agreeCnt > 999) {
                love.setText("1k+");
            } else {
                love.setText(String.valueOf(agreeCnt));
            }
            // Only "1" draws the filled heart; every other agreed value, including null, draws the
            // empty one.
            if ("1".equals(model.getAgreed())) {
                love.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_click, 0, 0);
            } else {
                love.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_unclick, 0, 0);
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
