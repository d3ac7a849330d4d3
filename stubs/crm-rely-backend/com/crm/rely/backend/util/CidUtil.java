// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

import java.util.concurrent.ThreadLocalRandom;

public class CidUtil {

    /**
     * A new eight-digit CRM id.
     */
    public static Integer getCid() {
        return ThreadLocalRandom.current().nextInt(10000000, 100000000);
    }
}
