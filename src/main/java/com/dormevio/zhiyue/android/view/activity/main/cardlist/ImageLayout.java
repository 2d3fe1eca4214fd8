/*
 * Three image placement values for an article item: left, right, topic.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

public enum ImageLayout {
    PIC_LEFT,
    PIC_RIGHT,
    PIC_TOPIC
}
