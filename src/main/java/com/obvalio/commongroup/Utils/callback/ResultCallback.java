package com.obvalio.commongroup.Utils.callback;

/**
 * Callback for the outcome of an asynchronous request.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    /**
     * Failures are reported as a code string plus a message rather than as an exception.
     */
    void onFailure(String code, String message);


}
