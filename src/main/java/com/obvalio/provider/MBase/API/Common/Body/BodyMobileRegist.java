/*
 * Collects a mobile number, password and verify code from the caller and adds the product line id
 * from ParamsDefine, all kept in public fields that any code can reassign.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;

public class BodyMobileRegist {
    public BodyMobileRegist(String mobile, String password, String verifyCode) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
        this.productLineId = ParamsDefine.PRODUCT_LINE_ID;
    }

    public String mobile;
    public String password;
    public String verifyCode;
    public String productLineId;
}
