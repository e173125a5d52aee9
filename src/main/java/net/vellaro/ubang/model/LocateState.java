/*
 * Three distinct int codes for a locating state, a success state and a failure state.
 */
package net.vellaro.ubang.model;

public class LocateState {

    public static final int LOCATING = 0x00006f;
    public static final int SUCCESS = 0x000378;
    public static final int FAILED = 0x00029a;
}
