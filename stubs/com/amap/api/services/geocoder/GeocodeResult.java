// Stand-in for the AMap search SDK (com.amap.api.services): the answer to a forward geocoding query.
package com.amap.api.services.geocoder;

/**
 * Carries nothing here, unlike the SDK's result, which holds the geocoding query and the list of
 * addresses found.
 */
public class GeocodeResult {
}
