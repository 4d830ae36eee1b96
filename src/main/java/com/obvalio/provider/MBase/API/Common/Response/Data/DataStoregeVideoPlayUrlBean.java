package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * Signed URL of a cloud video, used both to play and to download it.
 */
public class DataStoregeVideoPlayUrlBean {
    /**
     * Pass it on unchanged; editing a signed URL invalidates its signature.
     */
    private String signedUrl;

    public String getSignedUrl() {
        return signedUrl;
    }
}
