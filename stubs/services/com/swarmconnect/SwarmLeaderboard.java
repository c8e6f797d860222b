// Stand-in for the leaderboard service's SDK, which can't be had here: it keeps the scores
// submitted to each leaderboard in memory and logs each call.
package com.swarmconnect;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwarmLeaderboard {

	/** Scores submitted, by leaderboard id. */
	public static final Map<Integer, List<Integer>> scores = new HashMap<Integer, List<Integer>>();

	public static void submitScoreAndShowLeaderboard(int leaderboardId, int score) {
		if (!scores.containsKey(leaderboardId))
			scores.put(leaderboardId, new ArrayList<Integer>());
		scores.get(leaderboardId).add(score);
		Log.i("Swarm", "submitScoreAndShowLeaderboard " + leaderboardId + " " + score);
	}
}
