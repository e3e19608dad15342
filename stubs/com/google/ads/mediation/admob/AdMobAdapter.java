// Stand-in for the mobile ads SDK's network adapter; only its class names the extras of a request.
package com.google.ads.mediation.admob;

/**
 * The ad network whose request extras (e.g. non-personalized ads) a request carries.
 */
public class AdMobAdapter {
}
