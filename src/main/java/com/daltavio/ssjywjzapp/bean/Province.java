/*
 * Read-only holder for one province's id, name and type. With no setters or constructor arguments,
 * its fields can only be filled reflectively.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * One province of the region picker.
 */
public class Province {
    private String province_id;
    private String province_name;
    private String type;

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getType() {
        return type;
    }
}
