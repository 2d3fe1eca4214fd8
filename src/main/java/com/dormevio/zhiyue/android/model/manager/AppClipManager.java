/*
 * An empty class that holds no state and defines no behavior.
 */
package com.dormevio.zhiyue.android.model.manager;

public class AppClipManager {
}
