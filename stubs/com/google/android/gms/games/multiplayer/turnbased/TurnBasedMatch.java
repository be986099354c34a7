/*
 * Stand-in for a Google Play Games turn-based match (not served on Maven Central): its
 * participants, the data of the last turn and whose turn it is.
 */
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.Arrays;
import java.util.List;

/**
 * Play Games' TurnBasedMatch is an interface; here it is built directly.
 */
public class TurnBasedMatch {

	private final String matchId;
	private final List<Participant> participants;
	private byte[] data;
	private String pendingParticipantId;

	/**
	 * The first participant moves first.
	 */
	public TurnBasedMatch(String matchId, Participant... participants) {
		this.matchId = matchId;
		this.participants = Arrays.asList(participants);
		this.pendingParticipantId = participants[0].getParticipantId();
	}

	public String getMatchId() {
		return matchId;
	}

	/**
	 * The data of the last turn; null before the first.
	 */
	public byte[] getData() {
		return data;
	}

	public List<Participant> getParticipants() {
		return participants;
	}

	public String getPendingParticipantId() {
		return pendingParticipantId;
	}

	public Participant getParticipant(String participantId) {
		for (Participant participant : participants) {
			if (participant.getParticipantId().equals(participantId)) {
				return participant;
			}
		}
		throw new IllegalStateException("Participante desconhecido: " + participantId);
	}

	/**
	 * Play Games advances turns through its client's takeTurn, not on the match.
	 */
	public void passarVez(byte[] data, String pendingParticipantId) {
		getParticipant(pendingParticipantId);
		this.data = data;
		this.pendingParticipantId = pendingParticipantId;
	}
}
