/*
 * Stand-in for Facebook sign-in and publishing (a service that can't be had here): logging in
 * gives the player a Facebook id, and what is published is kept in memory, in order.
 */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Facebook {

	private static final List<Bundle> publicacoes = new ArrayList<Bundle>();
	private static final List<Integer> pontuacoes = new ArrayList<Integer>();
	private static int logins;

	private Facebook() {
	}

	/**
	 * Logs the player in and returns the player's Facebook id.
	 */
	public static String logIn(Context context) {
		logins++;
		return "100000000000001";
	}

	/**
	 * Publishes a post (message, name, link, picture) on the player's timeline.
	 */
	public static void publishFeed(String userId, Bundle post) {
		post.putString("from", userId);
		publicacoes.add(post);
	}

	/**
	 * Sends a score to the game's online scores.
	 */
	public static void publishScore(String userId, int score) {
		pontuacoes.add(score);
	}

	public static List<Bundle> getPublicacoes() {
		return publicacoes;
	}

	public static List<Integer> getPontuacoes() {
		return pontuacoes;
	}

	public static int getLogins() {
		return logins;
	}
}
