// Replacement of the pull-to-refresh library (cn.bingoogolapple.refreshlayout, shrunk name of its
// plain refresh view holder): a header with a spinner and a line of text that follows the pull.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a_2 extends BGARefreshViewHolder {

    private TextView statusText;
    private ProgressBar spinner;

    public a_2(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View jR() {
        if (Jl == null) {
            LinearLayout header = new LinearLayout(mContext);
            header.setGravity(Gravity.CENTER);
            int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
            header.setPadding(pad, pad, pad, pad);
            spinner = new ProgressBar(mContext);
            spinner.setVisibility(View.GONE);
            header.addView(spinner);
            statusText = new TextView(mContext);
            statusText.setText("下拉刷新");
            header.addView(statusText);
            if (Kc != -1) {
                header.setBackgroundResource(Kc);
            }
            if (Kd != -1) {
                header.setBackgroundResource(Kd);
            }
            Jl = header;
        }
        return Jl;
    }

    @Override
    public void c(float scale, int moveYDistance) {
    }

    @Override
    public void jS() {
        spinner.setVisibility(View.GONE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void jT() {
        spinner.setVisibility(View.GONE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void jU() {
        spinner.setVisibility(View.GONE);
        statusText.setText("释放更新");
    }

    @Override
    public void jV() {
        spinner.setVisibility(View.VISIBLE);
        statusText.setText("加载中...");
    }

    @Override
    public void jW() {
        spinner.setVisibility(View.GONE);
        statusText.setText("下拉刷新");
    }
}
