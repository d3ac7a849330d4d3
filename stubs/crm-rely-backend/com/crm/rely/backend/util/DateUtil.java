// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date operationMinute(Date date, int minutes) {
        return new Date(date.getTime() + minutes * 60000L);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String formatTime() {
        return formatTime(new Date());
    }
}
