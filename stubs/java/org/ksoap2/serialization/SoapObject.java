/** Stand-in for ksoap2-android's SoapObject (org.ksoap2.serialization, not served). */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * The call of one SOAP operation, its namespace, name and properties in the order they were added.
 */
public class SoapObject {
    final String namespace;
    final String name;
    final List<String[]> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Keeps the value's text; ksoap2 keeps the object and its type.
     */
    public SoapObject addProperty(String name, Object value) {
        properties.add(new String[] {name, value == null ? null : value.toString()});
        return this;
    }
}
