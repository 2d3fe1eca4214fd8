// Stand-in for the device-risk SDK's settings (cn.zenbedex.android.shell.settings): the asset that
// would hold its core and the core's version.
package cn.zenbedex.android.shell.settings;

public final class Constants {

    public static final String CORE_NAME = "fmcore.dex";
    public static final String VERSION = "3.0.0";

    private Constants() {
    }
}
