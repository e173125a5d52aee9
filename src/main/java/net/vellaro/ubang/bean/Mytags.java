/*
 * One member label plus a UI flag. Tags can be built in code through the setters. visibled starts
 * false, so a new tag shows no delete mark until edit mode sets it.
 */
package net.vellaro.ubang.bean;

/**
 * A label of a member ({"id", "labelname"} from mylabel). visibled is local only: it marks the
 * tags whose delete mark is shown while the card screen is in edit mode.
 */
public class Mytags {
    private String id;
    private String labelname;
    private boolean visibled;

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public boolean getVisibled() {
        return visibled;
    }

    public void setVisibled(boolean visibled) {
        this.visibled = visibled;
    }
}
