/*
 * Base screen of a round. The constructor lays out the timer bar, the score text and two
 * multiplayer win counters. atualizarTela resets the round and starts a clock on the main thread,
 * and each tick checks the win and loss conditions until terminar stops it. Subclasses draw the
 * phase in atualizarImplementacaoFase and update the shared counters pontos, acertos and erros
 * while the round runs; the clock only reads them. A win records the level as won, both in
 * ApplicationContext and in the preferences file MainActivity loads at start.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

/**
 * Engine of a phase: holds the round's state, runs the clock and shows PnlConcluiuFase when the
 * round is won or lost. Each game extends it with its own screen.
 */
public abstract class PnlAbstractFase extends RelativeLayout {

	/**
	 * Preference key of the highest level won; MainActivity loads it at start.
	 */
	public static final String CHAVE_LEVELS_LIBERADOS = "levelsliberados";
	/**
	 * Clock tick in milliseconds.
	 */
	static final int INTERVALO_RELOGIO = 100;

	/**
	 * Time left in the round.
	 */
	public ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
	public TextView textPontos = new TextView(getContext());
	/**
	 * Wins of this player (1) and of the opponent (2), shown only in multiplayer.
	 */
	public TextView textVitoriasFace1 = new TextView(getContext());
	public TextView textVitoriasFace2 = new TextView(getContext());

	public int level = 1;
	public int mundo = 1;
	public int pontos;
	public int acertos;
	public int erros;
	/**
	 * Set by the game, from any thread, to win (completou) or lose (acabouTempo) the round at the
	 * next tick.
	 */
	public volatile boolean completou;
	public volatile boolean acabouTempo;
	/**
	 * Round length in milliseconds.
	 */
	public int tempoMaximo = 60000;
	/**
	 * Hits that win the round. Games that win by a count set it; by default no count wins.
	 */
	public int acertosNecessarios = Integer.MAX_VALUE;
	public ApplicationContext.GameMode gamemode = ApplicationContext.GameMode.UNDEFINED;
	public int vitoriasFace1;
	public int vitoriasFace2;
	public Bitmap mIcon1;
	public Bitmap mIcon2;
	public TurnBasedMatch mMatch;
	public int metaBigBurguer;

