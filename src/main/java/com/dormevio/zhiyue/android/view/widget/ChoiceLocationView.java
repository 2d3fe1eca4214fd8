/*
 * Location chip for a post: a tappable text shows the chosen place next to a close control, while
 * the address, its type and a "lat,lng" string are kept in fields. Values arrive either directly
 * through setLocation or from a picker result passed to onActivityResult, which parses the
 * returned JSON and calls setLocation with type 1. The two click listeners receive this view; what
 * they do is defined in their own classes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

public class ChoiceLocationView extends LinearLayout {

    private View locationSubjectView;
    TextView locationText;
    View closeView;
    private Context context;
    /**
     * The type stays at -1 until setLocation is called. This class tests only for 0 and itself
     * writes 1.
     */
    private int locationType = -1;
    private String locationAddress;
    private String lbs;

    public ChoiceLocationView(Context context) {
        super(context);
        init(context);
    }

    public ChoiceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoiceLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_choice_location, null);
        locationSubjectView = view.findViewById(R.id.post_subject_location);
        locationText = (TextView) view.findViewById(R.id.tv_post_topic_location);
        locationText.setOnClickListener(new LocationTextClickListener(this, context));
        closeView = view.findViewById(R.id.ll_aps_close);
        closeView.setOnClickListener(new LocationCloseClickListener(this));
        // The inflated layout is added as the only child and fills the width.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Type 0 stores the address, type and lbs without touching the text or the close control. Any
     * other type updates the text and shows the close control, but overwrites the stored values
     * only while the current type is not 0. For example, setLocation("A", 0, x) followed by
     * setLocation("B", 1, y) shows B, yet the getters still return A, 0 and x.
     */
    public void setLocation(String location, int locationType, String lbs) {
        if (locationType == 0) {
            this.locationType = locationType;
            this.locationAddress = location;
            this.lbs = lbs;
        } else {
            if (locationText != null) {
                locationText.setText(location);
                closeView.setVisibility(View.VISIBLE);
            }
            if (this.locationType != 0) {
                this.locationAddress = location;
                this.locationType = locationType;
                this.lbs = lbs;
            }
        }
    }

    /**
     * Changes the visibility of the subject row found in the layout, not of this whole view.
     */
    public void setVisable(int visibility) {
        if (locationSubjectView != null) {
            locationSubjectView.setVisibility(visibility);
        }
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public int getLocationType() {
        return locationType;
    }

    /**
     * Returns the displayed text, trimmed, and never null. Because of the type 0 rule in
     * setLocation, it can differ from getLocationAddress.
     */
    public String getText() {
        if (locationText != null) {
            if (locationText.getText() != null) {
                return locationText.getText().toString().trim();
            }
        }
        return "";
    }

    /**
     * A result with no data or with any other request code is ignored. If parsing fails, the
     * exception message is shown as a toast and the location is left unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 10527) {  // 位置信息页面回调
                String locationInfoStr = data.getStringExtra("LOCATION_ADDRESS_INFO");
                if (StringUtils.isNotBlank(locationInfoStr)) {
                    LocationAddressInfoMeta lam = null;
                    try {
                        lam = JsonHelper.parseObject(locationInfoStr,
                                LocationAddressInfoMeta.class);
                    } catch (Exception e) {
                        ToastHelper.showToastIfNotNull(context, e.getMessage());
                        lam = null;
                    }
                    if (lam != null) {
                        // The stored lbs joins latitude and longitude with a comma; for example,
                        // lat 30.5 and lng 114.3 give "30.5,114.3".
                        String latlng = lam.getLat() + "," + lam.getLng();
                        setLocation(lam.getName(), 1, latlng);
                    }
                }
            }
        }
    }

    public String getLbs() {
        return lbs;
    }
}
