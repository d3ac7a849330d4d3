// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.constant;

public enum EmailSendEnum {
    FORGET_PASSWORD
}
