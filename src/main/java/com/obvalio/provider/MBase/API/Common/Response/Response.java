/*
 * Generic wrapper holding either data or an error code and message, with a success check on the
 * code.
 */
package com.obvalio.provider.MBase.API.Common.Response;

import java.io.Serializable;

/**************************************************
 * 可以适配大部分请求结果
 **************************************************/
public class Response<T> implements Serializable
{
    private static final long serialVersionUID = 100000012L;

    public T      data;           // 解析后的信息内容
    public String stateCode;  // 失败返回的错误码
    public String stateMsg;   // 失败的错误信息

    public Response( String stateCode, String sateMsg )
    {
        this.stateCode = stateCode;
        this.stateMsg = sateMsg;
    }

    public Response( T data )
    {
        this.data = data;
    }

    /**
     * True only for stateCode "200" or "0"; null gives false, so an object built with the
     * data-only constructor reports false unless stateCode is assigned afterwards.
     */
    public boolean isSuccessResponse()
    {
        if ( stateCode == null ) return false;
        return stateCode.equals( "200" ) || stateCode.equals( "0" );
    }
}
