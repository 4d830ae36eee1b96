/*
 * Holds a type, a unique id, a verify code and a new password as public strings, all set by the
 * constructor without checks.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyUpdatePassword {

    public BodyUpdatePassword(String type, String uniqueid, String verifyCode, String password) {
        this.type = type;
        this.uniqueid = uniqueid;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    public String type;
    public String uniqueid;
    public String verifyCode;
    public String password;
}
