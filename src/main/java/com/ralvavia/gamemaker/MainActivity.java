/*
 * On creation, sets itself as the shared activity and fills ApplicationContext with this game's
 * name, leaderboard and saved progress. It then builds the Play Games client, registers the match
 * manager with it, installs the game's phase screen and shows the home screen. onStart connects
 * the client each time the activity starts, and a return from the leaderboard lands back on the
 * home screen.
 */
package com.ralvavia.gamemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.skiller.examples.tictactoe.GameManager;
import com.solraria.verdadeoumentira.PnlImplementacaoTela;

/**
 * The start: configures this game in ApplicationContext and opens the home screen.
 */
public class MainActivity extends Activity {

	/**
	 * Request code of the leaderboard screen (PnlTelaInicial's btnPlacar).
	 */
	static final int REQUEST_PLACAR = 7777;

	/**
	 * Static handle that GameManager reads to reach the games client; set at the start of
	 * onCreate.
	 */
	public static MainActivity instance;
	public GoogleApiClient mGoogleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		ApplicationContext contexto = ApplicationContext.getInstance();
		// LayoutUtils reads the Activity when it loads, so this comes first.
		contexto.setActivityPrincipal(this);
		contexto.setMainActivity(this);

		contexto.setNomeJogo("Verdade ou Mentira");
		contexto.setFlagNomeJogo("Verdade ou Mentira");
		contexto.setPermiteMultiplayer(true);
		contexto.setLeaderBoardId("placar_verdade_ou_mentira");
		// Uses the same preferences file and key that PnlAbstractFase.terminar writes; the default
		// 0 means no level has been won yet.
		contexto.setNumLevelsLiberados(getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE)
				.getInt(PnlAbstractFase.CHAVE_LEVELS_LIBERADOS, 0));

		// The client must exist before the listener is registered with it, which is why it is
		// built first.
		connectGooglePlayServices();
		Games.TurnBasedMultiplayer.registerMatchUpdateListener(mGoogleApiClient, GameManager.getInstance());

		// The phase must be in the context before the home screen is used, because phase selection
		// and GameManager read it from there.
		contexto.setAbstractFase(PnlImplementacaoTela.getInstance(this));
		PnlTelaInicial.getInstance(this).show(true, false);
		PnlTelaInicial.getInstance(this).setTentarPublicarFace();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
	}

	/**
	 * Builds the games client when there is none; connecting is left to the caller.
	 */
	public void connectGooglePlayServices() {
		if (mGoogleApiClient == null) {
			mGoogleApiClient = new GoogleApiClient(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the leaderboard screen shows the home screen again, whatever the
		// resultCode.
		if (requestCode == REQUEST_PLACAR) {
			PnlTelaInicial.getInstance(this).show();
		}
	}
}
