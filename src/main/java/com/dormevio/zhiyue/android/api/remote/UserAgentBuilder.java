package com.dormevio.zhiyue.android.api.remote;

import android.os.Build;

/**
 * Builds a User-Agent of the form "name version (maker,model; Android release; Dn/maker-model)".
 */
public class UserAgentBuilder
{
  public static String buildUserAgent(String paramString1, String paramString2)
  {
    String str1 = Build.MANUFACTURER;
    String str2 = Build.MODEL;
    String str3 = Build.VERSION.RELEASE;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(paramString1).append(" ").append(paramString2);
    // The maker and model appear twice, first comma-separated and then joined with "-" after
    // "Dn/". Values are not escaped.
    localStringBuilder.append(" (").append(str1).append(",").append(str2).append("; Android ").append(str3).append("; Dn/").append(str1).append("-").append(str2).append(")");
    return localStringBuilder.toString();
  }
}
