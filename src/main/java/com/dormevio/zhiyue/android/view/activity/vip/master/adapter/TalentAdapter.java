/*
 * Binds MasterHomeTalentsBean entries to talent rows, showing this week's rank, the name, whether
 * the talent is held with its expiry, and the icon. An isTalent value of "1" uses the iOS7_a and
 * iOS7_b colours and the black arrow. Any other value uses iOS7_b and iOS7_c and the grey arrow.
 * Resources are fetched once in the constructor and reused for each bind.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeTalentsBean;

public class TalentAdapter extends m<MasterHomeTalentsBean> {
    /**
     * Cached from mContext in the constructor so each row bind reuses it instead of fetching it
     * again.
     */
    private Resources resources;

    public TalentAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
        resources = mContext.getResources();
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, Hf, null);
        n holder = new n(this, view);
        return holder;
    }

    @Override
    protected void a(p holder, int position, MasterHomeTalentsBean model) {
        // Rank text is 本周排名： (this week's rank) followed by wPosition, e.g. 本周排名：5.
        holder.a(R.id.tv_limh_rank, "本周排名：" + model.getwPosition());
        holder.a(R.id.tv_limh_title, model.getName());

        if ("1".equals(model.getIsTalent())) {
            // has talent
            holder.a(R.id.tv_limh_time, "已获得,有效期至" + model.getExpire());
            holder.aq(R.id.tv_limh_time, resources.getColor(R.color.iOS7_b));
            holder.aq(R.id.tv_limh_title, resources.getColor(R.color.iOS7_a));
            holder.aq(R.id.tv_limh_rank, resources.getColor(R.color.iOS7_b));
            holder.cl(R.id.tv_limh_rank).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_list_arrow_right_black, 0);
        } else {
            // no talent
            holder.a(R.id.tv_limh_time, "未获得");
            holder.aq(R.id.tv_limh_time, resources.getColor(R.color.iOS7_c));
            holder.aq(R.id.tv_limh_title, resources.getColor(R.color.iOS7_b));
            holder.aq(R.id.tv_limh_rank, resources.getColor(R.color.iOS7_c));
            holder.cl(R.id.tv_limh_rank).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_list_arrow_right_grey, 0);
        }
        ImageView icon = holder.ck(R.id.riv_limh_portrait);
        ImageLoader.getInstance().displayUrlSized90Default(model.getIcon(), icon);
    }
}
