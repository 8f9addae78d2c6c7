package com.obleria.searchword.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Whether the consent page must be shown: the device is in a country of the European Union.
 */
public abstract class ConsentChecker {

	private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
			"FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI",
			"ES", "SE");

	/** The country of the SIM, else of the mobile network, else of the default locale. */
	public static boolean isConsentRequired(Context context) {
		String country = null;
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony != null) {
			country = telephony.getSimCountryIso();
			if (country == null || country.isEmpty()) {
				country = telephony.getNetworkCountryIso();
			}
		}
		if (country == null || country.isEmpty()) {
			country = Locale.getDefault().getCountry();
		}
		return EU_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
	}
}
