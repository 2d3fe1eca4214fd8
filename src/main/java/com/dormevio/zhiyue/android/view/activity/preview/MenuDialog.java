/*
 * Shows a bottom option sheet in a full-width dialog: show builds one row per non-null menu item,
 * with the item's name as text and its code as the name view's tag. Each row's listener dismisses
 * the dialog and then reports that name view. The cancel button and the lay_preview area both
 * dismiss without reporting anything.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class MenuDialog {
    public interface ActionSheetListener {
        void onSelected(View view);
    }

    /** Hears a tap on an item: the view carries the item's code as its tag. */
    public interface OnMenuItemClickListener extends ActionSheetListener {
        void onMenuItemClick(View view);

        /**
         * Bridges onSelected to onMenuItemClick, so a lambda for onMenuItemClick can be passed
         * wherever an ActionSheetListener is needed.
         */
        @Override
        default void onSelected(View view) {
            onMenuItemClick(view);
        }
    }

    public static void show(Context context, List<MenuItem> menuItemList, ActionSheetListener listener) {
        View view = View.inflate(context, R.layout.dialog_option_bottom, null);
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        LinearLayout containView = (LinearLayout) view.findViewById(R.id.lay_root_options);
        // A null or empty list leaves just the cancel button.
        if (menuItemList != null && menuItemList.size() > 0) {
            for (int i = 0; i < menuItemList.size(); i++) {
                MenuItem item = menuItemList.get(i);
                if (item != null) {
                    View view1 = View.inflate(context, R.layout.dialog_option_bottom_tv_item, null);
                    ((TextView) view1.findViewById(R.id.name)).setText(item.getName());
                    ((TextView) view1.findViewById(R.id.name)).setTag(item.getCode());
                    // The first row hides its divider; INVISIBLE still keeps its space, so every
                    // row has the same height.
                    if (i == 0) {
                        view1.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                    }
                    // The listener gets the row view so it can find the name view at tap time.
                    view1.setOnClickListener(new MenuItemClickListener(dialog, listener, view1));
                    containView.addView(view1);
                }
            }
        }
        ((TextView) view.findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(dialog));
        view.findViewById(R.id.lay_preview).setOnClickListener(new DismissClickListener(dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The size is set after show, to the DisplayUtils width and screen height less the status
        // bar; the cast means context must be an Activity, or a ClassCastException is thrown.
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity) context));
    }
}
