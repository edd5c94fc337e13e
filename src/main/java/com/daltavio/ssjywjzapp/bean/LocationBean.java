/*
 * Holds one Id and Name pair as strings. Each is null until its setter runs and is read back
 * unchanged.
 */
package com.daltavio.ssjywjzapp.bean;

public class LocationBean {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
