package cn.pritera.plugin.scan2code.zxing.utils;

/**
 * 扫码提示音；扫码页面只声明了这个类型的字段，并未创建
 */
public final class BeepManager {
}
