package com.meta.source.net.bean;

/**
 * The install channel: its id and its name, as read from the manifest meta-data.
 */
public class Channel {

    private String id;
    private String name;

    public Channel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
