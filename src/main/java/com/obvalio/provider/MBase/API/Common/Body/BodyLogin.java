/*
 * Builds a login payload from a mobile number, password and device name, filling every other
 * public field itself: fixed grant and auth types, and the client, scope and product-line values
 * read from ParamsDefine.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;

public class BodyLogin {

    public BodyLogin(String mobile, String password, String deviceName) {
        this.mobile = mobile;
        this.password = password;
        this.auth_type = "mobile_password";
        this.deviceName = deviceName;
        this.product_line_id = ParamsDefine.PRODUCT_LINE_ID;
    }

    /**
     * These initializers run before the constructor body even though they are written after it, so
     * each new instance calls ParamsDefine.getClientSecret() once.
     */
    public String client_id = ParamsDefine.CLIENT_ID;
    public String client_secret = ParamsDefine.getClientSecret();
    public String scope = ParamsDefine.SCOPE;
    public String grant_type = "password";
    public String mobile;
    public String password;
    public String auth_type;
    public String deviceName;
    public String product_line_id;

}
