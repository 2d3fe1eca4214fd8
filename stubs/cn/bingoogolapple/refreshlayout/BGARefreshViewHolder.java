// Replacement of the pull-to-refresh library (cn.bingoogolapple.refreshlayout): the look of the
// refresh header and load-more footer. Subclasses give the header view (jR) and follow the pull:
// c(scale, distance) while pulling, jS idle, jT pull down, jU release to refresh, jV refreshing,
// jW refresh ended. The footer shown while more rows load is built here.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {

    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    /** The header view, made by jR() once. */
    protected View Jl;
    /** Background resources of the header (-1 = none). */
    protected int Kc = -1;
    protected int Kd = -1;
    protected View mLoadMoreFooterView;
    protected String mLoadingMoreText = "加载中...";

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        Kc = colorRes;
    }

    public void setRefreshViewBackgroundDrawableRes(int drawableRes) {
        Kd = drawableRes;
    }

    public void setLoadingMoreText(String text) {
        mLoadingMoreText = text;
    }

    /** The footer shown while more rows load; null when loading more is off. */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            LinearLayout footer = new LinearLayout(mContext);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.addView(new ProgressBar(mContext), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(mContext);
            text.setText(mLoadingMoreText);
            footer.addView(text);
            mLoadMoreFooterView = footer;
        }
        return mLoadMoreFooterView;
    }

    /** The header view. */
    public abstract View jR();

    /** Follows the pull: scale goes from 0 to 1 as the header comes out. */
    public abstract void c(float scale, int moveYDistance);

    public abstract void jS();

    public abstract void jT();

    public abstract void jU();

    public abstract void jV();

    public abstract void jW();
}
