/*
 * Declares a class with no members.
 */
package net.vellaro.ubang.utils;

public class GsonUtil {
}
