/*
 * Holds one receiver mail string, set by the constructor and with no accessor.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyCheckShareMail {
    private String receiverMail;

    public BodyCheckShareMail(String receiverMail) {
        this.receiverMail = receiverMail;
    }
}
