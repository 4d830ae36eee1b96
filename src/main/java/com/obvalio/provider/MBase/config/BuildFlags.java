package com.obvalio.provider.MBase.config;

/**
 * Flags of this build: the server profile the logs are filed under.
 */
public class BuildFlags {
    /**
     * A constant, so every log from this build is filed under "local".
     */
    private static final String PROFILE = "local";

    public static String getProfile() {
        return PROFILE;
    }
}
