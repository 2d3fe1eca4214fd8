/*
 * Builds a user-agent string from an app name and version plus the device's manufacturer, model
 * and Android release.
 */
package com.dormevio.zhiyue.android.api.remote;

import android.os.Build;

public class UserAgentBuilder
{
  public static String buildUserAgent(String name, String version)
  {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    String release = Build.VERSION.RELEASE;
    StringBuilder builder = new StringBuilder();
    builder.append(name).append(" ").append(version);
    // For example, ("app", "2.1") on maker M, model P1 and release 10 gives "app 2.1 (M,P1;
    // Android 10; Dn/M-P1)".
    builder.append(" (").append(manufacturer).append(",").append(model).append("; Android ").append(release).append("; Dn/").append(manufacturer).append("-").append(model).append(")");
    return builder.toString();
  }
}
