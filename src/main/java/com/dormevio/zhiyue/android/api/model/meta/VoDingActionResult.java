package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The server's answer to a "ding" (push an item up the column): result 0 is success.
 */
public class VoDingActionResult extends VoActionResult implements Serializable {
}
