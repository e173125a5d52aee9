/*
 * Holds the app's custom push-message permission name as a single string constant.
 */
package net.vellaro.ubang;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "net.vellaro.ubang.permission.JPUSH_MESSAGE";
    }
}
