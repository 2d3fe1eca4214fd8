// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the text of its error codes.
package anet.channel.util;

public final class ErrorConstant {

    public static final int ERROR_REMOTE_CALL_FAIL = -103;
    public static final int ERROR_EXCEPTION = -201;
    public static final int ERROR_REQUEST_TIME_OUT = -202;
    public static final int ERROR_REQUEST_CANCEL = -204;
    public static final int ERROR_IO_EXCEPTION = -404;

    private ErrorConstant() {
    }

    public static String getErrMsg(int code) {
        switch (code) {
            case ERROR_REMOTE_CALL_FAIL: return "远程调用失败";
            case ERROR_EXCEPTION: return "发生异常";
            case ERROR_REQUEST_TIME_OUT: return "请求超时";
            case ERROR_REQUEST_CANCEL: return "请求取消";
            case ERROR_IO_EXCEPTION: return "网络IO异常";
            default: return code >= 200 && code < 300 ? "成功" : "未知错误";
        }
    }
}
