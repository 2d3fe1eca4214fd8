/*
 * Order states of service orders, each carrying a fixed int code: INVALID is -1 and the others run
 * 1 to 4 in order.
 */
package com.dormevio.zhiyue.android.model.enumType;

/**
 * Value sets of the mall (service orders).
 */
public class MallEnumType {

	public enum OrderStatus {
	    INVALID(-1), WAIT_PAY(1), WAIT_SERVICE(2), WAIT_REVIEWS(3), END(4);

	    private final int value;

	    OrderStatus(int value) {
	        this.value = value;
	    }

	    public int getValue() {
	        return value;
	    }
	}
}
