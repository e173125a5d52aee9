/*
 * Read-only holder of a single label name; nothing but the name is kept.
 */
package net.vellaro.ubang.bean;

/**
 * A label offered by the system (systemlabel); picking one adds its name to the member's labels.
 */
public class SystemTag {
    private String name;

    public String getName() {
        return name;
    }
}
