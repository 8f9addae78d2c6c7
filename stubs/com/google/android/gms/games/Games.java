// Stand-in for Google Play Games services' Games entry point: a plain stand-in with no server behind it.
// Unlocked achievements and submitted scores are kept here (Achievements.unlocked(),
// Leaderboards.scores()); the intents name the stand-in's screens by action.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	private Games() {
	}

	public static final class Achievements {
		public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
		private static final Set<String> UNLOCKED = new LinkedHashSet<>();

		private Achievements() {
		}

		public static void unlock(GoogleApiClient client, String id) {
			UNLOCKED.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(SHOW_ACHIEVEMENTS);
		}

		/** The ids unlocked so far, in order (tests may clear it). */
		public static Set<String> unlocked() {
			return UNLOCKED;
		}
	}

	public static final class Leaderboards {
		public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.EXTRA_LEADERBOARD_ID";
		private static final Map<String, Long> SCORES = new LinkedHashMap<>();

		private Leaderboards() {
		}

		/** Keeps the last score submitted to each leaderboard. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SCORES.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		/** Leaderboard id to last submitted score (tests may clear it). */
		public static Map<String, Long> scores() {
			return SCORES;
		}
	}
}
