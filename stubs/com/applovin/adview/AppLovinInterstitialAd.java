/* Stand-in for the AppLovin SDK, which no registry here serves as a jar: it has no ad. */
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {

	public static boolean isAdReadyToDisplay(Context context) {
		return false;
	}

	public static void show(Context context) {
	}
}
