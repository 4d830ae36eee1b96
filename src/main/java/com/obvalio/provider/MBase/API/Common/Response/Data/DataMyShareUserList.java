/*
 * Holds the reply that lists share receivers, one InviteListBean per user with id, mail and name,
 * all read only through getters.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

/**
 * The users the current user shares devices with.
 */
public class DataMyShareUserList {
    private List<InviteListBean> inviteList;

    /**
     * Returns the field itself, which is null if nothing filled it.
     */
    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public static class InviteListBean {
        private String receiverId;
        private String receiverMail;
        private String receiverName;

        public String getReceiverId() {
            return receiverId;
        }

        public String getReceiverMail() {
            return receiverMail;
        }

        public String getReceiverName() {
            return receiverName;
        }
    }
}
