/*
 * Applies the reply to an agree toggle made on a row of the rank list. After re-enabling the view,
 * a reply with hr.atg() true and code "0" flips the tapped entry's agreed flag and count, then
 * redraws the row's count text and heart icon. When the tapped entry has the same user id as
 * activity.self, it also records the entry as selfBean and mirrors the new state into self and
 * loveCountView, keeping that separate view in step with the list row.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class AgreeViewResponse extends e<String> {
    final MasterRankActivity activity;
    final View view;
    final MasterRankUserBean bean;
    /**
     * Agreed flag captured before the request; "1" leads to an un-agree, and anything else leads
     * to an agree.
     */
    final String agreed;

    AgreeViewResponse(MasterRankActivity activity, View view, MasterRankUserBean bean, String agreed) {
        this.activity = activity;
        this.view = view;
        this.bean = bean;
        this.agreed = agreed;
    }

    @Override
    public void onResponse(a_2 hr) throws IOException {
        super.onResponse(hr);
        view.setClickable(true);
        if (hr.atg()) {
            String restr = hr.ath();
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(restr);
                String code = json.getString("code");
                TextView tv = (TextView) view;
                // The new count is this value plus or minus one, e.g. 7 with agreed "1" gives "6",
                // and with any other flag gives "8".
                int agreedCnt = Integer.parseInt(bean.getAgreedCnt());
                if ("0".equals(code)) {
                    if ("1".equals(agreed)) {
                        // cntStr is computed once and shared by the row, the bean and, for the
                        // viewer's own row, loveCountView and self, so all of them show the same
                        // number.
                        String cntStr = String.valueOf(agreedCnt - 1);
                        if (activity.self != null && activity.self.getUserId().equals(bean.getUserId())) {
                            // Storing the tapped bean as selfBean lets AgreeListResponse update
                            // this same list entry later instead of searching the list for it.
                            activity.selfBean = bean;
                            activity.self.setAgreed("0");
                            activity.loveCountView.setText(cntStr);
                            activity.self.setAgreedCnt(cntStr);
                            activity.loveCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_unclick, 0, 0);
                        }
                        bean.setAgreed("0");
                        tv.setText(cntStr);
                        bean.setAgreedCnt(cntStr);
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_unclick, 0, 0);
                    } else {
                        String cntStr = String.valueOf(agreedCnt + 1);
                        if (activity.self != null && activity.self.getUserId().equals(bean.getUserId())) {
                            activity.selfBean = bean;
                            activity.self.setAgreed("1");
                            activity.loveCountView.setText(cntStr);
                            activity.self.setAgreedCnt(cntStr);
                            activity.loveCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_click, 0, 0);
                        }
                        bean.setAgreed("1");
                        tv.setText(cntStr);
                        bean.setAgreedCnt(cntStr);
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_click, 0, 0);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public Class<String> parserResultBean() {
        return null;
    }
}
