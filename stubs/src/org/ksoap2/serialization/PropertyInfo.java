/*
 * Stand-in for the ksoap2 SOAP client (org.ksoap2), which no registry here serves: only the
 * members this app calls. See README.md, "Stand-ins".
 */
package org.ksoap2.serialization;

/** One named parameter of a SOAP call. */
public class PropertyInfo {

    public String name;
    public Object value;
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
