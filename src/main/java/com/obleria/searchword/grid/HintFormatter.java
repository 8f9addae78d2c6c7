package com.obleria.searchword.grid;

/**
 * Masked words for the word list of mode 2: only the first letter shows.
 */
public class HintFormatter {

	/**
	 * The first letter followed by length - 1 fill characters, e.g. ('C', 4, '_') gives "C___".
	 */
	public String mask(char first, int length, char fill) {
		StringBuilder masked = new StringBuilder();
		masked.append(first);
		for (int i = 1; i < length; i++) {
			masked.append(fill);
		}
		return masked.toString();
	}
}
