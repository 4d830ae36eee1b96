/*
 * Pairs a refresh token from the caller with the client id, secret and scope read from
 * ParamsDefine when the object is built, and a fixed grant type. Every field is public.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;

public class BodyRefreshToken {

    public String client_id = ParamsDefine.CLIENT_ID;
    public String client_secret = ParamsDefine.getClientSecret();
    public String scope = ParamsDefine.SCOPE;
    public String grant_type = "refresh_token";
    public String refresh_token;

    public BodyRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
