/*
 * Binds a list of thank entries. Each row shows the thanking user's avatar, a line made of the
 * user's name followed by the thank description, the formatted creation time, and a divider that
 * is hidden on the last row. getItemCount stores the count it returns so that binding can tell
 * which row is last, and appendData adds a further page.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

public class MutualThankAdapter extends m<MutualNewThankItem> {

    /** The next page goes below the rows already shown. */
    public void appendData(java.util.List<MutualNewThankItem> items) {
        addMoreData(items);
    }

  /**
   * Holds the count from the latest getItemCount call, and binding compares against it to find the
   * last row.
   */
  private int count;

  public MutualThankAdapter(RecyclerView recyclerView, int i) {
    super(recyclerView,i);
  }

  @Override
  protected n e(ViewGroup viewGroup, int i) {
    return null;
  }

  @Override
  protected void a(p p, int postion, MutualNewThankItem thankItem) {
    if(thankItem != null){
      final VoUserMe userMe = thankItem.getUser();
      if(userMe != null){
        ImageLoader.getInstance().displayImage(userMe.getAvatar(), p.ck(R.id.riv_imt));
        TextView name = p.cl(R.id.tv_imt_name);
        String userName = userMe.getName();
        // The name and description are joined into one string so spans can style each part. For
        // name abc and description X, [0,3) gets colour iOS7_a at 16dp and [3,end) gets colour
        // iOS7_c in normal style.
        String str = userName + thankItem.getDesc();
        Spannable textSpan = new SpannableString(str);
        textSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.iOS7_a)), 0, userName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.iOS7_c)), userName.length(), str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, userName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new StyleSpan(Typeface.NORMAL), userName.length(), str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(textSpan);
      }
      p.cl(R.id.tv_imt_time).setText(DateUtils.formatDateTime(thankItem.getCreateTime()));
      // With 4 items, count is 4, so position 3 hides the line_imt divider and the other rows show
      // it. The else branch resets recycled rows.
      if(postion == count - 1){
        p.cj(R.id.line_imt).setVisibility(View.GONE);
      }else {
        p.cj(R.id.line_imt).setVisibility(View.VISIBLE);
      }

    }
  }

  @Override
  public int getItemCount() {
    count = super.getItemCount();
    return count;
  }
}
