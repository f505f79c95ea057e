/*
 * Process-wide mutable static settings that other classes read and write directly.
 */
package com.melvinia.util;

public class AppConfig {
    public static boolean enableTrace = true;
    public static boolean debugLog = false;
    public static float touchSensitivity = 10f;
    public static boolean enableAnimation = true;
    /**
     * Copied from enableAnimation once, when the class loads; later changes to enableAnimation do
     * not carry over.
     */
    public static boolean useDepthTest = enableAnimation;
    public static long cacheTimeoutMillis = 60000; // 1 minute
    /**
     * Copied once at class load, so changing cacheTimeoutMillis later leaves this at its first
     * value.
     */
    public static long reloadIntervalMillis = cacheTimeoutMillis; // 1 minute
    public static String errorTag = "tag_error";
    public static String logTag = "tag_log";
}
