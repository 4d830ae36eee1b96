/*
 * Holds one email string in a public field, set by the constructor but open to reassignment.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyEmailVerify {

    public BodyEmailVerify(String email) {
        this.email = email;
    }

    public String email;
}
