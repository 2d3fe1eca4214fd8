// Replacement of the JSON array class that the APM agent ships under its own package
// (com.networkbench.com.google.gson): the members its ANR code calls, printing real JSON.
package com.networkbench.com.google.gson;

import java.util.ArrayList;
import java.util.List;

public class JsonArray {

    private final List<Object> elements = new ArrayList<Object>();

    public void add(String value) {
        elements.add(value);
    }

    public void add(Number value) {
        elements.add(value);
    }

    public void add(JsonArray value) {
        elements.add(value);
    }

    public int size() {
        return elements.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) sb.append(',');
            Object o = elements.get(i);
            if (o == null) {
                sb.append("null");
            } else if (o instanceof String) {
                quote((String) o, sb);
            } else {
                sb.append(o);
            }
        }
        return sb.append(']').toString();
    }

    private static void quote(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        sb.append('"');
    }
}
