/*
 * Handles the "headerMenu" action, whose parameters give a menu type, text, URL and flag, and
 * applies them to a header view set beforehand with setHeaderView. execute makes the view visible
 * with the menu text and attaches a click listener. That listener reads the same parameters from
 * this action when tapped.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HeaderMenuAction extends ActivityAction {

    Activity activity;

    static int paramCount = 5;

    public HeaderMenuAction(Activity activity) {
        super("headerMenu", paramCount);
        this.activity = activity;
    }

    private View headerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public String getMenuType() {
        return this.getParam(0);
    }

    public String getMenuText() {
        return this.getParam(1);
    }

    public String getMenuUrl() {
        return this.getParam(2);
    }

    public String getMenuFlag() {
        return this.getParam(3);
    }

    @Override
    public void execute() {
        // If setHeaderView was not called first, execute does nothing.
        if(headerView!= null){
            // Button extends TextView, so a Button passes both checks. Its listener is first set
            // to the text listener and then replaced by the button listener.
            if(headerView instanceof TextView){
                headerView.setVisibility(View.VISIBLE);
                ((TextView)headerView).setText(getMenuText());
                headerView.setOnClickListener(new HeaderMenuTextClickListener(this));
            }
            if(headerView instanceof Button){
                headerView.setVisibility(View.VISIBLE);
                ((Button)headerView).setText(getMenuText());
                headerView.setOnClickListener(new HeaderMenuButtonClickListener(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
