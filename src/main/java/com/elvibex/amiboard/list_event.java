/*
 * Bean mapped from each listing child: eventarray holds '#'-joined event titles and discArray
 * holds the matching descriptions.
 */
package com.elvibex.amiboard;

public class list_event {
    private String eventarray;

    public String getEventarray() {
        return eventarray;
    }

    public void setEventarray(String eventarray) {
        this.eventarray = eventarray;
    }

    public String getDiscArray() {
        return discArray;
    }

    public void setDiscArray(String discArray) {
        this.discArray = discArray;
    }

    private String discArray;

}
