// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.exception;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

    public static ServiceException exception(String message) {
        return new ServiceException(message);
    }
}
