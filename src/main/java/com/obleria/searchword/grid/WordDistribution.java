package com.obleria.searchword.grid;

/**
 * How many word slots WordGrid.placeWords makes for a board, by difficulty. density times the
 * number of cells gives the slot total; the shares split that total over the word sizes (small
 * 3-4 letters, medium 5-7, large 8-9, long 10-14). Boards of 6 to 8 rows use the two-size shares,
 * 9 and 10 the three-size shares and larger boards the four-size shares.
 *
 * Small boards are crowded: of the 13 or 14 slots on a 6x6 board about 8 find room, which keeps
 * the five words placeWords requires. Slots that find no room stay NO_DATA_FOUND and are not
 * listed, so the shares of the larger boards add up to less than 1, keeping their word lists
 * short enough for the two lines under the grid.
 */
public class WordDistribution {
	public double density;
	public double twoSizeSmall;
	public double twoSizeMedium;
	public double threeSizeSmall;
	public double threeSizeMedium;
	public double threeSizeLarge;
	public double fourSizeSmall;
	public double fourSizeMedium;
	public double fourSizeLarge;
	public double fourSizeLong;

	/**
	 * Mostly short words; easy boards run in four directions only.
	 */
	public void loadEasy() {
		density = 0.36;
		twoSizeSmall = 0.85;
		twoSizeMedium = 0.15;
		threeSizeSmall = 0.35;
		threeSizeMedium = 0.2;
		threeSizeLarge = 0.1;
		fourSizeSmall = 0.3;
		fourSizeMedium = 0.2;
		fourSizeLarge = 0.1;
		fourSizeLong = 0.05;
	}

	public void loadMedium() {
		density = 0.38;
		twoSizeSmall = 0.8;
		twoSizeMedium = 0.2;
		threeSizeSmall = 0.3;
		threeSizeMedium = 0.2;
		threeSizeLarge = 0.15;
		fourSizeSmall = 0.25;
		fourSizeMedium = 0.2;
		fourSizeLarge = 0.15;
		fourSizeLong = 0.1;
	}

	/**
	 * More and longer words, in all eight directions.
	 */
	public void loadHard() {
		density = 0.4;
		twoSizeSmall = 0.8;
		twoSizeMedium = 0.2;
		threeSizeSmall = 0.25;
		threeSizeMedium = 0.2;
		threeSizeLarge = 0.2;
		fourSizeSmall = 0.2;
		fourSizeMedium = 0.2;
		fourSizeLarge = 0.15;
		fourSizeLong = 0.15;
	}
}
