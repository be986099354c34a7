/*
 * Stand-in for Google Play Games (not served on Maven Central): the signed-in player, leaderboards
 * and turn-based matches, kept in memory. There is no real opponent: a run plays the other side by
 * taking a turn that names the local player as next.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	private Games() {
	}

	public static final class Players {

		static final String JOGADOR_LOCAL = "jogador_local";

		public static String getCurrentPlayerId(GoogleApiClient client) {
			// The same fixed id for every client here, unlike Google Play Games, which gives the
			// signed-in player's id.
			return JOGADOR_LOCAL;
		}
	}

	public static final class Leaderboards {

		public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

		private static final Map<String, Long> melhores = new HashMap<String, Long>();

		/**
		 * Keeps the best score the leaderboard has had.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long melhor = melhores.get(leaderboardId);
			if (melhor == null || score > melhor) {
				melhores.put(leaderboardId, score);
			}
		}

		/**
		 * The best score submitted to a leaderboard, null when none was.
		 */
		public static Long getMelhorPontuacao(String leaderboardId) {
			return melhores.get(leaderboardId);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}

	public static final class TurnBasedMultiplayer {

		private static final Map<String, TurnBasedMatch> partidas = new HashMap<String, TurnBasedMatch>();
		private static OnTurnBasedMatchUpdateReceivedListener listener;

		public static void registerMatchUpdateListener(GoogleApiClient client,
				OnTurnBasedMatchUpdateReceivedListener matchListener) {
			listener = matchListener;
		}

		/**
		 * A match against one automatch opponent, with the local player to move first.
		 */
		public static TurnBasedMatch createMatch(GoogleApiClient client) {
			String id = "partida" + (partidas.size() + 1);
			Participant eu = new Participant("p_1", Players.getCurrentPlayerId(client), "Você");
			Participant oponente = new Participant("p_2", null, "Oponente");
			TurnBasedMatch partida = new TurnBasedMatch(id, eu, oponente);
			partidas.put(id, partida);
			return partida;
		}

		/**
		 * Stores the data and passes the turn; when it passes to the local player the listener is
		 * told, once the main looper runs.
		 */
		public static TurnBasedMatch takeTurn(GoogleApiClient client, String matchId, byte[] data,
				String pendingParticipantId) {
			// An unknown match id ends in a NullPointerException here, and the match comes back at
			// once, unlike Google Play Games, which returns a pending result that reports success
			// or failure.
			final TurnBasedMatch partida = partidas.get(matchId);
			partida.passarVez(data, pendingParticipantId);
			String jogador = partida.getParticipant(pendingParticipantId).getPlayerId();
			if (Players.getCurrentPlayerId(client).equals(jogador) && listener != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onTurnBasedMatchReceived(partida);
					}
				});
			}
			return partida;
		}
	}
}
