// Stand-in for the Google consent SDK's ConsentStatus (not served by any registry here).
package com.google.ads.consent;

/**
 * No PERSONALIZED value, unlike the consent SDK's enum.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED
}
