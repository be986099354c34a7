/*
 * Stand-in for a Google Play Games match participant (not served on Maven Central).
 */
package com.google.android.gms.games.multiplayer;

public class Participant {

	private final String participantId;
	private final String playerId;
	private final String displayName;

	/**
	 * Play Games' Participant is an interface; here it is built directly.
	 */
	public Participant(String participantId, String playerId, String displayName) {
		this.participantId = participantId;
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public String getParticipantId() {
		return participantId;
	}

	/**
	 * The player behind the participant; null for an automatch opponent.
	 */
	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}
}
