package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * Clears the shown location and the picked place (a type-0 position stays, see setLocation) and
 * hides the close button.
 */
class LocationCloseClickListener implements View.OnClickListener {

    final ChoiceLocationView view;

    LocationCloseClickListener(ChoiceLocationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setLocation("", -1, null);
        view.closeView.setVisibility(View.GONE);
    }
}
