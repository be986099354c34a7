/*
 * Plays the single-player true-or-false game through the UI: it opens phases from the home screen,
 * answers with the right or wrong alternative, moves the phase's clock and checks the result
 * panel, points, coins and unlocked phases. Private helpers read non-public fields with campo; an
 * example is the result panel pnlConcluiuFase, which is null until a phase ends. responder looks
 * up the right alternative of the current question, and vencer repeats it five times, waiting each
 * time for the score text. Questions come from ControlePerguntas by level, so several tests
 * compare the shown question with a level's list.
 */
package com.solraria.verdadeoumentira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ralvavia.gamemaker.ApplicationContext;
import com.ralvavia.gamemaker.LayoutUtils;
import com.ralvavia.gamemaker.PnlSelecaoFase;
import com.ralvavia.gamemaker.PnlTelaInicial;
import com.ralvavia.gamemaker.TesteBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FaseTest extends TesteBase {

	private PnlImplementacaoTela fase() {
		return PnlImplementacaoTela.getInstance(activity);
	}

	private View painel() {
		return campo(fase(), "pnlConcluiuFase");
	}

	private View doPainel(String nome) {
		return campo(painel(), nome);
	}

	private void jogar() {
		clicar(campo(telaInicial(), "btnPlay"));
	}

	/** Home -> Play -> Mundo 1 -> phase 1. */
	private void abrirFase1() {
		iniciar();
		jogar();
		clicar(comTexto("Mundo 1"));
		clicar(comTexto("1"));
		assertSame(fase(), LayoutUtils.getContentView());
	}

	private void responder(boolean certo) {
		int correta = fase().perguntaSoreteada.getIndiceCorreta();
		// getIndiceCorreta is 1 or 2, so 3 - correta is the other one: with correta 1, a wrong
		// answer clicks textAlternativa2.
		clicar((certo ? correta : 3 - correta) == 1 ? fase().textAlternativa1 : fase().textAlternativa2);
	}

	private void vencer() {
		for (int acertos = 1; acertos <= 5; acertos++) {
			responder(true);
			final String placar = acertos + " / 5";
			// The score text updates asynchronously; waiting for "k / 5" before the next answer
			// makes sure each one was counted.
			esperar(() -> placar.equals(fase().textPontos.getText().toString()));
		}
		// After the fifth answer the result panel appears only later, so it is waited for as well.
		esperar(() -> painel() != null);
	}

	/** The skip button: the phase's one clickable image. */
	static View botaoPular(PnlImplementacaoTela fase) {
		View pular = null;
		for (int i = 0; i < fase.getChildCount(); i++) {
			// Keeps the last matching child, so if several clickable images were present the last
			// one would be returned.
			if (fase.getChildAt(i) instanceof ImageView && fase.getChildAt(i).hasOnClickListeners()) {
				pular = fase.getChildAt(i);
			}
		}
		return pular;
	}

	private static boolean visivel(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	private static List<String> textosDoLevel(int level) {
		List<String> textos = new java.util.ArrayList<String>();
		for (PerguntaJogo pergunta : new ControlePerguntas(level).getPerguntas()) {
			textos.add(pergunta.getTexto());
		}
		return textos;
	}

	@Test
	public void cincoAcertosVencemAFase() {
		abrirFase1();
		// The first question shown must belong to level 1.
		assertTrue(textosDoLevel(1).contains(fase().textPergunta.getText().toString()));
		vencer();
		assertEquals("Level: Geografia 1", ((TextView) doPainel("textlevel")).getText().toString());
		// The panel's points text reaches 100 only after some looper time, so it is polled rather
		// than asserted once.
		esperar(() -> "100".equals(((TextView) doPainel("textPontos")).getText().toString()));
		assertTrue(visivel(doPainel("imgStar1")) && visivel(doPainel("imgStar2")) && visivel(doPainel("imgStar3")));
		assertTrue(EasyTracker.getInstance(activity).getEnviados().toString().contains("Venceu Fase 1"));

		clicar(doPainel("imgMenu"));
		assertSame(telaInicial(), LayoutUtils.getContentView());
		// 210 is the 200 shown on a fresh start plus 10 coins for the win.
		assertEquals("210", ((TextView) campo(telaInicial(), "moedas")).getText().toString());
		// The phase's 100 points are stored under "moedas1", that is moedas followed by the phase
		// number.
		assertEquals(100, activity.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE).getInt("moedas1", 0));
		jogar();
		clicar(comTexto("Mundo 1"));
		// Winning phase 1 unlocks phase 2 but not phase 3.
		assertTrue(comTexto("2").isEnabled());
		assertFalse(comTexto("3").isEnabled());
	}

	@Test
	public void respostaCertaContaUmaVez() throws Exception {
		abrirFase1();
		responder(true);
		responder(true);
		responder(false);
		// A right answer leaves pontos at 0, with progress shown in the count text instead, and
		// the second and third clicks count for nothing.
		assertEquals(0, fase().pontos);
		esperar(() -> "1 / 5".equals(fase().textPontos.getText().toString()));
		// Real time and a looper run give any late second increment the chance to show up, which
		// must not happen.
		Thread.sleep(300);
		idle();
		assertEquals("1 / 5", fase().textPontos.getText().toString());
	}

	@Test
	public void respostaErradaTiraPontosMostraExplicacaoEPerde() {
		abrirFase1();
		// "A capital da Austrália é Sydney." is a Mentira with an explanation.
		fase().perguntaSoreteada = new ControlePerguntas(1).getPerguntas().get(1);
		responder(false);
		// A wrong answer costs 10 points and shows the question's explanation as a toast.
		assertEquals(-10, fase().pontos);
		assertEquals("A capital da Austrália é Camberra.", ShadowToast.getTextOfLatestToast());
		responder(false);
		assertEquals("only the first answer counts", -10, fase().pontos);
		passar(1000);
		// After 1000 ms the result panel is still null; it appears only later.
		assertNull(painel());
		esperar(() -> painel() != null);
		// A lost phase shows retry, but neither next nor its points.
		assertFalse(visivel(doPainel("imgNext")));
		assertFalse(visivel(doPainel("textPontos")));
		assertTrue(visivel(doPainel("imgRetry")));

		// A Verdade without explanation: no toast.
		clicar(doPainel("imgRetry"));
		// After retry, level 1's first question is put in place; it is a Verdade with a null
		// explanation.
		fase().perguntaSoreteada = new ControlePerguntas(1).getPerguntas().get(0);
		int toasts = ShadowToast.shownToastCount();
		responder(false);
		// Same toast count as before, so no toast was shown.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void tempoEsgotadoPerde() {
		abrirFase1();
		// Shortens the limit to 1000 ms; the progress bar then tracks elapsed milliseconds, 500
		// after passar(500).
		fase().tempoMaximo = 1000;
		passar(500);
		assertEquals(500, fase().progressBar.getProgress());
		passar(400);
		// At 900 ms nothing has ended; by 1100 ms time is over and the lost panel, without next,
		// is shown.
		assertNull(painel());
		passar(200);
		assertFalse(visivel(doPainel("imgNext")));
	}

	@Test
	public void pularTrocaAPerguntaTresVezes() {
		abrirFase1();
		View pular = botaoPular(fase());
		// Three skips take the counter from 2 down to 0, each changing the question; a fourth
		// leaves both the question and the 0 as they were.
		for (int restantes = 2; restantes >= 0; restantes--) {
			String antes = fase().textPergunta.getText().toString();
			clicar(pular);
			assertNotEquals(antes, fase().textPergunta.getText().toString());
			assertEquals("" + restantes, fase().textPasso.getText().toString());
		}
		String antes = fase().textPergunta.getText().toString();
		clicar(pular);
		assertEquals(antes, fase().textPergunta.getText().toString());
		assertEquals("0", fase().textPasso.getText().toString());
	}

	@Test
	public void proximoRepetirEMenu() {
		abrirFase1();
		vencer();
		clicar(doPainel("imgNext"));
		// Next moves to level 2 and clears the panel.
		assertEquals(2, fase().level);
		assertNull(painel());
		assertTrue(textosDoLevel(2).contains(fase().textPergunta.getText().toString()));

		// Ending the time and running 100 ms brings up the panel whose retry and menu are clicked
		// below.
		fase().acabouTempo = true;
		passar(100);
		fase().pontos = 30;
		clicar(doPainel("imgRetry"));
		assertEquals(2, fase().level);
		assertNull(painel());
		// Retry stays on the same level, resets pontos from 30 to 0 and restores 3 skips.
		assertEquals(0, fase().pontos);
		assertEquals("3", fase().textPasso.getText().toString());

		fase().acabouTempo = true;
		passar(100);
		clicar(doPainel("imgMenu"));
		assertSame(telaInicial(), LayoutUtils.getContentView());
	}

	@Test
	public void rotasDoBotaoJogar() {
		iniciar();
		ApplicationContext.getInstance().setIdioma("EN");
		jogar();
		// With English chosen, Play still opens PnlSelecaoFase, listing Mundo 1.
		assertSame(PnlSelecaoFase.getInstance(activity), LayoutUtils.getContentView());
		assertTrue(textos().contains("Mundo 1"));

		ApplicationContext.getInstance().setIdioma("PT");
		ApplicationContext.getInstance().setPossuiCategorias(false);
		telaInicial().show();
		jogar();
		// Without categories Play also opens PnlSelecaoFase; with a single phase it opens level 1
		// directly.
		assertSame(PnlSelecaoFase.getInstance(activity), LayoutUtils.getContentView());

		ApplicationContext.getInstance().setPossuiFaseUnica(true);
		telaInicial().show();
		jogar();
		assertSame(fase(), LayoutUtils.getContentView());
		assertEquals(1, fase().level);
		assertTrue(textosDoLevel(1).contains(fase().textPergunta.getText().toString()));
	}

	@Test
	public void fasesTrancadasESemPerguntas() {
		// With 20 phases unlocked, 21, the first of Mundo 2, is open and 22 is locked.
		activityComProgresso(20);
		jogar();
		clicar(comTexto("Mundo 2"));
		assertTrue(comTexto("21").isEnabled());
		TextView trancada = comTexto("22");
		assertFalse(trancada.isEnabled());
		clicar(trancada);
		// Clicking a locked phase leaves the selection screen in place.
		assertSame(PnlSelecaoFase.getInstance(activity), LayoutUtils.getContentView());

		clicar(comTexto("21"));
		assertEquals(2, fase().mundo);
		assertTrue(textosDoLevel(21).contains(fase().textPergunta.getText().toString()));

		// With 163 as the second argument, atualizarTela leaves the phase for the home screen;
		// ControlePerguntas(163) has no questions, as perguntasDoArquivo checks.
		fase().atualizarTela(10, 163);
		assertSame(PnlTelaInicial.getInstance(activity), LayoutUtils.getContentView());
	}

	private void activityComProgresso(int liberados) {
		// Written before iniciar so the app finds the unlocked count when it starts.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE)
				.edit().putInt("levelsliberados", liberados).commit();
		iniciar();
	}

	@Test
	public void perguntasDoArquivo() {
		iniciar();
		for (int level = 1; level <= 160; level++) {
			// Levels 1 to 18 must have at least five questions and levels 19 to 160 at least one.
			assertTrue("level " + level, new ControlePerguntas(level).getPerguntas().size() >= (level <= 18 ? 5 : 1));
		}
		// Levels 0 and 163 give empty lists instead of failing.
		assertTrue(new ControlePerguntas(0).getPerguntas().isEmpty());
		assertTrue(new ControlePerguntas(163).getPerguntas().isEmpty());
		List<PerguntaJogo> level1 = new ControlePerguntas(1).getPerguntas();
		assertEquals(PerguntaJogo.VERDADE, level1.get(0).getIndiceCorreta());
		assertNull(level1.get(0).getRespostaTexto());
		assertEquals(PerguntaJogo.MENTIRA, level1.get(1).getIndiceCorreta());
		assertEquals("A capital da Austrália é Camberra.", level1.get(1).getRespostaTexto());
	}
}
