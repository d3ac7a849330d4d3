// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.constant;

public enum PrefixEnum {
    PREFIX_SYSTEM, PREFIX_SALE, PREFIX_ADMIN, PREFIX_FINANCE, PREFIX_MARKET, PREFIX_LEGAL_AFFAIRS, PREFIX_USER
}
