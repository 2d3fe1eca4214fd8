/*
 * Builds an ordered list of name/value pairs for a log request through chained calls. Each call
 * appends one pair under a fixed key and returns the same list. Because the class is an ArrayList
 * of NameValuePair, it can be passed wherever such a list is taken, with pairs kept in the order
 * the methods were called.
 */
package com.dormevio.zhiyue.android.view.action;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LogParams extends ArrayList<NameValuePair> {

    /**
     * The keys are public static and not final, so assigning a new string to one changes the name
     * written by every later call of its method.
     */
    public static String PARAM_TYPE = "type";
    public static String PARAM_ENTRY = "entry";
    public static String PARAM_SUB_ENTRY = "subEntry";
    public static String PARAM_ENTRY_ID = "entryId";
    public static String PARAM_VIEW_TYPE = "viewType";
    public static String PARAM_SUB_VIEW_TYPE = "subViewType";
    public static String PARAM_VIEW_ID = "viewId";
    public static String PARAM_AREA_ID = "areaId";
    public static String PARAM_SHOW = "show";
    public static String PARAM_TAB_NAME = "tabName";
    public static String PARAM_WORD_TYPE = "wordType";
    public static String PARAM_CLICK_TYPE = "clickType";
    public static String PARAM_OPERATE_TYPE = "operateType";
    public static String PARAM_OPINION = "opinion";

    /**
     * Each with method appends rather than replaces. For example, calling withType twice yields
     * two pairs named type, in call order.
     */
    public LogParams withType(String value) {
        add(new BasicNameValuePair(PARAM_TYPE, value));
        return this;
    }

    public LogParams withEntry(String value) {
        add(new BasicNameValuePair(PARAM_ENTRY, value));
        return this;
    }

    public LogParams withSubEntry(String value) {
        add(new BasicNameValuePair(PARAM_SUB_ENTRY, value));
        return this;
    }

    public LogParams withEntryId(String value) {
        add(new BasicNameValuePair(PARAM_ENTRY_ID, value));
        return this;
    }

    public LogParams withViewType(String value) {
        add(new BasicNameValuePair(PARAM_VIEW_TYPE, value));
        return this;
    }

    public LogParams withSubViewType(String value) {
        add(new BasicNameValuePair(PARAM_SUB_VIEW_TYPE, value));
        return this;
    }

    public LogParams withViewId(String value) {
        add(new BasicNameValuePair(PARAM_VIEW_ID, value));
        return this;
    }

    public LogParams withAreaId(String value) {
        add(new BasicNameValuePair(PARAM_AREA_ID, value));
        return this;
    }

    public LogParams withShow(String value) {
        add(new BasicNameValuePair(PARAM_SHOW, value));
        return this;
    }

    public LogParams withTabName(String value) {
        add(new BasicNameValuePair(PARAM_TAB_NAME, value));
        return this;
    }

    public LogParams withWordType(String value) {
        add(new BasicNameValuePair(PARAM_WORD_TYPE, value));
        return this;
    }

    public LogParams withClickType(String value) {
        add(new BasicNameValuePair(PARAM_CLICK_TYPE, value));
        return this;
    }

    public LogParams withOperateType(String value) {
        add(new BasicNameValuePair(PARAM_OPERATE_TYPE, value));
        return this;
    }

    /**
     * This is the only method taking an int. The value is stored as its decimal text, so
     * withOpinion(5) adds opinion=5 and withOpinion(-1) adds opinion=-1.
     */
    public LogParams withOpinion(int value) {
        add(new BasicNameValuePair(PARAM_OPINION, String.valueOf(value)));
        return this;
    }

}
