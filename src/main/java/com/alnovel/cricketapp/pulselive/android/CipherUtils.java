// Stand-in: decodes nothing (the hidden addresses stay hidden); see the class comment.
package com.alnovel.cricketapp.pulselive.android;

/**
 * Stand-in: the real class decodes the promotion module's hidden addresses. This one decodes
 * nothing and returns what it is given, so AdRepository gets an address that is no URL and
 * answers as for any failed fetch.
 */
public class CipherUtils {
    public static String decode(String encoded) {
        return encoded;
    }
}
