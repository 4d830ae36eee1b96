/*
 * Email sign-up body with the address, password, verify code and names, plus the product line.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;

/**
 * Email registration body, the email counterpart of BodyMobileRegist.
 */
public class BodyEmailRegist {
    public BodyEmailRegist(String email, String password, String verifyCode, String lastName, String firstName) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
        this.lastName = lastName;
        this.firstName = firstName;
        // Always the fixed ParamsDefine product line; callers cannot choose it.
        this.productLineId = ParamsDefine.PRODUCT_LINE_ID;
    }

    public String email;
    public String password;
    public String verifyCode;
    public String lastName;
    public String firstName;
    public String productLineId;
}
