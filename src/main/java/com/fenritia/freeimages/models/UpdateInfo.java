/*
 * Mutable holder for update details: an int code, a forced-update flag, a flag for showing an
 * update screen, a what's-new text and an update link, each read and written through a plain
 * getter and setter with no checks.
 */
package com.fenritia.freeimages.models;

public class UpdateInfo {

    int code = 0;
    boolean forceUpdate = false;
    /**
     * Starts true while forceUpdate starts false, so an instance whose setters are never called
     * reports a screen to show but no forced update.
     */
    boolean showUpdateScreen = true;
    String whatsNew;
    String updateLink;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isShowUpdateScreen() {
        return showUpdateScreen;
    }

    public void setShowUpdateScreen(boolean showUpdateScreen) {
        this.showUpdateScreen = showUpdateScreen;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public void setUpdateLink(String updateLink) {
        this.updateLink = updateLink;
    }
}
