// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// logging calls (their arguments are stripped in the copied sources) do nothing.
package cn.jpush.android.util;

public class x {

    public static void b() {
    }

    public static void b(String tag, String msg) {
    }

    public static void c() {
    }

    public static void d() {
    }

    public static void e() {
    }

    public static void f() {
    }
}
