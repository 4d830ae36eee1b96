package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Request body with the current and the new password, both as md5 digests.
 */
public class BodyChangePassword {
    private String oldPassword;
    private String newPassword;

    /**
     * Both arguments must already be md5 digests; nothing here hashes them.
     */
    public BodyChangePassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
