/*
 * Keeps string constants for server and local network result codes, plus one shared static map
 * from code to message text. Callers fill the map through setCode, and getCodeMsg looks messages
 * up in it, returning an empty string when nothing matches.
 */
package com.obvalio.provider.MBase.API.RequestImpl;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class ResponseCode {
    public static final String CODE_SUCCESS_0 = "0";
    public static final String CODE_200 = "200";
    public static final String CODE_101000 = "101000";
    public static final String CODE_101002 = "101002";
    public static final String CODE_4011 = "4011";
    public static final String CODE_216003 = "216003";
    public static final String CODE_105001 = "105001";
    public static final String CODE_105006 = "105006";
    public static final String CODE_400 = "400";
    public static final String CODE_401 = "401";
    public static final String CODE_403 = "403";
    public static final String CODE_404 = "404";
    public static final String CODE_500 = "500";
    public static final String CODE_NO_NETWORK = "-100";
    public static final String CODE_CONNECT_TIMEOUT = "-102";
    public static final String CODE_NETWORK_ERROR = "-103";

    private static ResponseCode instance;
    static HashMap<String, String> codeMap = new HashMap<>();


    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ResponseCode getInstance() {
        if (instance == null) {
            instance = new ResponseCode();
        }

        return instance;
    }

    /**
     * Hands the shared map itself to the callback, so whatever it puts there is what getCodeMsg
     * later finds.
     */
    public static void setCode(ISetCodeCallback callback) {
        callback.setCodeMap(codeMap);
    }

    public static String getCodeMsg(Context context, String code) {
        String codeMsg;

        if (codeMap == null || codeMap.size() == 0) {
            codeMap = new HashMap<>();
        }

        codeMsg = codeMap.get(code);
        // An unmapped code or an empty stored message both come back as "" rather than null.
        if (TextUtils.isEmpty(codeMsg)) {
            codeMsg = "";
        }

        return codeMsg;
    }

    public interface ISetCodeCallback {
        void setCodeMap(HashMap<String, String> hashMap);
    }

}
