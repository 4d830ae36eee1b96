/*
 * Holds user profile fields as public members, with getName choosing a display name from them.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import android.text.TextUtils;

public class DataProfile {

    public String userId;
    public String tenantId;
    public String productLineId;
    public String firstName;
    public String lastName;
    public String industry;
    public String address;
    public String birthday;
    public int uid;
    public String username;
    public String country;
    public String province;
    public String city;
    public String nickname;
    public int sex;
    public String headPortrait;

    /**
     * Prefers nickname, then username, then uid as text, and skips empty strings just like null;
     * for example, nickname "" and username null with uid 42 give "42".
     */
    public String getName(){
        if(!TextUtils.isEmpty(nickname))return nickname;
        if(!TextUtils.isEmpty(username)) return username;
        return String.valueOf(uid);
    }
}
