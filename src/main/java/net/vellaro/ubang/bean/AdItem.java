/*
 * Read-only pair of strings per banner; the class has only the two getters and no setters.
 */
package net.vellaro.ubang.bean;

/**
 * One banner of the area ads: the image URL and the page opened when it is tapped.
 */
public class AdItem {
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
