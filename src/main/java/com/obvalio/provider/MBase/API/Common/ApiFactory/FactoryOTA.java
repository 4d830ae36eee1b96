/*
 * Declares an empty class that has no fields or methods.
 */
package com.obvalio.provider.MBase.API.Common.ApiFactory;

public class FactoryOTA {
}
