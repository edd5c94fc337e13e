/*
 * Immutable pair of an id for the service and a label for display, built once through the
 * constructor.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * An entry of a MaterialSpinner: the id sent to the service (value) and the name shown (text).
 */
public class SpinnerData {

    /**
     * Both fields are set only by the constructor, and null is accepted; toString then returns
     * null.
     */
    private final String value;
    private final String text;

    public SpinnerData(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    /** The spinner shows this. */
    @Override
    public String toString() {
        return text;
    }
}
