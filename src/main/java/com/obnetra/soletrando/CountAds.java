package com.obnetra.soletrando;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the closed game screens in SharedPreferences, so an interstitial is due only on every
 * third one.
 */
public class CountAds {

	private static final String PREFS = "count_ads";
	private static final String CONTADOR = "contador";
	private static final int INTERVALO = 3;

	public static void incrementCounter(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putInt(CONTADOR, prefs.getInt(CONTADOR, 0) + 1).commit();
	}

	public static boolean isUpToShowAd(Context context) {
		int contador = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(CONTADOR, 0);
		return contador > 0 && contador % INTERVALO == 0;
	}
}
