/*
 * Singleton that listens for turn-based match updates and keeps the current match. Opening a
 * match, whether new, continued or received, stores it, switches the game to multiplayer and shows
 * the phase in a state chosen by whose turn it is and by the match data. Sending a move takes the
 * turn with the move text as UTF-8 bytes and hands it to the opponent. All Play Games calls go
 * through the client MainActivity holds, so MainActivity must have been created first.
 */
package com.skiller.examples.tictactoe;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.ralvavia.gamemaker.ApplicationContext;
import com.ralvavia.gamemaker.LayoutUtils;
import com.ralvavia.gamemaker.MainActivity;
import com.ralvavia.gamemaker.PnlAbstractFase;
import com.solraria.verdadeoumentira.PnlImplementacaoTela;

import java.nio.charset.StandardCharsets;

/**
 * Turn-based matches through Play Games: opens a match on the phase and sends this player's
 * moves to the opponent.
 */
public class GameManager implements OnTurnBasedMatchUpdateReceivedListener {

	private static GameManager instance;
	/**
	 * Null until a match is opened; PnlMultiplayer relies on that to hide Continue.
	 */
	private TurnBasedMatch partidaAtual;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	private GoogleApiClient getCliente() {
		return MainActivity.instance.mGoogleApiClient;
	}

	public TurnBasedMatch getPartidaAtual() {
		return partidaAtual;
	}

	/**
	 * This player's participant in the current match.
	 */
	public Participant getMyProfile() {
		return getParticipante(partidaAtual, true);
	}

	public Participant getOponente(TurnBasedMatch match) {
		return getParticipante(match, false);
	}

	public String getOponenteName(TurnBasedMatch match) {
		return getOponente(match).getDisplayName();
	}

	private Participant getParticipante(TurnBasedMatch match, boolean eu) {
		// Compares player ids, not participant ids. With eu true it returns this player's
		// participant; with false, the first participant who is someone else; with no match on
		// either, it returns null.
		String jogador = Games.Players.getCurrentPlayerId(getCliente());
		for (Participant participante : match.getParticipants()) {
			if (jogador.equals(participante.getPlayerId()) == eu) {
				return participante;
			}
		}
		return null;
	}

	public boolean isMinhaVez(TurnBasedMatch match) {
		// This player must be a participant, because a null lookup has no id to compare with the
		// pending one.
		return getParticipante(match, true).getParticipantId().equals(match.getPendingParticipantId());
	}

	/**
	 * Sends this player's move and passes the turn to the opponent. The points have already
	 * chosen the move's text (PnlImplementacaoTela.pedirPalavraEdica).
	 */
	public void handleMyMove(String data, int meusPontos, int pontosOponente) {
		// The match that takeTurn returns replaces the stored one, so the next move builds on the
		// latest state.
		partidaAtual = Games.TurnBasedMultiplayer.takeTurn(getCliente(), partidaAtual.getMatchId(),
				data.getBytes(StandardCharsets.UTF_8), getOponente(partidaAtual).getParticipantId());
	}

	public void novaPartida() {
		TurnBasedMatch partida = Games.TurnBasedMultiplayer.createMatch(getCliente());
		PnlAbstractFase fase = ApplicationContext.getInstance().getAbstractFase();
		// Win counters restart at 0 only for a new match; continuing or receiving a match keeps
		// them.
		fase.vitoriasFace1 = 0;
		fase.vitoriasFace2 = 0;
		abrirPartida(partida);
	}

	/**
	 * Shows the match on the phase: a new one asks for a question, a received turn plays its
	 * move, and while it is the opponent's turn the phase waits.
	 */
	public void abrirPartida(TurnBasedMatch match) {
		// Stored first, because getMyProfile and handleMyMove read partidaAtual.
		partidaAtual = match;
		ApplicationContext.getInstance().setGameMode(ApplicationContext.GameMode.IS_MULTIPLAYER);
		PnlImplementacaoTela fase = (PnlImplementacaoTela) ApplicationContext.getInstance().getAbstractFase();
		fase.mMatch = match;
		LayoutUtils.showScreen(fase);
		// Level -1: no question until the move says which.
		fase.atualizarTela(1, -1);
		// On the opponent's turn the phase waits. A match of ours with no data means this player
		// asks the first question. Otherwise the bytes are the opponent's move, decoded with the
		// same UTF-8 that handleMyMove encodes with.
		if (!isMinhaVez(match)) {
			fase.definirQuemResponde(false, 0, 0);
		} else if (match.getData() == null) {
			fase.drawMoveMultiplayer("PERGUNTA");
		} else {
			fase.drawMoveMultiplayer(new String(match.getData(), StandardCharsets.UTF_8));
		}
	}

	@Override
	public void onTurnBasedMatchReceived(TurnBasedMatch match) {
		// Each update received opens its match at once, replacing the current one.
		abrirPartida(match);
	}
}
