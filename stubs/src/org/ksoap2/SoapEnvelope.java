/*
 * Stand-in for the ksoap2 SOAP client (org.ksoap2), which no registry here serves: only the
 * members this app calls. See README.md, "Stand-ins".
 */
package org.ksoap2;

/** A SOAP 1.1 envelope: what goes out in the body and what came back. */
public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public int version;
    public Object bodyOut;
    public Object bodyIn;
    public String encodingStyle;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
