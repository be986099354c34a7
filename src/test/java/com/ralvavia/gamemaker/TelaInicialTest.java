/*
 * Drives the home screen through MainActivity and checks what a user sees and what its buttons do:
 * the coin count read from the "gtlmemorygame" preferences, the exit dialog, sharing to WhatsApp
 * for a one-time coin bonus, the row of buttons that open other games' store pages, and the ad
 * views. Each test calls iniciar first, which starts the activity and runs the main looper. It
 * then acts through clicar, so posted work settles before anything is asserted. Coins are checked
 * both in the preferences, through moedasSalvas, and on the screen's moedas text.
 */
package com.ralvavia.gamemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TelaInicialTest extends TesteBase {

	private int moedasSalvas() {
		// Returns -1 when the key was never written, which the share test uses to show that no
		// coins were granted.
		return activity.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE).getInt("moedas", -1);
	}

	@Test
	public void inicioMostraATelaInicialComAsMoedas() {
		iniciar();
		PnlTelaInicial tela = telaInicial();
		assertSame(tela, LayoutUtils.getContentView());
		// 200 is shown while the moedas key is still unset; the WhatsApp test builds on it,
		// expecting 200 + 500 = 700 after sharing.
		assertEquals("200", tela.moedas.getText().toString());
		for (View botao : new View[] { tela.btnPlay, tela.btnMultipl, tela.btnPlacar, tela.btnExit, tela.btnCompartilhar }) {
			assertSame(tela, botao.getParent());
			assertEquals(View.VISIBLE, botao.getVisibility());
		}

		// commit, not apply, so the value is on disk before show reads it again; idle then lets
		// any posted update reach the text view.
		activity.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE).edit().putInt("moedas", 350).commit();
		tela.show();
		idle();
		assertEquals("350", tela.moedas.getText().toString());
	}

	@Test
	public void sairPerguntaENaoFecha() {
		iniciar();
		clicar(telaInicial().btnExit);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		assertEquals("Sair", shadowOf(dialogo).getTitle().toString());
		assertEquals("Deseja sair?", shadowOf(dialogo).getMessage().toString());
		assertEquals("Sim", dialogo.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Não", dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		clicar(dialogo.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(dialogo.isShowing());
		// Choosing Não only dismisses the dialog: the activity keeps running and the home screen
		// stays as content view.
		assertFalse(activity.isFinishing());
		assertSame(telaInicial(), LayoutUtils.getContentView());
	}

	@Test
	public void compartilharSemWhatsAppAvisaENaoDaMoedas() {
		iniciar();
		clicar(telaInicial().btnCompartilhar);
		assertTrue(textos().contains("Compartilhe com seus amigos ou grupos de Whatsapp e receba mais 500 moedas!"));
		clicar(PnlMensagem.getInstance().botaoOk);
		// With no WhatsApp package installed, sharing stops at a toast, starts no activity and
		// leaves moedas unset (-1).
		assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(-1, moedasSalvas());
	}

	@Test
	public void compartilharNoWhatsAppDa500MoedasUmaVez() {
		iniciar();
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		whatsapp.applicationInfo = new ApplicationInfo();
		whatsapp.applicationInfo.packageName = "com.whatsapp";
		// Registers com.whatsapp with Robolectric's package manager so the share path finds it
		// installed.
		shadowOf(activity.getPackageManager()).installPackage(whatsapp);

		// Two rounds: the second must still leave 700, which shows the 500-coin bonus is granted
		// only once.
		for (int vez = 0; vez < 2; vez++) {
			clicar(telaInicial().btnCompartilhar);
			clicar(PnlMensagem.getInstance().botaoOk);
			// getNextStartedActivity consumes the started intent, so each round sees only its own
			// chooser.
			Intent escolha = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
			// The chooser carries the actual send intent in EXTRA_INTENT.
			Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, envio.getAction());
			assertEquals("com.whatsapp", envio.getPackage());
			assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.solraria.verdadeoumentira"));
			assertEquals(700, moedasSalvas());
			assertEquals("700", telaInicial().moedas.getText().toString());
		}
	}

	private static RelativeLayout.LayoutParams margens(View botao) {
		return (RelativeLayout.LayoutParams) botao.getLayoutParams();
	}

	@Test
	public void maisJogosAbremALojaDeCadaJogo() {
		iniciar();
		List<View> botoes = new ArrayList<View>();
		// Scaled with the app's own LayoutUtils, so it matches the buttons' topMargin on the
		// configured screen.
		int topo = LayoutUtils.getAlturaEscalada(146);
		// The buttons come from the app's own threads, so this polls until four ImageButtons sit
		// at that top margin and three promoted URLs are listed; clearing the list first keeps
		// buttons from being counted twice across polls.
		esperar(() -> {
			botoes.clear();
			for (int i = 0; i < telaInicial().getChildCount(); i++) {
				View filho = telaInicial().getChildAt(i);
				if (filho instanceof ImageButton && margens(filho).topMargin == topo) {
					botoes.add(filho);
				}
			}
			return botoes.size() == 4 && telaInicial().urlsAppsPromovidosAtual.size() == 3;
		});
		// The first button and the other three are posted from two threads, so their child order
		// varies; the user sees them by left margin.
		botoes.sort(Comparator.comparingInt(botao -> margens(botao).leftMargin));
		List<String> abertos = new ArrayList<String>();
		for (View botao : botoes) {
			clicar(botao);
			Intent loja = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, loja.getAction());
			abertos.add(loja.getData().toString());
		}
		assertEquals(Arrays.asList("market://details?id=com.makerapp.advinheamusica",
				"market://details?id=com.solraria.logoquiz", "market://details?id=br.com.solraria.imagenspalavra",
				"market://details?id=com.solraria.sabeounaosabe"), abertos);
		// The tracker keeps every hit it is sent, so the click on the second button must be found
		// among them.
		assertTrue(EasyTracker.getInstance(activity).getEnviados().toString().contains("Clicou Mais Jogos com.solraria.logoquiz"));
	}

	@Test
	public void anunciosPassamPelosStandIns() {
		iniciar();
		PnlTelaInicial tela = telaInicial();
		assertNotNull(tela.adView.getParent());
		tela.exibirAnuncio();
		tela.carregarPopup();
		// InterstitialAd never reports loaded, and after both calls the home screen must still be
		// the content view.
		assertFalse(tela.interstitial.isLoaded());
		assertSame(tela, LayoutUtils.getContentView());

		// A popup id with the video id still "pendente" builds no video interstitial.
		ApplicationContext.getInstance().setIdAdMobPopup("popup");
		// The screen obtained after setNull is the one checked, so exibirAnuncio runs with the
		// popup id just set.
		tela.setNull();
		telaInicial().exibirAnuncio();
		assertNull(telaInicial().interstitialVideo);
	}
}
