package com.obleria.searchword.grid;

import static org.junit.Assert.*;
import android.preference.PreferenceManager;
import com.obleria.searchword.util.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManyBoardsTmpTest {
	private static final int[] DX = {1, 0, 1, 1, -1, 0, -1, -1};
	private static final int[] DY = {0, 1, -1, 1, 0, -1, 1, -1};
	@Test
	public void many() {
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		String[] langs = {"en","es","it","de","fr","pt","nl","sv","pl","uk"};
		int n = 60;
		int bad = 0;
		StringBuilder out = new StringBuilder();
		for (String lang : langs) {
			AppSettings.setLanguage(lang);
			for (int d = 0; d <= 2; d++) for (int size = 6; size <= 10; size++) {
				int min = 99, sum = 0, slotsMax = 0;
				for (int b = 0; b < (size == 6 ? 3 * n : n); b++) {
					WordGrid g = new WordGrid(size, size, d, RuntimeEnvironment.getApplication());
					int words = 0;
					for (WordPlacement wp : g.getPlacedWords()) {
						if (wp.getWord().equals("NO_DATA_FOUND")) continue;
						words++;
						int x = wp.getStartX(), y = wp.getStartY();
						for (int i = 0; i < wp.getWord().length(); i++) {
							if (i > 0) { x += DX[wp.getDirection()]; y += DY[wp.getDirection()]; }
							if (!wp.getWord().substring(i, i + 1).equals(g.getCells()[y * size + x])) bad++;
						}
					}
					slotsMax = Math.max(slotsMax, g.getPlacedWords().size());
					min = Math.min(min, words); sum += words;
				}
				out.append(lang + " d" + d + " s" + size + " min " + min + " avg " + (sum / (double) (size == 6 ? 3 * n : n)) + " slots " + slotsMax + "\n");
			}
		}
		System.err.println(out);
		assertEquals(0, bad);
	}
}
