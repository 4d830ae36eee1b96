/*
 * Unchecked exception that carries a server state code alongside its message.
 */
package com.obvalio.commongroup.Utils.api;

public class ApiException extends RuntimeException {
    public String stateCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.stateCode = errorCode;
    }
}
