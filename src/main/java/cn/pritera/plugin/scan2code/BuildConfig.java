package cn.pritera.plugin.scan2code;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean isTest = false;
    public static final String APPLICATION_ID = "cn.pritera.plugin.scan2code";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "onLine";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String PluginVersionCode = "1.2";
    public static final String SDKVersionCode = "3.22";
    public static final String releaseTime = "2018/04/04 14:37:03";
}
