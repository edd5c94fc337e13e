/*
 * A read-only holder of a city's id, name and type as strings, set only by reflection because it
 * has no setters.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * One city of the region picker.
 */
public class City {
    private String city_id;
    private String city_name;
    private String type;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getType() {
        return type;
    }
}
