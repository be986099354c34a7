/*
 * Lobby panel built once. Every getInstance call refreshes it from GameManager's current match,
 * showing whose turn it is and offering Continue only while a match exists. Both buttons hand
 * control to GameManager, which switches to the phase screen.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.ralvavia.memoryfruits.R;
import com.skiller.examples.tictactoe.GameManager;

/**
 * Multiplayer lobby: starts a new match or opens again the one in progress.
 */
public class PnlMultiplayer extends RelativeLayout {

	/**
	 * A single instance, built with the Context of the first call.
	 */
	private static PnlMultiplayer instance;
	TextView textStatus;
	TextView btnNovoJogo;
	TextView btnContinuar;

	/**
	 * Refreshes the match status on every call, as each call is the lobby being opened.
	 */
	public static PnlMultiplayer getInstance(Context context) {
		if (instance == null) {
			instance = new PnlMultiplayer(context);
		}
		instance.atualizarStatus();
		return instance;
	}

	private PnlMultiplayer(Context context) {
		super(context);
		setLayoutParams(LayoutUtils.getLayoutFullScreen());
		setBackgroundResource(R.drawable.inicial);

		addView(LayoutUtils.criarTexto(context, "Multiplayer", 26, 480, 80, 0, 100));
		textStatus = LayoutUtils.criarTexto(context, "", 18, 440, 100, 20, 200);
		addView(textStatus);

		btnNovoJogo = LayoutUtils.criarBotao(context, "Novo jogo", 280, 70, 100, 340);
		btnNovoJogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts a match and resets both win counters before opening it on the phase.
				GameManager.getInstance().novaPartida();
			}
		});
		addView(btnNovoJogo);

		btnContinuar = LayoutUtils.criarBotao(context, "Continuar partida", 280, 70, 100, 430);
		btnContinuar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the current match at click time; the button is visible only while
				// atualizarStatus found one.
				GameManager.getInstance().abrirPartida(GameManager.getInstance().getPartidaAtual());
			}
		});
		addView(btnContinuar);

		addView(LayoutUtils.criarBotaoVoltar(context, 600));
	}

	void atualizarStatus() {
		TurnBasedMatch partida = GameManager.getInstance().getPartidaAtual();
		// With no match, the status invites a challenge and Continue is hidden so it cannot open a
		// null match.
		if (partida == null) {
			textStatus.setText("Desafie um oponente para uma partida de perguntas!");
			btnContinuar.setVisibility(INVISIBLE);
		} else {
			String oponente = GameManager.getInstance().getOponenteName(partida);
			// isMinhaVez compares this player's participant id with the match's pending one; when
			// the opponent is pending, the text reads as waiting.
			textStatus.setText(GameManager.getInstance().isMinhaVez(partida) ? "Sua vez contra " + oponente + "!"
					: "Aguardando a vez de " + oponente + ".");
			btnContinuar.setVisibility(VISIBLE);
		}
	}
}
