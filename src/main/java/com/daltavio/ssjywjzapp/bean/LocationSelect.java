/*
 * A read-only holder of a place's id, name and level as strings, set only by reflection.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * One place of a region list: id, name and its level.
 */
public class LocationSelect {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
