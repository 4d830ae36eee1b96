/*
 * Carries an access token, a refresh token and a token type as public strings, with no logic.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataRefreshToken {
    public String access_token;
    public String refresh_token;
    public String token_type;
}
