package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * Result of a payment status check. No code reads its fields, so none are declared.
 */
public class DataCloudPayResultInfo {
}
