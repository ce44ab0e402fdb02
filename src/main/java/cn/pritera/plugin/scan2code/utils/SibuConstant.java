package cn.pritera.plugin.scan2code.utils;

/**
 * REQUEST_SCAN_MODE and REQUEST_SCAN_TYPE are key names. The int constants after each are the
 * values meant for that key.
 */
public class SibuConstant {
    /**
     * scan mode key
     */
    public static final String REQUEST_SCAN_MODE = "ScanMode";
    // 所有方式
    public static final int REQUEST_SCAN_MODE_ALL_MODE = 0x300;

    /**
     * scan type key
     */
    public static final String REQUEST_SCAN_TYPE = "type";

    /**
     * normal type
     */
    public static final int REQUEST_SCAN_TYPE_COMMON = 0;
    /**
     * regist type
     */
    public static final int REQUEST_SCAN_TYPE_REGIST = 1;

}
