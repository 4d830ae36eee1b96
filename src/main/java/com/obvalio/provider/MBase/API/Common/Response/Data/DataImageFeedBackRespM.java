package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * Result of one feedback image upload: the URL of the stored image.
 */
public class DataImageFeedBackRespM {
    /**
     * Stays null unless the reply fills it; there is no setter.
     */
    private String imageUri;

    public String getImageUri() {
        return imageUri;
    }
}
