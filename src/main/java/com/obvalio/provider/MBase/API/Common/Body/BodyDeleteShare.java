package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Request body naming the receiver whose shares are all removed. Callers pass the receiver id.
 */
public class BodyDeleteShare {
    private String receiverId;

    /**
     * Takes the receiver id, not the receiver's mail or name.
     */
    public BodyDeleteShare(String receiverId) {
        this.receiverId = receiverId;
    }
}
