package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * One speaker volume setting. No code reads its fields, so none are declared.
 */
public class DataCameraSpeakerVolumeBean {
}
