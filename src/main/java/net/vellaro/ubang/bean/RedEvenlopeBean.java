/*
 * Read-only: the envelope's two identifiers and the amount all stay strings, with no setters.
 * Being Serializable is what lets it go into an extra.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;

/**
 * The red envelope just created by sendRedEnvelope, handed to the pay screen as an extra. money
 * is the total to pay.
 */
public class RedEvenlopeBean implements Serializable {
    private String id;
    private String redId;
    private String money;

    public String getId() {
        return id;
    }

    public String getRedId() {
        return redId;
    }

    public String getMoney() {
        return money;
    }
}
