/* Stand-in for the Google Mobile Ads SDK, which no registry here serves as a jar: it loads and shows no ad. */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
	public static final AdSize FULL_BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