	/**
	 * Milliseconds since the round started; only the clock advances it, and atualizarTela resets
	 * it.
	 */
	int tempoDecorrido;
	PnlConcluiuFase pnlConcluiuFase;
	/**
	 * Bound to the main looper, so the clock runs on the UI thread whichever thread started the
	 * round.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable relogio = new Runnable() {
		@Override
		public void run() {
			// Time is counted per tick rather than read from a clock, so a tick that runs late
			// still adds only 100 ms.
			tempoDecorrido += INTERVALO_RELOGIO;
			// The max is set on every tick, so a tempoMaximo the game changes mid-round takes
			// effect. Example: a max of 60000 after 1500 ms shows 58500 left.
			progressBar.setMax(tempoMaximo);
			progressBar.setProgress(tempoMaximo - tempoDecorrido);
			atualizarTempo(tempoDecorrido / 1000);
			// Win is checked before loss, so a round won on the same tick that time runs out
			// counts as won.
			if (completou || acertos >= acertosNecessarios) {
				terminar(true);
			} else if (acabouTempo || tempoDecorrido >= tempoMaximo) {
				terminar(false);
			} else {
				// This is the only place the clock reschedules itself, so no tick is posted after
				// terminar.
				handler.postDelayed(this, INTERVALO_RELOGIO);
			}
		}
	};

	public PnlAbstractFase(Context context) {
		super(context);
		setLayoutParams(LayoutUtils.getLayoutFullScreen());
		setBackgroundColor(Color.rgb(16, 42, 92));

		progressBar.setLayoutParams(LayoutUtils.getRelativeLayout(480, 40, 0, 246));
		addView(progressBar);

		textPontos.setTextSize(LayoutUtils.getFonteEscalada(18));
		textPontos.setTextColor(Color.WHITE);
		textPontos.setLayoutParams(LayoutUtils.getRelativeLayout(120, 40, 180, 300));
		addView(textPontos);

		textVitoriasFace1.setLayoutParams(LayoutUtils.getRelativeLayout(60, 60, 20, 580));
		textVitoriasFace2.setLayoutParams(LayoutUtils.getRelativeLayout(60, 60, 400, 580));
		textVitoriasFace1.setBackgroundColor(Color.rgb(46, 125, 50));
		textVitoriasFace2.setBackgroundColor(Color.rgb(198, 40, 40));
		for (TextView text : new TextView[] { textVitoriasFace1, textVitoriasFace2 }) {
			text.setTextColor(Color.WHITE);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(LayoutUtils.getFonteEscalada(22));
			text.setVisibility(INVISIBLE);
			addView(text);
		}
	}

	/**
	 * Starts a round of that level: a panel still shown is removed, the round's state is reset,
	 * the game draws its phase and the clock starts.
	 */
	public void atualizarTela(int mundo, int level) {
		this.mundo = mundo;
		this.level = level;
		// The previous round's panel covers the phase, so it is removed before the new round
		// draws.
		if (pnlConcluiuFase != null) {
			removeView(pnlConcluiuFase);
			pnlConcluiuFase = null;
		}
		pontos = 0;
		acertos = 0;
		erros = 0;
		completou = false;
		acabouTempo = false;
		tempoDecorrido = 0;
		// The mode is read again each round, so the win counters follow whatever mode was set
		// before this call.
		gamemode = ApplicationContext.getInstance().getGameMode();
		textPontos.setText("" + pontos);
		int visibilidade = gamemode == ApplicationContext.GameMode.IS_MULTIPLAYER ? VISIBLE : INVISIBLE;
		textVitoriasFace1.setVisibility(visibilidade);
		textVitoriasFace2.setVisibility(visibilidade);
		textVitoriasFace1.setText("" + vitoriasFace1);
		textVitoriasFace2.setText("" + vitoriasFace2);
		// The game draws after the state is reset, so it sees zeroed counters and the new mundo
		// and level.
		atualizarImplementacaoFase();
		habilitarBotoes(true);
		// Removing any pending tick first keeps a single clock running when a new round starts
		// while the old one is still scheduled.
		handler.removeCallbacks(relogio);
		handler.postDelayed(relogio, INTERVALO_RELOGIO);
	}

	/**
	 * Plays the current level again.
	 */
	public void atualizarTela() {
		atualizarTela(mundo, level);
	}

	public void nextLevel() {
		// Example: from level 18, getMundo(19) is 2, so the next round is world 2, level 19.
		atualizarTela(LevelsValues.getMundo(level + 1), level + 1);
	}

	/**
	 * Ends the round and shows the panel. A win adds the coins of a match, keeps the level's
	 * score (after setWin has read the one before) and opens the next level.
	 */
	void terminar(boolean venceu) {
		// The clock is stopped first so no later tick can call terminar a second time.
		handler.removeCallbacks(relogio);
		habilitarBotoes(false);
		pnlConcluiuFase = new PnlConcluiuFase(getContext());
		addView(pnlConcluiuFase);
		if (!venceu) {
			pnlConcluiuFase.setLoose();
			return;
		}
		pnlConcluiuFase.setWin(level, pontos);
		ApplicationContext contexto = ApplicationContext.getInstance();
		// max keeps the highest level won: replaying level 3 after winning level 10 leaves 10.
		contexto.setNumLevelsLiberados(Math.max(contexto.getNumLevelsLiberados(), level));
		SharedPreferences preferences = getContext().getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE);
		// Coins default to 200 when none are stored. The per-level key holds this round's points
		// and is overwritten on each win. commit writes before returning.
		preferences.edit()
				.putInt("moedas", preferences.getInt("moedas", 200) + PnlTelaInicial.getInstance(getContext()).moedasPorPartida)
				.putInt("moedas" + level, pontos)
				.putInt(CHAVE_LEVELS_LIBERADOS, contexto.getNumLevelsLiberados())
				.commit();
	}

	/**
	 * Draws the phase for the level just set.
	 */
	public abstract void atualizarImplementacaoFase();

	public void renderizarImplementacaoFase() {
	}

	/**
	 * Called on each tick with the seconds gone.
	 */
	public void atualizarTempo(int tempo) {
	}

	public void habilitarBotoes(boolean habilitado) {
	}

	/**
	 * A move received from the multiplayer opponent.
	 */
	public void drawMoveMultiplayer(String mensagem) {
	}
}
