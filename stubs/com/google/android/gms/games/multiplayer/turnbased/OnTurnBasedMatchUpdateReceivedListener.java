/*
 * Stand-in for Google Play Games' turn listener (not served on Maven Central): told when a turn
 * passes to the local player.
 */
package com.google.android.gms.games.multiplayer.turnbased;

/**
 * Lacks Play Games' onTurnBasedMatchRemoved callback.
 */
public interface OnTurnBasedMatchUpdateReceivedListener {

	void onTurnBasedMatchReceived(TurnBasedMatch match);
}
