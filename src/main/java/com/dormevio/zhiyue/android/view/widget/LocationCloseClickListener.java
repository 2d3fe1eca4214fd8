package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * Clears the shown location and hides the close button.
 */
class LocationCloseClickListener implements View.OnClickListener {

    final ChoiceLocationView view;

    LocationCloseClickListener(ChoiceLocationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.locationText.setText("");
        view.closeView.setVisibility(View.GONE);
    }
}
