/*
 * Stand-in for the ksoap2 SOAP client (org.ksoap2), which no registry here serves: only the
 * members this app calls. See README.md, "Stand-ins".
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Writes the request SoapObject as a SOAP 1.1 envelope and reads the reply body into a
 * SoapObject of SoapPrimitive values.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** As ASP.NET services expect: the parameters are qualified with the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first value of the reply, or null when the reply has none. */
    public Object getResponse() {
        SoapObject reply = (SoapObject) bodyIn;
        return reply == null || reply.getPropertyCount() == 0 ? null : reply.getPropertyInfo(0).value;
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append('"');
        if (encodingStyle != null) {
            xml.append(" v:encodingStyle=\"").append(escape(encodingStyle)).append('"');
        }
        xml.append("><v:Header /><v:Body>");
        String method = dotNet ? request.getName() : "n0:" + request.getName();
        xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            PropertyInfo property = request.getPropertyInfo(i);
            if (property.value == null) {
                xml.append('<').append(property.name).append(" i:nil=\"true\" />");
            } else {
                xml.append('<').append(property.name).append('>').append(escape(property.value.toString()))
                        .append("</").append(property.name).append('>');
            }
        }
        xml.append("</").append(method).append("></v:Body></v:Envelope>");
        return xml.toString();
    }

    /** Reads a namespace-aware parser positioned at the start of the reply document. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                    && "Body".equals(parser.getName())) {
                parser.nextTag();
                SoapObject reply = new SoapObject(parser.getNamespace(), parser.getName());
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    reply.addProperty(parser.getName(), new SoapPrimitive(parser.nextText()));
                }
                bodyIn = reply;
                return;
            }
        }
        throw new XmlPullParserException("The reply has no SOAP body");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
