/*
 * Opens a route to a target point. If the map app whose package isAppInstalled checks is present,
 * it receives a VIEW intent for the target. Otherwise, or if starting that intent throws, a web
 * route page opens in InternalBrowser. The web route needs the current position, and a position
 * with a zero coordinate is treated as lost and reported with a toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;

public class MapNavigation {
    public static void navigate(Context context, double lat, double lon, String adress, double tarLat, double tarLon) {

        if (isAppInstalled(context, "com.autonavi.minimap")) {
            // Any exception from building or starting the app intent, such as no matching
            // activity, drops through to the web route.
            try {
                Intent intent = buildAmapIntent(adress, tarLat, tarLon);
                if (intent != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                navigateTo(context, lat, lon, adress, tarLat, tarLon);
            }
        } else {
            navigateTo(context, lat, lon, adress, tarLat, tarLon);
        }
    }

    public static void navigateTo(Context context, double slat, double slon, String adress, double tarlat, double tarlon) {
        // Either coordinate being exactly 0 counts as missing: lat 31.2 with lon 0 shows the toast
        // and opens nothing.
        if (!hasValidPosition(slat, slon)) {
            ToastHelper.showToastResource(context, R.string.sp_map_path_my_position_lost);
        } else {
            openWebRoute(context, slat, slon, adress, tarlat, tarlon);
        }

    }

    private static boolean hasValidPosition(double slat, double slon) {
        return slat != 0 && slon != 0;
    }

    private static boolean isAppInstalled(Context context, String packagename) {
        // Detects installation by asking the package manager for the package.
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent buildAmapIntent(String adress, double tarlat, double tarlon) {
        Intent intent;
        // Only the target point and the address go into this intent; setPackage restricts it to
        // the map app checked in navigate.
        intent = new Intent("android.intent.action.VIEW", Uri
                .parse("androidamap://viewMap?"
                        + "poiname=" + adress + "&lat=" + Double.toString(tarlat)
                        + "&lon=" + Double.toString(tarlon) + "&dev=0"));
        intent.setPackage("com.autonavi.minimap");
        return intent;
    }

    private static void openWebRoute(Context context, double slat, double slon, String adress, double tarlat, double tarlon) {
        String from = context.getString(R.string.sp_map_my_position);
        String to = adress;
        // The start point is labelled with the localized my-position string and the end point with
        // the address. %1$s to %6$s take the start lat, lon and label, then the target lat, lon
        // and label, in that order.
        String url = String.format("http://mo.amap.com/?from=%1$s,%2$s(%3$s)&to=%4$s,%5$s(%6$s)&type=0&opt=1&dev=0",
                Double.toString(slat), Double.toString(slon), from,
                Double.toString(tarlat), Double.toString(tarlon), to);
        String title = context.getString(R.string.sp_map_path_plan);
        InternalBrowserIntents.openBrowser(context, url, title);
    }
}
