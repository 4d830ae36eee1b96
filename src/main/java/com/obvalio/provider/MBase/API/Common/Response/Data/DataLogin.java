/*
 * Public-field holder for login values; only access_token is set at construction, and the rest
 * stay null until assigned directly.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

/**************************************************
 * 登录信息
 **************************************************/
public class DataLogin
{
   public String access_token;
   public String refresh_token;
   public String userid;
   public String expires_in;
   public String token_type;
   public String scope;
   public String username;
   public String nickname;
   public String avatar;

    public DataLogin( String access_token )
    {
        this.access_token = access_token;
    }
}
