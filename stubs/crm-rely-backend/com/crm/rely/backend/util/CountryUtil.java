// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

public class CountryUtil {

    /**
     * True for a Chinese language code such as zh, zh_CN or cn.
     */
    public static boolean isCN(String lang) {
        return lang != null && (lang.toLowerCase().startsWith("zh") || lang.equalsIgnoreCase("cn"));
    }
}
