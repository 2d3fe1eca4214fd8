// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a failed request's figures.
package anet.channel.statist;

public class ExceptionStatistic {
    public final int resultCode;
    public final String errorMsg;
    public final RequestStatistic requestStatistic;
    public final Throwable exception;

    public ExceptionStatistic(int resultCode, String errorMsg, RequestStatistic rs, Throwable exception) {
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        this.requestStatistic = rs;
        this.exception = exception;
    }
}
