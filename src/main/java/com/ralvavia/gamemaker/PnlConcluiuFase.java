/*
 * Builds a full-screen overlay that reports how a level ended, with a background, title image,
 * menu, next and retry buttons, three stars, a score text and a level text, placed at fixed
 * coordinates with a separate landscape set. The views are created once, and setWin or setLoose
 * then reconfigures the same children each time the panel is reused. Both can show an ad on a 10
 * in 100 chance. setWin reads the "gtlmemorygame" preferences to decide whether to count the score
 * up on a background thread and reveal stars. The buttons hand control to PnlTelaInicial or to the
 * current phase held by ApplicationContext.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.ralvavia.memoryfruits.R;

import java.util.Locale;
import java.util.Random;

/**
 * Every child is added in the constructor, and the two set methods only toggle visibility, text
 * and backgrounds on these same views.
 */
public class PnlConcluiuFase extends RelativeLayout {

	/**
	 * These initializers can call getContext() because Java runs them after super(context) has
	 * completed in the constructor.
	 */
	TextView textPontos = new TextView(getContext());
	TextView textlevel = new TextView(getContext());
	ImageButton imgTitulo = new ImageButton(getContext());
	ImageButton imgMenu = new ImageButton(getContext());
	ImageButton imgNext = new ImageButton(getContext());
	ImageButton imgRetry = new ImageButton(getContext());
	ImageButton imgStar1 = new ImageButton(getContext());
	ImageButton imgStar2 = new ImageButton(getContext());
	ImageButton imgStar3 = new ImageButton(getContext());

	/**
	 * Stays null until setWin starts its first animated count; it is created, stopped and released
	 * on that count thread.
	 */
	MediaPlayer media;
	
	/**
	 * Its background is switched between the win drawable and the loss drawable.
	 */
	ImageView imagemFundo;

