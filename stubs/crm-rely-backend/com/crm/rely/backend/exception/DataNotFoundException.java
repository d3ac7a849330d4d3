// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.exception;

public class DataNotFoundException extends ServiceException {

    public DataNotFoundException(String message) {
        super(message);
    }
}
