/** Stand-in for ksoap2-android's SoapPrimitive (org.ksoap2.serialization, not served). */
package org.ksoap2.serialization;

/**
 * The text of a simple result element.
 */
public class SoapPrimitive {
    private final String value;

    /**
     * Holds only text; ksoap2's also carries name and namespace.
     */
    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
