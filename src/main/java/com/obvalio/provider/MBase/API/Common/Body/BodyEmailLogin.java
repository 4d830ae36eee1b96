/*
 * Email password login body: client fields preset from ParamsDefine, the user's credentials and
 * device, and a fixed email auth type and product line.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;

/**
 * Email password login body, the email counterpart of BodyLogin.
 */
public class BodyEmailLogin {
    /**
     * Field initializers run before this body, so the client fields are already set; auth_type and
     * product_line_id always take the ParamsDefine values.
     */
    public BodyEmailLogin(String email, String password, String deviceName, String macId, boolean rememberMe) {
        this.email = email;
        this.password = password;
        this.auth_type = ParamsDefine.AUTH_TYPE_EMAIL;
        this.deviceName = deviceName;
        this.macId = macId;
        this.rememberMe = rememberMe;
        this.product_line_id = ParamsDefine.PRODUCT_LINE_ID;
    }

    public String client_id = ParamsDefine.CLIENT_ID;
    public String client_secret = ParamsDefine.getClientSecret();
    public String scope = ParamsDefine.SCOPE;
    public String grant_type = ParamsDefine.GRANT_TYPE_PASSWORD;
    public String email;
    public String password;
    public String auth_type;
    public String deviceName;
    public String macId;
    public boolean rememberMe;
    public String product_line_id;
}
