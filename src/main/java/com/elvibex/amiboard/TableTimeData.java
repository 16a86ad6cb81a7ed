/*
 * Carries one batch's timetable as seven plain strings, one per weekday from Saturday to Friday,
 * with no parsing or checks: each getter returns what its setter stored, or null when that day was
 * never set.
 */
package com.elvibex.amiboard;

/**
 * Bean filled by Firebase from a batch node; the getter and setter names fix the keys read, one
 * '#'-joined day each.
 */
public class TableTimeData {
    private String saturday;
    private String sunday;
    private String monday;
    /**
     * Named tueday, not tuesday: through its getter and setter this is the key the node must use,
     * and the test's schedule database writes it with this spelling.
     */
    private String tueday;
    private String wednesday;
    /**
     * Likewise, thurday is the key for Thursday's entries.
     */
    private String thurday;
    private String friday;

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTueday() {
        return tueday;
    }

    public void setTueday(String tueday) {
        this.tueday = tueday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThurday() {
        return thurday;
    }

    public void setThurday(String thurday) {
        this.thurday = thurday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }
}
