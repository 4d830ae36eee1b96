/*
 * Holds token fields as public strings, with one getter that supplies a fallback expiry value.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import android.text.TextUtils;

/**************************************************
 * 权限结果
 **************************************************/
public class DataAuth
{
    public String access_token;
    public String token_type;
    public String expires_in;   // 默认 7200
    public String scope;

    /**
     * Returns "7200" when expires_in is null or empty, else the stored string unchanged.
     */
    public String getExpires_in(){
      if(TextUtils.isEmpty(expires_in)){
          return "7200";
      }
      return expires_in;
    }
}
