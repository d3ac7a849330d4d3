// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

import java.math.BigInteger;

/**
 * A stamp is the parent's stamp followed by a two-digit number, e.g. 01, 0101, 0102.
 */
public class StampUtil {

    /**
     * The stamp after the one given: its last two digits plus one, e.g. 0109 gives 0110.
     */
    public static String getStamp(String stamp) {
        int last = stamp.length() - 2;
        return stamp.substring(0, last) + String.format("%02d", Integer.parseInt(stamp.substring(last)) + 1);
    }

    /**
     * True when stamp b comes after stamp a.
     */
    public static boolean compareStamp(String a, String b) {
        return new BigInteger(b).compareTo(new BigInteger(a)) > 0;
    }
}
