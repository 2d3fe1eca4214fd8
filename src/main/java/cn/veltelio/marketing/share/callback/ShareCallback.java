/*
 * Abstract hook through which a caller receives a share result as a string.
 */
package cn.veltelio.marketing.share.callback;

/**
 * ShareCallback 抽象类，调用者需要实现
 */
public abstract class ShareCallback {
	public abstract void notifyResult(String result);
}
