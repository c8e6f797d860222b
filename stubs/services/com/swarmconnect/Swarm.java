// Stand-in for the leaderboard service's SDK, which can't be had here: it contacts nothing and
// logs each call.
package com.swarmconnect;

import android.app.Activity;
import android.util.Log;

public class Swarm {

	public static void init(Activity activity, int appId, String appAuth) {
		Log.i("Swarm", "init " + appId);
	}

	public static void showLeaderboards() {
		Log.i("Swarm", "showLeaderboards " + SwarmLeaderboard.scores);
	}
}
