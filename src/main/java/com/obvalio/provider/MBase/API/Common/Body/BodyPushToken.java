/*
 * Holds one push token string, set only by the constructor because the field has no accessor.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyPushToken {

    public BodyPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * pushToken : 123
     */

    private String pushToken;
}
