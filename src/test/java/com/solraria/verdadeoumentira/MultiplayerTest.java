/*
 * Plays turn-based multiplayer rounds through the UI against an opponent driven through
 * Games.TurnBasedMultiplayer: a new game is opened from the home screen, the local player answers,
 * and the message panel and the data sent with the turn are checked. Turn data is a UTF-8 string
 * "PERGUNTA=level|question index|ACERTOU or ERROU|participant|wins|participant|wins", read back
 * from mMatch by enviado. The opponent's moves are takeTurn calls naming p_1 as next, which reach
 * the app's listener once the main looper runs.
 */
package com.solraria.verdadeoumentira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.ralvavia.gamemaker.LayoutUtils;
import com.ralvavia.gamemaker.PnlMensagemMultiplayer;
import com.ralvavia.gamemaker.PnlMultiplayer;
import com.ralvavia.gamemaker.TesteBase;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class MultiplayerTest extends TesteBase {

	private PnlImplementacaoTela fase() {
		return PnlImplementacaoTela.getInstance(activity);
	}

	private PnlMensagemMultiplayer mensagem() {
		return PnlMensagemMultiplayer.getInstance(activity);
	}

	private String textoDaMensagem() {
		// The message counts only while its panel is attached to the phase; otherwise an empty
		// string is returned, so a waiting check keeps polling.
		return mensagem().getParent() == fase() ? ((TextView) campo(mensagem(), "texto")).getText().toString() : "";
	}

	/** Home -> Multiplayer -> Novo jogo. */
	private void novoJogo() {
		iniciar();
		clicar(campo(telaInicial(), "btnMultipl"));
		assertSame(PnlMultiplayer.getInstance(activity), LayoutUtils.getContentView());
		clicar(comTexto("Novo jogo"));
		assertSame(fase(), LayoutUtils.getContentView());
	}

	private void responder(boolean certo) {
		int correta = fase().perguntaSoreteada.getIndiceCorreta();
		// Same choice as in FaseTest: 3 - correta is the other alternative.
		clicar((certo ? correta : 3 - correta) == 1 ? fase().textAlternativa1 : fase().textAlternativa2);
		final String esperado = certo ? "=)\n\nParabéns!! Você acertou!!" : "=(\n\nQue pena!! Você errou!";
		// The result message appears asynchronously; it is waited for and then dismissed through
		// its clickable area before the next step.
		esperar(() -> textoDaMensagem().equals(esperado));
		clicar(mensagem().areaClicavel);
	}

	private String enviado() {
		// Every send must pass the turn to p_2, the opponent.
		assertEquals("p_2", fase().mMatch.getPendingParticipantId());
		return new String(fase().mMatch.getData(), StandardCharsets.UTF_8);
	}

	/** The opponent's move, taken through the stand-in as the other device would. */
	private void oponenteJoga(String movimento) {
		Games.TurnBasedMultiplayer.takeTurn(activity.mGoogleApiClient, fase().mMatch.getMatchId(),
				movimento.getBytes(StandardCharsets.UTF_8), "p_1");
		idle();
	}

	@Test
	public void umaRodadaCompleta() {
		novoJogo();
		assertFalse(fase().textPergunta.getText().toString().isEmpty());
		assertEquals(View.VISIBLE, fase().textVitoriasFace1.getVisibility());
		assertEquals(View.VISIBLE, fase().textVitoriasFace2.getVisibility());

		responder(true);
		// A right answer in a new game raises p_1's wins to 1 and sends the chosen level and
		// question index.
		assertEquals("PERGUNTA=" + fase().level + "|" + fase().indicePerguntaMultiplayer + "|ACERTOU|p_1|1|p_2|0", enviado());
		assertTrue(textoDaMensagem().startsWith("Pergunta enviada!"));
		clicar(mensagem().areaClicavel);
		// Dismissing the sent message returns to the multiplayer screen.
		assertSame(PnlMultiplayer.getInstance(activity), LayoutUtils.getContentView());
	}

	@Test
	public void aVezDoOponenteVoltaComAMesmaPergunta() {
		novoJogo();
		responder(true);
		clicar(mensagem().areaClicavel);

		// Opponent p_2 has 3 wins and local p_1 has 1, on level 5, question 2.
		oponenteJoga("PERGUNTA=5|2|ACERTOU|p_2|3|p_1|1");
		assertSame(fase(), LayoutUtils.getContentView());
		assertEquals("=)\nOponente acertou a pergunta!\n\nAgora é sua vez!!!", textoDaMensagem());
		// textVitoriasFace1 holds the local wins and textVitoriasFace2 the opponent's.
		assertEquals("1", fase().textVitoriasFace1.getText().toString());
		assertEquals("3", fase().textVitoriasFace2.getText().toString());
		String pergunta = new ControlePerguntas(5).getPerguntas().get(2).getTexto();
		assertEquals(pergunta, fase().textPergunta.getText().toString());
		clicar(mensagem().areaClicavel);
		// A skip keeps the question both sides share.
		clicar(FaseTest.botaoPular(fase()));
		assertEquals(pergunta, fase().textPergunta.getText().toString());

		// A received level goes back as -1: the opponent picks the next one.
		responder(true);
		// p_1 rises from 1 to 2 after the right answer, and p_2 keeps 3.
		assertEquals("PERGUNTA=-1|-1|ACERTOU|p_1|2|p_2|3", enviado());
	}

	@Test
	public void nivelMenosUmEscolheNivelEDevolve() {
		novoJogo();
		responder(true);
		clicar(mensagem().areaClicavel);

		oponenteJoga("PERGUNTA=-1|-1|ERROU|p_2|0|p_1|1");
		assertEquals("=(\nOponente errou a pergunta!\n\nAgora é sua vez!!!", textoDaMensagem());
		int level = fase().level;
		// The level picked here lies in 1 to 160 and outside 28 to 37.
		assertTrue(level >= 1 && level <= 160 && (level < 28 || level > 37));
		assertTrue(new ControlePerguntas(level).getPerguntas().get(fase().indicePerguntaMultiplayer).getTexto()
				.equals(fase().textPergunta.getText().toString()));
		clicar(mensagem().areaClicavel);
		responder(false);
		// A wrong answer credits the opponent: p_2 goes from 0 to 1 and p_1 keeps 1.
		assertEquals("PERGUNTA=" + level + "|" + fase().indicePerguntaMultiplayer + "|ERROU|p_1|1|p_2|1", enviado());
	}

	@Test
	public void erroContaParaOOponenteEEmpateUsaAFormaCurta() {
		novoJogo();
		responder(false);
		// The opponent is credited at once, as the count in textVitoriasFace2 shows.
		assertEquals("1", fase().textVitoriasFace2.getText().toString());
		assertEquals("PERGUNTA=" + fase().level + "|" + fase().indicePerguntaMultiplayer + "|ERROU|p_1|0|p_2|1", enviado());

		// With 0 and 0 as arguments, pedirPalavraEdica sends only the level and index.
		fase().pedirPalavraEdica(0, 0);
		assertEquals("PERGUNTA=" + fase().level + "|" + fase().indicePerguntaMultiplayer, enviado());
	}

	@Test
	public void partidaNaVezDoOponenteAguarda() {
		novoJogo();
		responder(true);
		clicar(mensagem().areaClicavel);
		// Once the turn has passed, the multiplayer screen lists the match as waiting; continuing
		// it shows a wait text in place of a question.
		assertTrue(textos().contains("Aguardando a vez de Oponente."));
		clicar(comTexto("Continuar partida"));
		assertSame(fase(), LayoutUtils.getContentView());
		assertEquals("Aguarde... Seu oponente está definindo a pergunta a ser adivinhada.",
				fase().textPergunta.getText().toString());
	}
}
