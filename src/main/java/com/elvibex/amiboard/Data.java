/*
 * Holds one event's title and description, mapped as a bean from the database's Events node by the
 * notification service.
 */
package com.elvibex.amiboard;

public class Data {
    private String event;
    private String event_discription;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent_discription() {
        return event_discription;
    }

    public void setEvent_discription(String event_discription) {
        this.event_discription = event_discription;
    }
}
