/*
 * Holds static request settings: a fixed language, version and auth-type strings, per-environment
 * client credentials, and builders for common request parameter maps. setClientParam copies one
 * environment's id, secret, scope and product line into the mutable current fields.
 * getClientSecret and other callers then read those fields, so the environment must be chosen
 * before they are used.
 */
package com.obvalio.provider.MBase.API.RequestImpl;

import com.obvalio.commongroup.Utils.helper.DateUtils;
import com.obvalio.commongroup.Utils.helper.Md5Utils;
import com.obvalio.commongroup.Utils.helper.VersionUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamsDefine {

    public static final String LANGUAGE = "en";
    public static final String APP_VERSION = "010000";

    public static final String AUTH_TYPE_MOBILE = "mobile_password";
    public static final String AUTH_TYPE_EMAIL = "email_password";
    public static final String AUTH_TYPE_SCAN_CODE = "scan_code";
    public static final String GRANT_TYPE_CLIENT = "client_credentials";
    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    //一键登录渠道标识
    public final static String Login_Weixin = "B01B08";
    public final static String Login_QQ = "B01B07";
    public final static String Login_Sina = "B01B09";

    public static final String FORCE_UPDATE = "A101";
    public static final String HAVE_UPDATE = "A100";
    public static final String NO_UPDATE = "A102";

    public static final int MY_RESETPWD = 1001;
    public static final int MY_FORGETPWD = 1002;

    /**
     * Splits the six-digit version into three two-character parts, passes each through
     * VersionUtils.parsePart and joins them with dots. If any step throws, the raw six-digit
     * string is returned instead.
     */
    public static String getVersion() {
        String ver = "010000";
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(VersionUtils.parsePart(ver.substring(0, 2)))
                    .append(".")
                    .append(VersionUtils.parsePart(ver.substring(2, 4)))
                    .append(".")
                    .append(VersionUtils.parsePart(ver.substring(4, 6)));
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return ver;
        }
    }

    /**
     * Same split as getVersion but without parsing, so the parts keep their leading zeros:
     * "010000" becomes "01.00.00".
     */
    public static String getVersionOTA() {
        String ver = "010000";
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(ver.substring(0, 2))
                    .append(".")
                    .append(ver.substring(2, 4))
                    .append(".")
                    .append(ver.substring(4, 6));
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return ver;
        }
    }
    /**
     * Read from the system clock on each call, so every parameter map below carries the time at
     * which it was built.
     */
    public static String getTimeStamp() {
        return DateUtils.formatDateTimeCompact(System.currentTimeMillis());
    }

    /**产品线id**/
    public static String PRODUCT_LINE_ID = "YOUR_PRODUCT_LINE_ID";
    public static String PRODUCT_LINE_ID_DEV = "YOUR_PRODUCT_LINE_ID";
    public static String PRODUCT_LINE_ID_SIT = "YOUR_PRODUCT_LINE_ID";
    public static String PRODUCT_LINE_ID_PRO = "YOUR_PRODUCT_LINE_ID";
    public static String PRODUCT_LINE_ID_DEMO = "YOUR_PRODUCT_LINE_ID";

    /**客户端id**/
    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    public static String CLIENT_ID_DEV = "YOUR_CLIENT_ID";
    public static String CLIENT_ID_SIT = "YOUR_CLIENT_ID";
    public static String CLIENT_ID_PRO = "YOUR_CLIENT_ID";
    public static String CLIENT_ID_DEMO = "YOUR_CLIENT_ID";

    /**客户端秘钥**/
    public static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static String CLIENT_SECRET_DEV = "YOUR_CLIENT_SECRET";
    public static String CLIENT_SECRET_SIT = "YOUR_CLIENT_SECRET";
    public static String CLIENT_SECRET_PRO = "YOUR_CLIENT_SECRET";
    public static String CLIENT_SECRET_DEMO = "YOUR_CLIENT_SECRET";
    /**
     * Hashes whichever secret is current, so the result follows the last setClientParam call.
     */
    public static String getClientSecret() {
        return Md5Utils.md5(CLIENT_SECRET);
    }

    public static String SCOPE =  "all";
    public static String SCOPE_DEV = "all";
    public static String SCOPE_SIT = "all";
    public static String SCOPE_PRO = "all";
    public static String SCOPE_DEMO = "all";

    /**
     * Maps an environment code to its credential set. Codes 1000 and 1004 both select the DEMO
     * values, and any other code leaves the current fields untouched.
     */
    public static void setClientParam(int type) {
        switch (type) {
            case 1000:
                setClientParam(CLIENT_ID_DEMO, CLIENT_SECRET_DEMO, SCOPE_DEMO, PRODUCT_LINE_ID_DEMO);
                break;
            case 1001:
                setClientParam(CLIENT_ID_DEV, CLIENT_SECRET_DEV, SCOPE_DEV, PRODUCT_LINE_ID_DEV);
                break;
            case 1003:
                setClientParam(CLIENT_ID_SIT, CLIENT_SECRET_SIT, SCOPE_SIT, PRODUCT_LINE_ID_SIT);
                break;
            case 1004:
                setClientParam(CLIENT_ID_DEMO, CLIENT_SECRET_DEMO, SCOPE_DEMO, PRODUCT_LINE_ID_DEMO);
                break;
            case 1006:
                setClientParam(CLIENT_ID_PRO, CLIENT_SECRET_PRO, SCOPE_PRO, PRODUCT_LINE_ID_PRO);
                break;
        }

    }

    /**
     * Overwrites the four current fields that getClientSecret and callers of this class read.
     */
    public static void setClientParam(String clientId, String secret, String scope, String productLineId) {
        CLIENT_ID = clientId;
        CLIENT_SECRET = secret;
        SCOPE = scope;
        PRODUCT_LINE_ID = productLineId;
    }

    /**
     * Returns a new map on each call, so callers may add their own entries; this form carries only
     * timeStamp and lang.
     */
    public static Map<String, String> getRequestParamsAuth() {
        Map<String, String> allParams = new HashMap<>();

        allParams.put("timeStamp", getTimeStamp());
        allParams.put("lang", LANGUAGE);

        return allParams;
    }

    /**
     * Adds access_token to the same two entries. A null token is stored as a null value, since
     * HashMap accepts it.
     */
    public static Map<String, String> getRequestParamsAuth(String accessToken) {
        Map<String, String> allParams = new HashMap<>();

        allParams.put("access_token", accessToken);
        allParams.put("timeStamp", getTimeStamp());
        allParams.put("lang", LANGUAGE);

        return allParams;
    }

    /**
     * Builds the same three entries as getRequestParamsAuth(String), each call with its own map.
     */
    public static Map<String, String> getRequestParamsLogin(String accessToken) {
        Map<String, String> allParams = new HashMap<>();

        allParams.put("access_token", accessToken);
        allParams.put("timeStamp", getTimeStamp());
        allParams.put("lang", LANGUAGE);
        return allParams;
    }

}
