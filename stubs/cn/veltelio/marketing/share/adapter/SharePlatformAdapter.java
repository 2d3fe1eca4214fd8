// Replacement of the share SDK's grid adapter (cn.veltelio.marketing.share.adapter): one cell with
// the name of each share target, in the style's text colour.
package cn.veltelio.marketing.share.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veltelio.CustomStyle;

import java.util.List;

public class SharePlatformAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> platformNames;
    private final String styleName;

    public SharePlatformAdapter(Context context, List<String> platformNames, String styleName) {
        this.context = context;
        this.platformNames = platformNames;
        this.styleName = styleName;
    }

    @Override
    public int getCount() {
        return platformNames.size();
    }

    @Override
    public String getItem(int position) {
        return platformNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        cell.setTextColor(CustomStyle.getSocialTextColor(styleName));
        cell.setText(getItem(position));
        return cell;
    }
}
