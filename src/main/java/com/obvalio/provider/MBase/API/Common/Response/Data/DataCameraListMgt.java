package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * Camera list for management. No code reads its fields, so none are declared.
 */
public class DataCameraListMgt {
}
