// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// logging calls (their arguments are stripped in the copied sources) do nothing.
package cn.jpush.android.util;

public class Logger {

    public static void verbose() {
    }

    public static void debug() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void logException() {
    }
}
