// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: how a request ended (its code, text and figures).
package anetwork.channel.aidl;

import anet.channel.util.ErrorConstant;
import anetwork.channel.statist.ResponseData;

/**
 * Not Parcelable here, though the SDK's class crosses a Binder in onFinished.
 */
public class DefaultFinishEvent {

    private final int code;
    private final String desc;
    private final ResponseData statisticData;

    public DefaultFinishEvent(int code, String desc, ResponseData statisticData) {
        this.code = code;
        this.desc = desc != null ? desc : ErrorConstant.getErrMsg(code);
        this.statisticData = statisticData;
    }

    public int getHttpCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ResponseData getStatisticData() {
        return statisticData;
    }
}
