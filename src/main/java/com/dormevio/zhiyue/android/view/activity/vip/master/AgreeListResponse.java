/*
 * Applies the server's reply to an agree toggle started by AgreeClickListener. It re-enables the
 * tapped view first. When hr.atg() is true and the JSON code is "0", it flips the agreed flag and
 * count on the tapped entry and on the activity's selfBean, then redraws the view's count text and
 * heart icon. The agreed value captured before the request decides the direction, so the update
 * follows the state at tap time rather than anything in the reply body.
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
class AgreeListResponse extends e<String> {
    final AgreeClickListener agreeClick;
    final View view;
    final MasterRankUserBean bean;
    /**
     * Agreed flag as it was when tapped; "1" means this reply removes the agree, any other value
     * adds one.
     */
    final String agreed;

    AgreeListResponse(AgreeClickListener agreeClick, View v, MasterRankUserBean bean, String agreed) {
        this.agreeClick = agreeClick;
        this.view = v;
        this.bean = bean;
        this.agreed = agreed;
    }

    @Override
    public void onResponse(a_2 hr) throws IOException {
        super.onResponse(hr);
        // Re-enabled before any check, so the view becomes tappable again even when hr.atg() is
        // false or the JSON cannot be read.
        view.setClickable(true);
        if (hr.atg()) {
            String restr = hr.ath();
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(restr);
                String code = json.getString("code");
                if ("0".equals(code)) {
                    // selfBean is looked up by the user id of activity.self the first time a reply
                    // needs it; it may still be null afterwards, which the checks below allow for.
                    if (agreeClick.activity.selfBean == null) {
                        agreeClick.activity.selfBean = agreeClick.activity.findSelfInList(agreeClick.activity.self.getUserId());
                    }
                    TextView tv = (TextView) view;
                    // Both branches derive the new count from the tapped entry's count, e.g. 12
                    // with agreed "1" becomes 11, and with any other flag becomes 13.
                    int agreedCnt = Integer.parseInt(bean.getAgreedCnt());
                    if ("1".equals(agreed)) {
                        if (agreeClick.activity.selfBean != null) {
                            agreeClick.activity.selfBean.setAgreed("0");
                            agreeClick.activity.selfBean.setAgreedCnt(String.valueOf(agreedCnt - 1));
                            // The row index passed to adapter.ch is selfBean's wPosition less one,
                            // e.g. "4" gives 3.
                            agreeClick.activity.adapter.ch(Integer.parseInt(agreeClick.activity.selfBean.getwPosition()) - 1);
                        }
                        bean.setAgreed("0");
                        tv.setText(String.valueOf(agreedCnt - 1));
                        bean.setAgreedCnt(String.valueOf(agreedCnt - 1));
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_unclick, 0, 0);
                    } else {
                        if (agreeClick.activity.selfBean != null) {
                            agreeClick.activity.selfBean.setAgreed("1");
                            agreeClick.activity.selfBean.setAgreedCnt(String.valueOf(agreedCnt + 1));
                            agreeClick.activity.adapter.ch(Integer.parseInt(agreeClick.activity.selfBean.getwPosition()) - 1);
                        }
                        bean.setAgreed("1");
                        tv.setText(String.valueOf(agreedCnt + 1));
                        bean.setAgreedCnt(String.valueOf(agreedCnt + 1));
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
