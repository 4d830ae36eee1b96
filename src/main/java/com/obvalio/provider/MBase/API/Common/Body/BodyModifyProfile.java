package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Request body with the user's names, keyed as in DataProfile.
 */
public class BodyModifyProfile {
    /**
     * First name comes before last name here, the reverse of BodyEmailRegist.
     */
    public BodyModifyProfile(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String firstName;
    public String lastName;
}
