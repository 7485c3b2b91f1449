/*
 * Stand-in for Google Play Games leaderboards (not served by Maven Central). Submitted scores are
 * kept in this process, the best one for each leaderboard, and the leaderboards Intent carries them.
 * Submitting through a client that is not connected throws, as the service's client does.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

        private final Map<String, Long> bestScores = new HashMap<String, Long>();

        public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            if (!client.isConnected()) {
                throw new IllegalStateException("The client is not connected.");
            }
            Long best = bestScores.get(leaderboardId);
            if (best == null || best < score) {
                bestScores.put(leaderboardId, score);
            }
        }

        public synchronized Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
            for (Map.Entry<String, Long> entry : bestScores.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue().longValue());
            }
            return intent;
        }
    }
}
