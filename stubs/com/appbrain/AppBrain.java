/* Stand-in for the AppBrain SDK, which no registry here serves as a jar: it shows no ad. */
package com.appbrain;

public class AppBrain {

	private static final AdService ADS = new AdService();

	public static AdService getAds() {
		return ADS;
	}
}