	public PnlConcluiuFase(Context context) {
		super(context);
		setLayoutParams(LayoutUtils.getLayoutFullScreen());
		// Swallows clicks so they don't reach the views behind the panel
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});

		imagemFundo = new ImageView(getContext());
		imagemFundo.setLayoutParams(LayoutUtils.getLayoutFullScreen());
		imagemFundo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("clicou");
			}
		});
		imagemFundo.setBackgroundResource(R.drawable.fundopontos);
		// RelativeLayout draws children in the order they are added, so adding this first keeps it
		// beneath every other view.
		addView(imagemFundo);

		imgTitulo.setBackgroundResource(R.drawable.vocevenceu);
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			imgTitulo.setBackgroundResource(R.drawable.vocevenceu);
		} else if (Locale.getDefault().getDisplayLanguage().equals("español")) {
			imgTitulo.setBackgroundResource(R.drawable.vocevenceu);
		}

		imgTitulo.setBackgroundDrawable(null);
		addView(imgTitulo);

		imgMenu.setBackgroundResource(R.drawable.btnmenu2);
		addView(imgMenu);
		imgMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PnlTelaInicial.getInstance(ApplicationContext.getInstance().getActivityPrincipal()).show(false, false);
			}
		});

		imgNext.setBackgroundDrawable(null);
		imgNext.setBackgroundResource(R.drawable.btnnext2);
		addView(imgNext);
		imgNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplicationContext.getInstance().getAbstractFase().nextLevel();
			}
		});

		imgRetry.setBackgroundDrawable(null);
		imgRetry.setBackgroundResource(R.drawable.btnreload);
		addView(imgRetry);
		imgRetry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ApplicationContext.getInstance().getAbstractFase().atualizarTela();
			}
		});

		imgStar1.setBackgroundDrawable(null);
		imgStar1.setBackgroundResource(R.drawable.star);
		addView(imgStar1);

		imgStar2.setBackgroundDrawable(null);
		imgStar2.setBackgroundResource(R.drawable.star);
		addView(imgStar2);

		imgStar3.setBackgroundDrawable(null);
		imgStar3.setBackgroundResource(R.drawable.star);
		addView(imgStar3);

		textPontos.setTextSize(16);
		textPontos.setTextColor(Color.WHITE);
		textPontos.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SHOWG.TTF"));
		// Only the left padding is non-zero, so the text is pushed right inside the moedas
		// background.
		textPontos.setPadding(LayoutUtils.getLarguraEscalada(50), LayoutUtils.getAlturaEscalada(00), LayoutUtils.getLarguraEscalada(0),
				LayoutUtils.getAlturaEscalada(0));
		textPontos.setGravity(Gravity.CENTER);
		textPontos.setBackgroundResource(R.drawable.moedas);

		textPontos.setGravity(Gravity.CENTER);

		textPontos.setTextSize(24);
		textPontos.setBackgroundResource(R.drawable.moedas);

		try {
			textPontos.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SHOWG.TTF"));
		} catch (Exception e) {
		}
		addView(textPontos);

		textlevel.setTextSize(16);
		textlevel.setTextColor(Color.WHITE);
		textlevel.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SHOWG.TTF"));
		textlevel.setGravity(Gravity.CENTER);

		textlevel.setTextSize(24);

		addView(textlevel);

		// The portrait positions are applied first, and the landscape block below replaces them
		// when LayoutUtils.isLandscape() is true.
		imgTitulo.setLayoutParams(LayoutUtils.getRelativeLayout(350, 60, 68, 251));
		imgMenu.setLayoutParams(LayoutUtils.getRelativeLayout(69, 69, 63, 459));
		imgNext.setLayoutParams(LayoutUtils.getRelativeLayout(69, 69, 350, 459));
		imgRetry.setLayoutParams(LayoutUtils.getRelativeLayout(69, 69, 205, 459));

		imgStar1.setLayoutParams(LayoutUtils.getRelativeLayout(50, 50, 135, 339));
		imgStar2.setLayoutParams(LayoutUtils.getRelativeLayout(50, 50, 216, 315));
		imgStar3.setLayoutParams(LayoutUtils.getRelativeLayout(50, 50, 298, 339));

		textPontos.setLayoutParams(LayoutUtils.getRelativeLayout(130, 44, 175, 394));
		textlevel.setLayoutParams(LayoutUtils.getRelativeLayout(480, 35, 0, 171));

		// In landscape every positioned child gets new params except textlevel, which keeps its
		// portrait placement.
		if (LayoutUtils.isLandscape()) {
			imgTitulo.setLayoutParams(LayoutUtils.getRelativeLayout(350, 60, 225, 102));
			imgMenu.setLayoutParams(LayoutUtils.getRelativeLayout(69, 69, 223, 310));
			imgNext.setLayoutParams(LayoutUtils.getRelativeLayout(69, 69, 510, 310));
			imgRetry.setLayoutParams(LayoutUtils.getRelativeLayout(69, 69, 365, 310));

			imgStar1.setLayoutParams(LayoutUtils.getRelativeLayout(50, 50, 300, 200));
			imgStar2.setLayoutParams(LayoutUtils.getRelativeLayout(50, 50, 381, 170));
			imgStar3.setLayoutParams(LayoutUtils.getRelativeLayout(50, 50, 463, 200));

			textPontos.setLayoutParams(LayoutUtils.getRelativeLayout(800, 50, 0, 250));

			// This call replaces the params set just above it, so in landscape textPontos ends at
			// 130 by 44 at 335, 250.
			textPontos.setLayoutParams(LayoutUtils.getRelativeLayout(130, 44, 335, 250));

		}

	}

	/**
	 * Turns the panel into its losing state, leaving the menu and retry buttons as the only ways
	 * out.
	 */
	public void setLoose() {

		
		// nextInt(100) returns 0 to 99, so only the values 0 to 9 trigger the ad, a 10 in 100
		// chance.
		if(new Random().nextInt(100) < 10){
			PnlTelaInicial.getInstance(getContext()).exibirAnuncio();
		}
		
		imagemFundo.setBackgroundResource(R.drawable.fundopontosperdeu);
		textPontos.setVisibility(View.INVISIBLE);
		textlevel.setVisibility(View.INVISIBLE);
		imgNext.setVisibility(View.INVISIBLE);
		imgTitulo.setBackgroundResource(R.drawable.vcperdeu);
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			imgTitulo.setBackgroundResource(R.drawable.vcperdeu);
		} else if (Locale.getDefault().getDisplayLanguage().equals("español")) {
			imgTitulo.setBackgroundResource(R.drawable.vcperdeu);
		}
		imgStar1.setVisibility(View.INVISIBLE);
		imgStar2.setVisibility(View.INVISIBLE);
		imgStar3.setVisibility(View.INVISIBLE);
	}

	/**
	 * level picks both the name shown and the preference key, and score is the final value that is
	 * displayed or counted up to.
	 */
	public void setWin(final int level, final int score) {
		
		if(new Random().nextInt(100) < 10){
			PnlTelaInicial.getInstance(getContext()).exibirAnuncio();
		}
		
		// Analytics errors are caught and printed so they cannot stop the rest of the panel setup.
		try {
	        EasyTracker easyTracker = EasyTracker.getInstance(ApplicationContext.getInstance().getActivityPrincipal());
	        easyTracker.send(MapBuilder.createEvent("&ec", "Venceu Fase " + level, "Venceu Fase " + level, 1L).build());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the "Topeira" game resets the win background here, and other games keep whichever
		// background is currently set.
		if (ApplicationContext.getInstance().getFlagNomeJogo()
				.equals("Topeira")) {
		imagemFundo.setBackgroundResource(R.drawable.fundopontos);
		}
		
		textPontos.setVisibility(View.VISIBLE);
		textlevel.setVisibility(View.VISIBLE);
		
		
		try {
			// For Forca levels 181 to 190 the index is level % 18 - 1, so level 181 gives 1 - 1 =
			// 0 ("Cores") and level 189 gives 9 - 1 = 8 ("Profissão"), and any index outside the
			// array throws into the catch below.
			if (level >= 181 && level <= 190 && ApplicationContext.getInstance().getFlagNomeJogo().equals("Forca")) {
				String[] sessoes = new String[] { "Cores", "Frutas", "Animais", "Bebidas", "Comidas", "Transporte", "Esporte", "País", "Profissão" };
				textlevel.setText("Level: " + sessoes[(level % 18) - 1]);

			} else {
				// When level is a multiple of quantidadeFases the index becomes -1, the array
				// access throws, and the catch shows "Level " plus quantidadeFases instead.
				textlevel.setText("Level: " + LevelsValues.nomesFases[ApplicationContext.getInstance().getAbstractFase().mundo][(level % LevelsValues.quantidadeFases) - 1]);
			}

		} catch (Exception e) {
			// The fallback shows a plain number without the colon, using the same modulo so that
			// multiples map to the last phase number rather than 0.
			if (level % LevelsValues.quantidadeFases == 0) {
				textlevel.setText("Level " + LevelsValues.quantidadeFases);
			} else {
				textlevel.setText("Level " + level % LevelsValues.quantidadeFases);
			}
		}
		
		// Level 7 reads the key "moedas7", and the default 0 means nothing was stored for that
		// level, which is the only case that keeps the score visible and allows the count-up
		// below.
		SharedPreferences pref = getContext().getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE);
		int pontosanterior = pref.getInt("moedas" + level, 0);

		if(pontosanterior != 0){
			textPontos.setVisibility(View.INVISIBLE);
		}
		
		imgNext.setVisibility(View.VISIBLE);
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			imgTitulo.setBackgroundResource(R.drawable.vocevenceu);
		} else if (Locale.getDefault().getDisplayLanguage().equals("español")) {
			imgTitulo.setBackgroundResource(R.drawable.vocevenceu);
		}
		// Whatever the locale branch above did, this line leaves the title on the win image.
		imgTitulo.setBackgroundResource(R.drawable.vocevenceu);
		imgStar1.setVisibility(View.INVISIBLE);
		imgStar2.setVisibility(View.INVISIBLE);
		imgStar3.setVisibility(View.INVISIBLE);

		if(ApplicationContext.getInstance().getFlagNomeJogo()
				.equals("Dominotrix")){
			// The text is posted through runOnUiThread so it is applied on the activity's UI
			// thread.
			ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					textPontos.setText("" + score);
				}
			});
		}

	
	// Animates the score counting up and reveals the stars, only for levels not scored before
	if(pontosanterior == 0 && !ApplicationContext.getInstance().getFlagNomeJogo().equals("Dominotrix") && !ApplicationContext.getInstance().getFlagNomeJogo().equals("Jogo do Bilhão")){
		// The count runs off the UI thread because it sleeps between steps, and each view change
		// is posted back with runOnUiThread.
		new Thread() {
			public void run() {
				
				try{
					// Made for this count, plays at low volume and loops for the whole count, and is
					// stopped and released once the final score is set.
					media = MediaPlayer.create(getContext(), R.raw.score);
					media.setVolume(0.05f, 0.05f);
					media.setLooping(true);
					media.start();
				}catch (Exception e) {
				}

				// The loop steps by 5 from 0 and runs at least once, so a score of 0 still shows
				// "0"; for a score of 73 it shows 0, 5, ... 70 over about 1.5 seconds.
				for (int i = 0; i <= score; i += 5) {

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}

					final int pontos = i;

					ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							textPontos.setText("" + pontos);

							// Big Burguer sets its thresholds from metaBigBurguer, so a goal of
							// 100 reveals stars at 110, 120 and 130; other games use the fixed
							// values 25, 50 and 75.
							if (ApplicationContext.getInstance().getFlagNomeJogo().equals("Big Burguer")) {
								int maxBoxes = ApplicationContext.getInstance().abstractFase.metaBigBurguer;
								if (pontos >= maxBoxes * 1.3) {
									imgStar3.setVisibility(View.VISIBLE);
								}
								if (pontos >= maxBoxes * 1.2) {
									imgStar2.setVisibility(View.VISIBLE);
								}
								if (pontos >= maxBoxes * 1.1) {
									imgStar1.setVisibility(View.VISIBLE);
								}

							} else {

								if (pontos >= 25) {
									imgStar1.setVisibility(View.VISIBLE);
								}

								if (pontos >= 50) {
									imgStar2.setVisibility(View.VISIBLE);
								}
								if (pontos >= 75) {
									imgStar3.setVisibility(View.VISIBLE);
								}
							}
						}
					});
				}
				// Steps of 5 can skip the real score, such as 73, so the exact value is set once
				// the loop ends.
				ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						textPontos.setText("" + score);
					}
				});
				
				// MediaPlayer.create returns null when it fails, so stop() can throw here, and
				// that exception is swallowed with the rest.
				try{
					media.stop();
					media.release();
				}catch (Exception e) {
				}
			}
		}.start();
	}
	
	
	// carregarPopup runs in every case except when the stored "avaliou" value is 8 and the display
	// language is "português".
	SharedPreferences sharedPref = getContext().getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE);
	int avaliar = sharedPref.getInt("avaliou", 0);
	if(!(avaliar == 8 && Locale.getDefault().getDisplayLanguage().equals("português"))){
	PnlTelaInicial.getInstance(getContext()).carregarPopup();
	}
	}
	
	

}
