package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

/**
 * A titled list of choices; the tapped choice's position goes to the listener and the dialog
 * closes. The dialogs are built, not shown: the caller shows them.
 */
public class ListDialogs {

    public static Dialog createListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                          DialogInterface.OnClickListener listener,
                                          DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(items, listener);
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        return builder.create();
    }

    public static Dialog create(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                DialogInterface.OnClickListener listener) {
        return createListDialog(context, inflater, title, items, listener, null);
    }

    public static Dialog showListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                        DialogInterface.OnClickListener listener) {
        return createListDialog(context, inflater, title, items, listener, null);
    }
}
