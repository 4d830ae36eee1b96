package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.io.Serializable;

/**
 * App update rule. upgradeMethod is ParamsDefine NO_UPDATE, HAVE_UPDATE or FORCE_UPDATE.
 * Serializable so the rule can be handed to the update dialog in an Intent.
 */
public class DataOTAApp implements Serializable {
    /**
     * Keep this value fixed; changing it makes rules serialized with the old value fail to read.
     */
    private static final long serialVersionUID = 100000013L;

    public String versionName;
    public String fileUrl;
    public String upgradeHints;
    /**
     * A String, which the update dialog compares with ParamsDefine.FORCE_UPDATE by equality.
     */
    public String upgradeMethod;
}
