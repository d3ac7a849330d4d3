// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

public class ValidateUtil {

    /**
     * True when the text holds more than blanks.
     */
    public static boolean vStringNull(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
