/*
 * Holds one mobile number in a public field set by the constructor.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyMobile {

    public BodyMobile(String mobile) {
        this.mobile = mobile;
    }

    public String mobile;
}
