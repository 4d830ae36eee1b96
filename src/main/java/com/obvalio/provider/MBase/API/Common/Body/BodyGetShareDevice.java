/*
 * Holds one receiver id, set once by the constructor, with no getter or setter.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyGetShareDevice {
    private String receiverId;

    public BodyGetShareDevice(String receiverId) {
        this.receiverId = receiverId;
    }
}
