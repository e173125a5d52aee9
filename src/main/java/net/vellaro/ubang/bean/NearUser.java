/*
 * Read-only entry of the nearby-users list, with every field kept as a string as sent. Being
 * Serializable lets a single entry go into a Bundle or Intent as an extra. nikename is also
 * public, so it can be read without its getter.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;

/**
 * A user near the caller (nearUserSaid with page and sex). img is used directly as the image
 * URL; sex is "1" for men and "2" for women; distance is the plain number the list appends its
 * unit to.
 */
public class NearUser implements Serializable {
    private String id;
    private String img;
    public String nikename;
    private String sex;
    private String randomstatement;
    private String distance;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNikename() {
        return nikename;
    }

    public String getSex() {
        return sex;
    }

    public String getRandomstatement() {
        return randomstatement;
    }

    public String getDistance() {
        return distance;
    }
}
