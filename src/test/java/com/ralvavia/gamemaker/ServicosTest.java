/*
 * Robolectric checks of the home screen's services. The leaderboard button submits coins and opens
 * the board only after the activity has idled; Facebook logs in once and publishes score and share
 * posts; the daily post goes out once per date; and the coin label opens PnlMaisMoedas. Each check
 * reads the fakes' counters before acting and compares them afterwards, so earlier calls do not
 * affect it.
 */
package com.ralvavia.gamemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.Facebook;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServicosTest extends TesteBase {

	@Test
	public void placarEnviaAsMoedasEAbreOPlacar() {
		// Created only: onStart has not connected the games client yet.
		activity = Robolectric.buildActivity(MainActivity.class).create().get();
		idle();
		String placar = ApplicationContext.getInstance().getLeaderBoardId();
		Long antes = Games.Leaderboards.getMelhorPontuacao(placar);
		telaInicial().btnPlacar.performClick();
		assertEquals(antes, Games.Leaderboards.getMelhorPontuacao(placar));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// After idle, the second click submits the 999999 coins written to the preferences and
		// opens the board with MainActivity's request code.
		idle();
		activity.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE).edit().putInt("moedas", 999999).commit();
		telaInicial().atualizarMoedas();
		clicar(telaInicial().btnPlacar);
		assertEquals(Long.valueOf(999999), Games.Leaderboards.getMelhorPontuacao(placar));
		ShadowActivity.IntentForResult aberto = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(7777, aberto.requestCode);
		assertEquals(placar, aberto.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

		// Another screen is shown first, so the final assertion proves that the result brings the
		// home screen back.
		LayoutUtils.showScreen(PnlMaisMoedas.getInstance(activity));
		shadowOf(activity).receiveResult(aberto.intent, Activity.RESULT_OK, null);
		idle();
		assertSame(telaInicial(), LayoutUtils.getContentView());
	}

	@Test
	public void facebookLogaUmaVezEPublica() {
		iniciar();
		ApplicationContext.getInstance().setFlagNomeJogo("Helicoptero");
		telaInicial().setNull();
		telaInicial().show();
		idle();
		// Logins are counted from here, so one made during iniciar is not included.
		int logins = Facebook.getLogins();

		clicar(telaInicial().onlineScore);
		// The first click logs in once and sends 200 as the score.
		assertEquals(Integer.valueOf(200), Facebook.getPontuacoes().get(Facebook.getPontuacoes().size() - 1));
		assertEquals(logins + 1, Facebook.getLogins());
		int pontuacoes = Facebook.getPontuacoes().size();
		clicar(telaInicial().onlineScore);
		assertEquals("sent only while no id is set", pontuacoes, Facebook.getPontuacoes().size());

		clicar(telaInicial().btnShareFacebook);
		String post = Facebook.getPublicacoes().get(Facebook.getPublicacoes().size() - 1).toString();
		assertTrue(post, post.contains("Fiz 200 pontos no Verdade ou Mentira"));
		assertTrue(post, post.contains("name=Verdade ou Mentira"));
		// Sharing reuses the stored id, so the login count stays the same, and the post carries
		// the score text and the game's name.
		assertEquals(logins + 1, Facebook.getLogins());
	}

	@Test
	public void publicacaoDiariaUmaVezPorDia() {
		iniciar();
		ApplicationContext.getInstance().setTentarPublicarFaceImediat(true);
		int publicacoes = Facebook.getPublicacoes().size();
		telaInicial().setTentarPublicarFace();
		assertEquals(publicacoes + 1, Facebook.getPublicacoes().size());
		// The daily post is the one without a score that FacebookUtils.publicarFace builds.
		assertTrue(Facebook.getPublicacoes().get(publicacoes).getString("message").contains("Estou jogando Verdade ou Mentira"));

		telaInicial().setNull();
		telaInicial().setTentarPublicarFace();
		assertEquals("the same day", publicacoes + 1, Facebook.getPublicacoes().size());

		SharedPreferences preferences = activity.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE);
		// The stored date is set to yesterday, in dd/MM/yyyy form (86400000 ms is one day), so the
		// next try sees a different date and posts again.
		preferences.edit().putString("ultimaPublicacaoFace",
				new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - 86400000L))).commit();
		telaInicial().setNull();
		telaInicial().setTentarPublicarFace();
		assertEquals("the next day", publicacoes + 2, Facebook.getPublicacoes().size());
	}

	@Test
	public void moedasAbremMaisMoedas() {
		iniciar();
		clicar(telaInicial().moedas);
		// getInstance returns the one panel, so assertSame checks that this is the screen shown;
		// the fresh app shows a total of 200 coins.
		assertSame(PnlMaisMoedas.getInstance(activity), LayoutUtils.getContentView());
		assertTrue(textos().contains("200 moedas"));
		clicar(comTexto("Voltar"));
		assertSame(telaInicial(), LayoutUtils.getContentView());
	}
}
