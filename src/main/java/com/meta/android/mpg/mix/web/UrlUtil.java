/*
 * Checks that a string is an absolute web URL before it is used for downloading.
 */
package com.meta.android.mpg.mix.web;

import java.net.URI;

public class UrlUtil {

    /**
     * True for an http or https URL with a host.
     */
    public static boolean isValidUrl(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
