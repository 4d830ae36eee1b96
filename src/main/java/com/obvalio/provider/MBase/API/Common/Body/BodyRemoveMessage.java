/*
 * Holds the notice ids as a single String rather than a list, set by the constructor with no
 * accessor.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyRemoveMessage {
    /**
     * noticeIds : [1,2,3]
     */

    private String noticeIds;

    public BodyRemoveMessage(String noticeIds) {
        this.noticeIds = noticeIds;
    }

}
