/*
 * A plain holder filled by JSONHandler from the check answer; UpdateHelper reads appurl, verCode,
 * changeLog and updateTips. appname and verName have setters only, so nothing can read them back
 * through this class. verCode stays a String: isNewer trims and parses it, and an empty or
 * non-numeric value counts as not newer.
 */
package net.vellaro.ubang.update.pojo;

/**
 * The newest published version as the getapk check reports it. verCode is the versionCode as a
 * string; appurl is where the package is downloaded.
 */
public class UpdateInfo {
    private String appurl;
    private String appname;
    private String verCode;
    private String verName;
    private String changeLog;
    private String updateTips;

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }
}
