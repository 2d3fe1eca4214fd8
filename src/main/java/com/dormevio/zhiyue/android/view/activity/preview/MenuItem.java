/*
 * Pairs a display name, which can be changed later, with an Integer code that is fixed at
 * construction and may be null.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

public class MenuItem {
    String name;
    Integer code;

    public MenuItem(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCode() {
        return this.code;
    }
}
