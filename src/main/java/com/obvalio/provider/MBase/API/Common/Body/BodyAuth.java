package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Client token body for the login path. Field names are snake_case as sent, like BodyLogin.
 */
public class BodyAuth {
    /**
     * Here the caller chooses grant_type; BodyEmailLogin always uses the password grant.
     */
    public BodyAuth(String client_id, String client_secret, String scope, String grant_type) {
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.scope = scope;
        this.grant_type = grant_type;
    }

    public String client_id;
    public String client_secret;
    public String scope;
    public String grant_type;
}
