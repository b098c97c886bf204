/*
 * Holds one process-wide mutable list of cookie entries, created when the class loads.
 */
package com.torsazo.utils;

import java.util.ArrayList;
import java.util.List;

public final class CookieStore {
    public static List<CookieEntry> cookies;

    static {
        cookies = new ArrayList<CookieEntry>();
    }
}
