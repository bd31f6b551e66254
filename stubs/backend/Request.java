/*
 * Stand-in for the app's server (part of the backend stand-in): one HTTP request as the routes
 * read it.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    /** The route the request matched, e.g. "/detail_goods". */
    public final String route;
    /** What follows the route in the path, without the leading "/" (e.g. an id), or "". */
    public final String rest;
    /** Query string, form body, multipart text fields and a JSON body's top-level values. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart files: field name to content. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    /** The JSON body, when one was sent. */
    public JsonObject json;
    /** The logged-in user the Bearer token names, or null. */
    public JsonObject user;

    Request(String method, String route, String rest) {
        this.method = method;
        this.route = route;
        this.rest = rest;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** rest as an int id, or -1. */
    public int restId() {
        try {
            return Integer.parseInt(rest);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
