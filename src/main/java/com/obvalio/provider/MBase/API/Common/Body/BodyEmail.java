/*
 * Request body carrying just one email address, in a field named email.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyEmail {
    public BodyEmail(String email) {
        this.email = email;
    }

    public String email;
}
