// Stand-in for the BaseOkHttp library: its global settings.
package com.kongzue.baseokhttp.util;

public class BaseOkHttp {
    /** true: each request and its answer are written to the log. */
    public static boolean DEBUGMODE = true;
}
