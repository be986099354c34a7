/*
 * Builds Facebook posts and score submissions from the game's name and links held in
 * ApplicationContext. Both public methods log in through logar before publishing, so they share
 * one stored id.
 */
package com.ralvavia.gamemaker;

import android.os.Bundle;

import com.facebook.Facebook;

/**
 * Publishing on Facebook. The player logs in once; the id is kept in ApplicationContext.
 */
public class FacebookUtils {

	/**
	 * placarOnline true sends the score to the game's online scores; false posts it on the
	 * player's timeline.
	 */
	public static void publicarPontuacaoFacebook(boolean placarOnline, int pontos) {
		// logar logs in only while the context holds no id, so later publishes reuse the first id
		// without a new login.
		String idFacebook = logar();
		if (placarOnline) {
			Facebook.publishScore(idFacebook, pontos);
		} else {
			// Example: 150 points in a game named X gives the message "Fiz 150 pontos no X! Você
			// consegue mais?".
			Facebook.publishFeed(idFacebook, criarPost("Fiz " + pontos + " pontos no "
					+ ApplicationContext.getInstance().getNomeJogo() + "! Você consegue mais?"));
		}
	}

	/**
	 * The daily post, without a score.
	 */
	public static void publicarFace() {
		Facebook.publishFeed(logar(), criarPost("Estou jogando "
				+ ApplicationContext.getInstance().getNomeJogo() + ". Venha jogar também!"));
	}

	private static String logar() {
		ApplicationContext contexto = ApplicationContext.getInstance();
		if (contexto.getIdFacebook() == null) {
			contexto.setIdFacebook(Facebook.logIn(contexto.getActivityPrincipal()));
		}
		return contexto.getIdFacebook();
	}

	/**
	 * Every post carries the same four Bundle keys: the message varies by caller, while name, link
	 * and picture always come from the game's settings in the context.
	 */
	private static Bundle criarPost(String mensagem) {
		ApplicationContext contexto = ApplicationContext.getInstance();
		Bundle post = new Bundle();
		post.putString("message", mensagem);
		post.putString("name", contexto.getNomeJogo());
		post.putString("link", contexto.getUrlFacebook());
		post.putString("picture", contexto.getUrlImagemFacebbok());
		return post;
	}
}
