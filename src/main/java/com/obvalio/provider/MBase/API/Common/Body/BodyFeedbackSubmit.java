package com.obvalio.provider.MBase.API.Common.Body;

import java.util.List;

/**
 * Feedback body: the text, the phone details, the uploaded image URLs and the email field.
 */
public class BodyFeedbackSubmit {
    private String content;
    private String deviceInfo;
    private List<String> imgUrls;
    private String email;

    /**
     * The list is kept, not copied, so changes made to it before sending show in the body.
     */
    public BodyFeedbackSubmit(String content, String deviceInfo, List<String> imgUrls, String email) {
        this.content = content;
        this.deviceInfo = deviceInfo;
        this.imgUrls = imgUrls;
        this.email = email;
    }
}
