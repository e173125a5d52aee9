// Stand-in for the app maker's core library (com.hwcx.core): the app only declares a field of this
// type and never calls it, so it has no members.
package com.hwcx.core.utils;

public class LogcatHelper {
}
