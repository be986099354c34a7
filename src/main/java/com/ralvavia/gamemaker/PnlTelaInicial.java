/*
 * Builds the game's start screen as a single shared RelativeLayout. The private constructor
 * creates and positions every button, the banner and the coin label, wires their taps to other
 * screens reached through ApplicationContext, prepares interstitial ads, and starts background
 * threads that add cross-promotion icons and reload the banner. Coin totals live in the
 * "gtlmemorygame" shared preferences: atualizarMoedas reads them into totalMoedas and the label,
 * and show() stamps the last play time before displaying the panel. carregarPopup starts
 * interstitial loads, and exibirAnuncio shows one only once a load has finished.
 */
package com.ralvavia.gamemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.ralvavia.memoryfruits.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reached only through getInstance, so the whole layout is built once per instance and reused each
 * time the start screen is shown.
 */
public class PnlTelaInicial extends RelativeLayout {

	static final int DIALOG_FAILED = 2;
	static final int DIALOG_PROGRESS = 0;
	static final int DIALOG_SUBMITTED = 1;
	/**
	 * Shared instance created by getInstance and cleared by setNull; show() passes this reference,
	 * not this, to LayoutUtils.showScreen.
	 */
	private static PnlTelaInicial instance;
	/**
	 * Field initializers run after super(context) has returned, so getContext() is already valid
	 * when these buttons are created.
	 */
	ImageButton btnPlay = new ImageButton(getContext());
	ImageButton btnExit = new ImageButton(getContext());
	ImageButton btnMultipl = new ImageButton(getContext());
	ImageButton btnMultiplayer = new ImageButton(getContext());
	ImageButton btnShareFacebook = new ImageButton(getContext());
	ImageButton btnArcadeMode = new ImageButton(getContext());
	ImageButton btnPlacar = new ImageButton(getContext());
	ImageButton btnCompartilhar = new ImageButton(getContext());
	public ImageView promocao = new ImageView(getContext());
	/**
	 * Set by setTentarPublicarFace so that a panel instance makes at most one automatic Facebook
	 * attempt.
	 */
	boolean jaPublicouFacebook = false;
	boolean jaGerouNotificacao = false;
	int flagTentativaFacebook = 1;
	/**
	 * Cached coin count, refreshed from preferences by atualizarMoedas; it is the score submitted
	 * to the leaderboard and the value passed to the Facebook share calls.
	 */
	public int totalMoedas = 0;
	/**
	 * The three lists are parallel: index i of each describes the same app, so every add and
	 * remove must touch all of them together or later get(0) calls will pair the wrong title and
	 * text.
	 */
	List<String> urlsAppsPromovidos = new ArrayList();
	List<String> titulosAppsPromovidos = new ArrayList();
	List<String> textoAppsPromovidos = new ArrayList();
	/**
	 * Never changed in this class, so the constructor always takes the first list entry for the
	 * main promotion icon and show() always skips the random pick.
	 */
	boolean promovendoGoogleTagManeger = true;
	/**
	 * Set by the package lookup in the constructor; show() reads it when deciding whether to
	 * return early.
	 */
	boolean possuiPrincipalInstalado = false;
	/**
	 * Package id opened in the store by the main promotion icon and looked up to set
	 * possuiPrincipalInstalado.
	 */
	String urlAppsPromovidoPrincipal = "com.makerapp.advinheamusica";
	String tituloAppPromovidoPrincipal = "Jogo da Forca";
	String textoAppPromovidoPrincipal = "Ganhe moedas no";
	/**
	 * Guards the promotion overlay so repeated taps do not add it twice; cleared when the overlay
	 * itself is tapped.
	 */
	public boolean exibindoPromocao = false;
	public boolean exibiuPromocao = false;
	/**
	 * Gates carregarPopup; when false, no interstitial is ever loaded.
	 */
	boolean mostrarPopupSempre = true;
	boolean arcade = false;
	/**
	 * Receive the entries the icon thread takes off the head of the promoted lists, one per icon
	 * placed.
	 */
	List<String> urlsAppsPromovidosAtual = new ArrayList();
	List<String> titulosAppsPromovidosAtual = new ArrayList();
	public int moedasPorPartida = 10;
	/**
	 * The three interstitials are created only when SDK_INT > 9; on lower levels they stay null.
	 */
	public InterstitialAd interstitial;
	public InterstitialAd interstitialVideo;
	public InterstitialAd interstitialSair;
	ImageView imagemFundo;
	ImageView imagemFundoSobreposta;
	ImageView imgTotalScore;
	AdView adView;
	ImageButton onlineScore;
	TextView moedas;
	/**
	 * When set, the Play button hands control to this object instead of running its own
	 * navigation.
	 */
	AbstractCustomPlayEvent abstractCustomPlayEvent;

	private PnlTelaInicial(Context context) {
		super(context);
		// Seven entries are added here, so the lists hold seven before the constructor removes the
		// first one further down.
		urlsAppsPromovidos.add("com.makerapp.advinheamusica");
		titulosAppsPromovidos.add("Jogo da Forca");
		textoAppsPromovidos.add("Exercite seu vocabulário e divirta-se");
		urlsAppsPromovidos.add("com.solraria.logoquiz");
		titulosAppsPromovidos.add("Jogo da Forca");
		textoAppsPromovidos.add("Exercite seu vocabulário e divirta-se");

		urlsAppsPromovidos.add("br.com.solraria.imagenspalavra");
		titulosAppsPromovidos.add("Jogo da Forca");
		textoAppsPromovidos.add("Exercite seu vocabulário e divirta-se");

		urlsAppsPromovidos.add("com.solraria.sabeounaosabe");
		titulosAppsPromovidos.add("Jogo da Forca");
		textoAppsPromovidos.add("Exercite seu vocabulário e divirta-se");

		urlsAppsPromovidos.add("com.solraria.cruzadas");
		titulosAppsPromovidos.add("Paciência");
		textoAppsPromovidos.add("O Clássico jogo de cartas");

		urlsAppsPromovidos.add("com.solraria.destrave");
		titulosAppsPromovidos.add("Qual é a resposta?");
		textoAppsPromovidos.add("Mostre que você é bom em conhecimentos gerais");

		urlsAppsPromovidos.add("com.solraria.seteerros");
		titulosAppsPromovidos.add("Palavras Cruzadas");
		textoAppsPromovidos.add("O melhor passa tempo para Android");

		// getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
		// next assignment is the install test.
		try {
			System.out.println("++++++++++++  "
					+ getContext().getPackageManager().getPackageInfo(
							urlAppsPromovidoPrincipal, 0).versionName);
			possuiPrincipalInstalado = true;
		} catch (PackageManager.NameNotFoundException e) {
			possuiPrincipalInstalado = false;
		}

		int idPlay = R.drawable.play;
		int idExit = R.drawable.exit;
		int idRetry = R.drawable.retry;
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			idPlay = R.drawable.play;
			idExit = R.drawable.exit;
			idRetry = R.drawable.retry;
		} else if (Locale.getDefault().getDisplayLanguage().equals("español")) {
			idPlay = R.drawable.play;
			idExit = R.drawable.exit;
			idRetry = R.drawable.retry;
		}

		// Ad unit choice: if the popup id is not "pendente", the popup interstitial uses it and
		// the video one is created only when the video id is also not "pendente"; otherwise the
		// popup interstitial falls back to the banner id and the video one always gets the video
		// id.
		if (Build.VERSION.SDK_INT > 9) {
			if (!ApplicationContext.getInstance().getIdAdMobPopup()
					.equals("pendente")) {
				interstitial = new InterstitialAd(ApplicationContext
						.getInstance().getActivityPrincipal());
				interstitial.setAdUnitId(ApplicationContext.getInstance()
						.getIdAdMobPopup());

				if (!ApplicationContext.getInstance().getIdAdMobPopupVideo()
						.equals("pendente")) {
					interstitialVideo = new InterstitialAd(ApplicationContext
							.getInstance().getActivityPrincipal());
					interstitialVideo.setAdUnitId(ApplicationContext
							.getInstance().getIdAdMobPopupVideo());
				}

			} else {
				interstitial = new InterstitialAd(ApplicationContext
						.getInstance().getActivityPrincipal());
				interstitial.setAdUnitId(ApplicationContext.getInstance()
						.getIdAdMob());

				interstitialVideo = new InterstitialAd(ApplicationContext
						.getInstance().getActivityPrincipal());
				interstitialVideo.setAdUnitId(ApplicationContext.getInstance()
						.getIdAdMobPopupVideo());
			}
			// The exit interstitial follows the same rule as the popup one: popup id when it is
			// not "pendente", banner id otherwise.
			if (!ApplicationContext.getInstance().getIdAdMobPopup()
					.equals("pendente")) {
				interstitialSair = new InterstitialAd(ApplicationContext
						.getInstance().getActivityPrincipal());
				interstitialSair.setAdUnitId(ApplicationContext.getInstance()
						.getIdAdMobPopup());
			} else {
				interstitialSair = new InterstitialAd(ApplicationContext
						.getInstance().getActivityPrincipal());
				interstitialSair.setAdUnitId(ApplicationContext.getInstance()
						.getIdAdMob());
			}

			// Closing the exit ad finishes the main activity and then ends the process.
			interstitialSair.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					ApplicationContext.getInstance().getActivityPrincipal().finish();
					System.exit(0);
				}
			});

		}

		imagemFundo = new ImageView(getContext());
		// An empty click listener makes the view clickable, so taps on the background are consumed
		// here instead of being passed on.
		imagemFundo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		imagemFundo.setBackgroundResource(R.drawable.inicial);
		addView(imagemFundo);

		// The overlay is added in portrait, and in landscape only for the game names listed.
		if (!LayoutUtils.isLandscape()
				|| (LayoutUtils.isLandscape() && (ApplicationContext
						.getInstance().getFlagNomeJogo()
						.equals("Animal Puzzle")
						|| ApplicationContext.getInstance().getFlagNomeJogo()
								.equals("Solitaire") || ApplicationContext
						.getInstance().getFlagNomeJogo().equals("Solitaire")))) {
			
			imagemFundoSobreposta = new ImageView(getContext());
			imagemFundoSobreposta.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});

			imagemFundoSobreposta.setLayoutParams(LayoutUtils
					.getLayoutFullScreen());
			imagemFundoSobreposta
					.setBackgroundResource(R.drawable.tela_inicial_sobreposta);
			addView(imagemFundoSobreposta);
		}

		imgTotalScore = new ImageView(getContext());
		adView = new AdView(ApplicationContext.getInstance()
				.getActivityPrincipal());
		// The banner is only requested and attached on API 10+ when ads are enabled; otherwise
		// adView exists but is never added to the layout.
		if (Build.VERSION.SDK_INT > 9) {
			if (ApplicationContext.getInstance().isExibirAnuncios()) {
				adView.setAdUnitId(ApplicationContext.getInstance()
						.getIdAdMob());
				adView.setAdSize(AdSize.LARGE_BANNER);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				RelativeLayout relativeLayout = new RelativeLayout(context);

				relativeLayout.setLayoutParams(LayoutUtils.getRelativeLayout(
						480, 170, 0, 630));
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Bottom alignment keeps the banner at the foot of its box whatever height the ad
				// returns.
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				relativeLayout.addView(adView, adParams);
				addView(relativeLayout);
			}
		}

		btnMultiplayer.setBackgroundDrawable(null);

		btnMultiplayer.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slideup));

		btnMultiplayer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationContext.getInstance().setGameMode(
						ApplicationContext.GameMode.IS_MULTIPLAYER);
			}
		});
		System.out.println(Locale.getDefault().getDisplayLanguage());

		btnPlay.setBackgroundDrawable(null);
		btnPlay.setBackgroundResource(idPlay);
		btnPlay.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slideup));
		addView(btnPlay);
		// Play tap: a custom handler wins; otherwise single-phase games jump straight into phase
		// (1,1), and the rest switch to the AI mode and open a selection screen. With categories,
		// "PT" opens world selection and "EN" opens phase selection at world 1; any other language
		// leaves the screen unchanged.
		btnPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (abstractCustomPlayEvent != null) {
					abstractCustomPlayEvent.clicouJogar();
				} else {
					if (ApplicationContext.getInstance().isPossuiFaseUnica()) {
						if (ApplicationContext.getInstance().getFlagNomeJogo()
								.equals("Mensagens de Natal e Ano Novo")
								|| ApplicationContext.getInstance()
										.getFlagNomeJogo().equals("Bíblia")) {
							// For these two game names the language is overwritten with a content
							// key, the same way the retry button sets "Ano Novo".
							ApplicationContext.getInstance().setIdioma("Natal");
						}
						LayoutUtils.showScreen(ApplicationContext.getInstance()
								.getAbstractFase());
						ApplicationContext.getInstance().getAbstractFase()
								.atualizarTela(1, 1);
					}
					if (!ApplicationContext.getInstance().isPossuiFaseUnica()) {
						ApplicationContext.getInstance().setGameMode(
								ApplicationContext.GameMode.IS_IA);
						if (ApplicationContext.getInstance().possuiCategorias) {
							String idioma = ApplicationContext.getInstance()
									.getIdioma();
							if (idioma.equals("PT")) {
								LayoutUtils
										.showScreen(PnlSelecaoMundo
												.getInstance(getContext()));
							} else if (idioma.equals("EN")) {
								// The world must be set before atualizarBotoes so the buttons are
								// built for world 1.
								PnlSelecaoFase.getInstance(getContext())
										.setMundo(1);
								PnlSelecaoFase.getInstance(getContext())
										.atualizarBotoes(0);
								LayoutUtils
										.showScreen(PnlSelecaoFase
												.getInstance(getContext()));
							}
						} else {
							PnlSelecaoFase.getInstance(getContext()).setMundo(
									1);
							PnlSelecaoFase.getInstance(getContext())
									.atualizarBotoes(0);
							LayoutUtils.showScreen(PnlSelecaoFase
									.getInstance(getContext()));
						}
					}
				}
			}
		});

		btnExit.setBackgroundDrawable(null);
		btnExit.setBackgroundResource(idExit);
		btnExit.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slideup));
		addView(btnExit);
		// Exit asks for confirmation; the negative button has an empty handler, so the dialog just
		// closes.
		btnExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ApplicationContext.getInstance()
								.getActivityPrincipal());
				builder.setTitle(R.string.sair)
						.setMessage(R.string.desejasair)
						.setPositiveButton(R.string.sim,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										if (interstitialSair.isLoaded()) {
											System.exit(0);
										} else {
											System.exit(0);
										}

									}
								})
						.setNegativeButton(R.string.nao,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
									}
								});
				builder.show();
			}
		});

		btnMultipl.setBackgroundDrawable(null);
		btnMultipl.setBackgroundResource(idRetry);
		btnMultipl.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slideup));

		// The retry button is created for every game but attached only when the game name is not
		// "Ikky".
		if (!ApplicationContext.getInstance().getFlagNomeJogo()
				.equals("Ikky")) {
			addView(btnMultipl);
		}

		// Does nothing unless the Play Games client exists and is connected. With multiplayer
		// allowed it opens PnlMultiplayer and logs an analytics event; otherwise it restarts the
		// phase via atualizarTela() with no arguments.
		btnMultipl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (ApplicationContext.getInstance().getMainActivity().mGoogleApiClient != null
						&& ApplicationContext.getInstance().getMainActivity().mGoogleApiClient
								.isConnected()) {
					if (ApplicationContext.getInstance().isPermiteMultiplayer()) {
						LayoutUtils.showScreen(PnlMultiplayer
								.getInstance(getContext()));
						EasyTracker easyTracker = EasyTracker
								.getInstance(ApplicationContext.getInstance()
										.getActivityPrincipal());
						easyTracker.send(MapBuilder.createEvent("&ec",
								"clicou desafiar amigos",
								"clicou desafiar amigos", 1L).build());

					} else {
						if (ApplicationContext.getInstance().getFlagNomeJogo()
								.equals("Mensagens de Natal e Ano Novo")
								|| ApplicationContext.getInstance()
										.getFlagNomeJogo().equals("Bíblia")) {
							ApplicationContext.getInstance().setIdioma(
									"Ano Novo");
						}
						LayoutUtils.showScreen(ApplicationContext.getInstance()
								.getAbstractFase());
						ApplicationContext.getInstance().getAbstractFase()
								.atualizarTela();
					}
				}
			}
		});

		btnArcadeMode.setBackgroundDrawable(null);

		btnArcadeMode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Stays true for the rest of this instance's life; nothing in this class resets
				// it.
				arcade = true;
				LayoutUtils.showScreen(ApplicationContext.getInstance()
						.getAbstractFase());
				ApplicationContext.getInstance().getAbstractFase()
						.atualizarTela(1, 1);

			}
		});

		btnPlacar.setBackgroundDrawable(null);
		btnPlacar.setBackgroundResource(R.drawable.bt_placar);
		btnPlacar.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slideup));

		// The same non-null, non-empty leaderboard test is repeated for the button layout and for
		// the show() animation, so all three places must agree.
		if (ApplicationContext.getInstance().getLeaderBoardId() != null
				&& !ApplicationContext.getInstance().getLeaderBoardId()
						.equals("")) {
			addView(btnPlacar);
		}

		// First asks the main activity to connect, printing and ignoring any error.
		// GoogleApiClient.connect() is asynchronous, so a tap made before the connection completes
		// submits nothing and opens no leaderboard; a later tap does.
		btnPlacar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					if (ApplicationContext.getInstance()
							.isPermiteMultiplayer()
							|| ApplicationContext.getInstance()
									.getLeaderBoardId() != null) {
						ApplicationContext.getInstance().getMainActivity()
								.connectGooglePlayServices();
						ApplicationContext
								.getInstance()
								.getMainActivity().mGoogleApiClient.connect();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (ApplicationContext.getInstance().getMainActivity().mGoogleApiClient != null
						&& ApplicationContext.getInstance().getMainActivity().mGoogleApiClient
								.isConnected()) {
					// This game submits the best score stored under key "1" (0 if absent); every
					// other game submits the coin total.
					if (ApplicationContext.getInstance().getFlagNomeJogo()
							.equals("Jogo do Bilhão")) {
						SharedPreferences preferences = getContext()
								.getSharedPreferences("gtlmemorygame",
										Context.MODE_PRIVATE);
						int maxPontos = preferences.getInt("1", 0);
						Games.Leaderboards.submitScore(
								MainActivity.instance.mGoogleApiClient,
								ApplicationContext.getInstance()
										.getLeaderBoardId(), maxPontos);
					} else {
						Games.Leaderboards.submitScore(
								MainActivity.instance.mGoogleApiClient,
								ApplicationContext.getInstance()
										.getLeaderBoardId(), totalMoedas);
					}
					// The request code lets the activity's result handler recognise the
					// leaderboard screen returning.
					ApplicationContext
							.getInstance()
							.getActivityPrincipal()
							.startActivityForResult(
									Games.Leaderboards.getLeaderboardIntent(
											MainActivity.instance.mGoogleApiClient,
											ApplicationContext.getInstance()
													.getLeaderBoardId()),
									MainActivity.REQUEST_PLACAR);
				}
			}
		});

		// onlineScore, btnShareFacebook and their labels are added here but removed again after
		// the layout step, so only the "Helicoptero" branch leaves two of them visible.
		onlineScore = new ImageButton(context);
		onlineScore.setBackgroundDrawable(null);
		addView(onlineScore);

		TextView textoOnlineScore = new TextView(context);
		textoOnlineScore.setText(getResources().getString(R.string.onlinescore));
		textoOnlineScore.setGravity(Gravity.CENTER);
		textoOnlineScore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textoOnlineScore.setTextSize(10);
		textoOnlineScore.setTextColor(Color.rgb(37, 62, 92));
		addView(textoOnlineScore);

		btnShareFacebook = new ImageButton(context);
		btnShareFacebook.setBackgroundDrawable(null);
		addView(btnShareFacebook);

		btnShareFacebook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FacebookUtils.publicarPontuacaoFacebook(false,
						totalMoedas);
			}
		});

		TextView textoFacebook = new TextView(context);
		textoFacebook.setText(getResources().getString(R.string.share));
		textoFacebook.setGravity(Gravity.CENTER);
		textoFacebook.setTextSize(12);
		textoFacebook.setTextColor(Color.WHITE);
		addView(textoFacebook);

		// Publishes only when no Facebook id is stored yet.
		onlineScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ApplicationContext.getInstance().getIdFacebook() == null) {
					FacebookUtils.publicarPontuacaoFacebook(true,
							totalMoedas);
				}
			}

		});

		// The placeholder "100" is replaced with the stored total by the atualizarMoedas call near
		// the end of the constructor.
		moedas = new TextView(context);
		moedas.setTextSize(LayoutUtils.getFonteEscalada(16));
		moedas.setTextColor(Color.WHITE);
		
		moedas.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/SHOWG.TTF"));
		
		moedas.setPadding(LayoutUtils.getLarguraEscalada(50),
				LayoutUtils.getAlturaEscalada(0),
				LayoutUtils.getLarguraEscalada(0),
				LayoutUtils.getAlturaEscalada(0));
		moedas.setGravity(Gravity.CENTER);
		moedas.setBackgroundResource(R.drawable.moedas);
		moedas.setText("100");
		addView(moedas);

		// Tapping the coin counter opens the screen for getting more coins.
		moedas.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				LayoutUtils.showScreen(PnlMaisMoedas.getInstance(getContext()));

			}
		});

		// Default portrait geometry; the leaderboard, landscape, promotion and "Helicoptero"
		// branches below may overwrite these values, and the last one applied wins.
		moedas.setLayoutParams(LayoutUtils.getRelativeLayout(130, 44, 350, 90));

		imagemFundo.setLayoutParams(LayoutUtils.getLayoutFullScreen());
		imgTotalScore.setLayoutParams(LayoutUtils.getRelativeLayout(479, 89, 1,
				94));
		btnMultiplayer.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70,
				40, 280));
		btnPlacar.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70, 40,
				360));
		btnPlay.setLayoutParams(LayoutUtils
				.getRelativeLayout(400, 70, 40, 434));
		btnMultipl.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70, 40,
				508));
		btnExit.setLayoutParams(LayoutUtils
				.getRelativeLayout(400, 70, 40, 582));
		// With a leaderboard the button column is Play, Placar, Retry, Exit at 360, 430, 500, 570
		// (step 70), and the coin label becomes a badge with top padding so the number clears the
		// artwork.
		if (ApplicationContext.getInstance().getLeaderBoardId() != null
				&& !ApplicationContext.getInstance().getLeaderBoardId()
						.equals("")) {
			btnPlay.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70, 40,
					360));
			btnPlacar.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70,
					40, 430));
			btnMultipl.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70,
					40, 500));
			btnExit.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70, 40,
					570));

			moedas.setBackgroundResource(R.drawable.bandeira_moedas);
			moedas.setLayoutParams(LayoutUtils.getRelativeLayout(100, 101, 366,
					350));

			moedas.setPadding(LayoutUtils.getLarguraEscalada(0),
					LayoutUtils.getAlturaEscalada(20),
					LayoutUtils.getLarguraEscalada(0),
					LayoutUtils.getAlturaEscalada(0));
			moedas.setGravity(Gravity.CENTER);

		} else {
			// Without a leaderboard btnPlacar was never added; its params are still set, and the
			// remaining buttons step by 74: 394, 468, 542.
			btnPlacar.setVisibility(INVISIBLE);
			btnMultiplayer.setLayoutParams(LayoutUtils.getRelativeLayout(400,
					70, 40, 280));
			btnPlacar.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70,
					40, 360));
			btnPlay.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70, 40,
					394));
			btnMultipl.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70,
					40, 468));
			btnExit.setLayoutParams(LayoutUtils.getRelativeLayout(400, 70, 40,
					542));
		}

		onlineScore.setLayoutParams(LayoutUtils.getRelativeLayout(125, 65, 204,
				110));
		textoOnlineScore.setLayoutParams(LayoutUtils.getRelativeLayout(125, 25,
				204, 110));

		btnShareFacebook.setLayoutParams(LayoutUtils.getRelativeLayout(125, 65,
				340, 110));
		textoFacebook.setLayoutParams(LayoutUtils.getRelativeLayout(60, 65,
				400, 110));

		// Landscape replaces all the portrait geometry set above with a narrower side column.
		if (LayoutUtils.isLandscape()) {
			imgTotalScore.setLayoutParams(LayoutUtils.getRelativeLayout(479,
					89, 1, 114));
			removeView(imgTotalScore);
			btnMultiplayer.setLayoutParams(LayoutUtils.getRelativeLayout(270,
					46, 425, 300));
			btnPlay.setLayoutParams(LayoutUtils.getRelativeLayout(270, 46, 475,
					180));
			btnMultipl.setLayoutParams(LayoutUtils.getRelativeLayout(270, 46,
					475, 260));
			btnExit.setLayoutParams(LayoutUtils.getRelativeLayout(270, 46, 475,
					420));
			btnPlacar.setLayoutParams(LayoutUtils.getRelativeLayout(270, 46,
					475, 340));

			onlineScore.setLayoutParams(LayoutUtils.getRelativeLayout(125, 60,
					530, 100));
			textoOnlineScore.setLayoutParams(LayoutUtils.getRelativeLayout(125,
					25, 530, 100));
			btnShareFacebook.setLayoutParams(LayoutUtils.getRelativeLayout(110,
					60, 660, 100));
			textoFacebook.setLayoutParams(LayoutUtils.getRelativeLayout(60, 60,
					710, 100));

			moedas.setLayoutParams(LayoutUtils.getRelativeLayout(102, 42, 425,
					110));
			moedas.setTextColor(Color.WHITE);

			removeView(btnShareFacebook);
			removeView(onlineScore);
			removeView(textoOnlineScore);
			removeView(textoFacebook);

			// For this game the whole landscape column moves up by 80: Play 180 to 100, Retry 260
			// to 180, Placar 340 to 260, Exit 420 to 340.
			if (ApplicationContext.getInstance().getFlagNomeJogo()
					.equals("Jogo do Bilhão")) {
				btnMultiplayer.setLayoutParams(LayoutUtils.getRelativeLayout(
						270, 46, 425, 220));
				btnPlay.setLayoutParams(LayoutUtils.getRelativeLayout(270, 46,
						475, 100));
				btnMultipl.setLayoutParams(LayoutUtils.getRelativeLayout(270,
						46, 475, 180));
				btnExit.setLayoutParams(LayoutUtils.getRelativeLayout(270, 46,
						475, 340));
				btnPlacar.setLayoutParams(LayoutUtils.getRelativeLayout(270,
						46, 475, 260));
			}
		}

		// Runs in every orientation, so these views stay detached from here on unless a later
		// branch adds them back; removeView on a view that is not a child does nothing.
		removeView(btnShareFacebook);
		removeView(onlineScore);
		removeView(textoOnlineScore);
		removeView(textoFacebook);
		removeView(imgTotalScore);

		// ############ Promocao ############
		if (ApplicationContext.getInstance().isPromocaoAtiva()) {
			removeView(btnShareFacebook);
			removeView(onlineScore);
			removeView(textoFacebook);
			removeView(textoOnlineScore);

			moedas.setLayoutParams(LayoutUtils.getRelativeLayout(106, 52, 18,
					110));
			
			moedas.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
	                "fonts/SHOWG.TTF"));
			moedas.setTextColor(Color.BLACK);
			moedas.setTextSize(14);

			imgTotalScore.setLayoutParams(LayoutUtils.getRelativeLayout(452,
					122, 16, 71));
			imgTotalScore.setImageBitmap(null);

			imgTotalScore.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent me) {

					// Only ACTION_UP acts, but the listener returns true for every event;
					// consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
					if (me.getAction() != MotionEvent.ACTION_DOWN) {
						if (me.getAction() == MotionEvent.ACTION_UP) {

							if (!exibindoPromocao) {
								exibindoPromocao = true;
								promocao.setLayoutParams(LayoutUtils.getRelativeLayout(
										480, 640 + 77, 0, 0 + 83));
								promocao.setAnimation(AnimationUtils
										.loadAnimation(getContext(),
												R.anim.slideup));
								// Removing first keeps addView from failing on a view that still
								// has a parent and puts the overlay on top of the other children.
								removeView(promocao);
								addView(promocao);
								promocao.setVisibility(VISIBLE);

								promocao.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										// Tapping the overlay hides it and clears the guard, so
										// the next touch on imgTotalScore can open it again.
										removeView(promocao);
										exibindoPromocao = false;
										promocao.setVisibility(INVISIBLE);

										if (ApplicationContext
												.getInstance()
												.getIdFacebook() == null) {
											FacebookUtils
													.publicarPontuacaoFacebook(
															true,
															totalMoedas);
										}

									}
								});
							}
						}
					}
					return true;
				};

			});
		}

		// On API 10+ a background thread posts a fresh banner request to the UI thread every 60
		// seconds while ads are enabled. AdView must be touched on the UI thread, hence
		// runOnUiThread. The loop has no exit condition and ignores interrupts, so it runs as long
		// as the process does.
		if (Build.VERSION.SDK_INT > 9) {
			new Thread() {
				@Override
				public void run() {
					while (true) {
						ApplicationContext.getInstance().getActivityPrincipal()
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (ApplicationContext.getInstance()
												.isExibirAnuncios()) {
											adView.setAnimation(FadeIn.anim());
											AdRequest adRequest = new AdRequest.Builder()
													.build();
											adView.loadAd(adRequest);
											System.out
													.println("TESTEE ***********************");
										}
									}
								});

						try {
							Thread.sleep(60 * 1000);
						} catch (InterruptedException e) {
						}
					}
				}
			}.start();
		}

		if (urlsAppsPromovidos.size() < 4) {
			// crossPromotion

			if (urlsAppsPromovidos.size() < 4) {
				urlsAppsPromovidos.add("com.solraria.jogodeperguntas2");
				titulosAppsPromovidos.add("Qual é a resposta?");
				textoAppsPromovidos.add("Mostre que você é bom em conhecimentos gerais");
			}

			if (urlsAppsPromovidos.size() < 4) {
				urlsAppsPromovidos.add("com.solraria.palavrascruzadas");
				titulosAppsPromovidos.add("Palavras Cruzadas");
				textoAppsPromovidos.add("O melhor passa tempo para Android");
			}

			if (urlsAppsPromovidos.size() < 4) {
				urlsAppsPromovidos.add("com.solraria.car");
				titulosAppsPromovidos.add("Car Parking");
				textoAppsPromovidos.add("Tire o carro da estacionamento");
			}

		}

		int x = 38;
		int y = 140;
		if (ApplicationContext.getInstance().getFlagNomeJogo()
				.equals("Big Burguer")) {

			y = 140;
			x = 38;

		}

		// Main promotion icon; portrait places it with 146 as the last argument, landscape with y
		// (140).
		ImageButton maisJogos1 = new ImageButton(getContext());
		maisJogos1.setBackgroundResource(R.drawable.icon_notificacao_principal);
		maisJogos1.setLayoutParams(LayoutUtils.getRelativeLayout(80, 80, x, 146));

		if (LayoutUtils.isLandscape()) {
			maisJogos1.setLayoutParams(LayoutUtils.getRelativeLayout(80, 80, x,
					y));
		}

		// With the promotion flag on, the main icon's title and text come from list entry 0. The
		// icon is attached by a posted Runnable that runs later on the UI thread. Entry 0 is then
		// removed from all three lists, so the icon thread below starts from the second entry.
		if (promovendoGoogleTagManeger) {
			tituloAppPromovidoPrincipal = titulosAppsPromovidos.get(0);
			textoAppPromovidoPrincipal = textoAppsPromovidos.get(0);
			new Thread() {
				public void run() {
					try {
						ApplicationContext.getInstance().getActivityPrincipal()
								.runOnUiThread(new Runnable() {
									public void run() {
										addView(maisJogos1);
										maisJogos1
												.setAnimation(FadeIn.anim());
										maisJogos1
												.setBackgroundResource(R.drawable.promover01);
									}
								});
					} catch (Exception ex) {
						Logger.getLogger(PnlTelaInicial.class.getName()).log(
								Level.SEVERE, null, ex);
					}
				}
			}.start();

			urlsAppsPromovidos.remove(0);
			titulosAppsPromovidos.remove(0);
			textoAppsPromovidos.remove(0);

		} else {
			addView(maisJogos1);
		}

		// Logs an analytics event, printing any failure, then opens the store page. A negative
		// request code means onActivityResult is never called for it.
		maisJogos1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				try {
					EasyTracker easyTracker = EasyTracker
							.getInstance(ApplicationContext.getInstance()
									.getActivityPrincipal());
					easyTracker
							.send(MapBuilder
									.createEvent(
											"&ec",
											"Clicou Mais Jogos 1 "
													+ urlAppsPromovidoPrincipal,
											"Clicou Mais Jogos 1 "
													+ urlAppsPromovidoPrincipal,
											1L).build());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent notifyIntent = new Intent(
						android.content.Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ urlAppsPromovidoPrincipal));
				ApplicationContext.getInstance().getActivityPrincipal()
						.startActivityForResult(notifyIntent, -1);
			}
		});

		// Places three more promotion icons (fi = 1 to 3), taking the head of the promoted lists
		// each time. Views are attached through runOnUiThread because this runs off the UI thread.
		// At least three entries must remain after the constructor's removal, or get(0) throws
		// IndexOutOfBoundsException in this thread.
		new Thread() {
			public void run() {

				int quantidadeMaisJogos = 4;

				for (int fi = 1; fi < quantidadeMaisJogos; fi++) {

					// Swaps the url list for a copy each iteration; the title and text lists are
					// not copied, but all three are still shortened together at the end of the
					// iteration.
					urlsAppsPromovidos = new ArrayList(urlsAppsPromovidos);

					// Captured as final so the click listener keeps this icon's package after the
					// list head moves on.
					final String urlApp = urlsAppsPromovidos.get(0);

					final ImageButton maisJogos2 = new ImageButton(
							getContext());

					final int finali = fi;
					ApplicationContext.getInstance().getActivityPrincipal()
							.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The icon image is chosen by adding fi to the id of
									// promover01, so it depends on the following promotion
									// drawables having consecutive resource ids.
									maisJogos2.setBackgroundResource(R.drawable.promover01
											+ finali);
								}
							});
					final int fi2 = fi;
					ApplicationContext.getInstance().getActivityPrincipal()
							.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									// Icons sit in one row: portrait x = 38 + fi * 110 gives 148,
									// 258, 368 at y 146; landscape x = 38 + fi * 98 gives 136,
									// 234, 332 at y 140.
									int x = 38;
									int y = 146;
									if (LayoutUtils.isLandscape()) {
										x = 38;
										y = 140;
										if (ApplicationContext.getInstance()
												.getFlagNomeJogo()
												.equals("Big Burguer")) {
											y = 140;
										}
										if (fi2 >= 4) {
											y = 240;
											maisJogos2.setLayoutParams(LayoutUtils
													.getRelativeLayout(80, 80, x
															+ ((fi2 - 4) * 98),
															y));
										} else {
											maisJogos2.setLayoutParams(LayoutUtils
													.getRelativeLayout(80, 80, x
															+ (fi2 * 98), y));
										}
									} else {
										if (fi2 >= 4) {
											y = 240;
											maisJogos2.setLayoutParams(LayoutUtils
													.getRelativeLayout(80, 80, x
															+ ((fi2 - 4) * 110),
															y));
										} else {
											maisJogos2.setLayoutParams(LayoutUtils
													.getRelativeLayout(80, 80, x
															+ (fi2 * 110), y));
										}
									}
									addView(maisJogos2);
								}
							});
					maisJogos2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {

							try {
								EasyTracker easyTracker = EasyTracker
										.getInstance(ApplicationContext
												.getInstance()
												.getActivityPrincipal());
								easyTracker
										.send(MapBuilder
												.createEvent(
														"&ec",
														"Clicou Mais Jogos "
																+ urlApp,
														"Clicou Mais Jogos "
																+ urlApp, 1L)
												.build());
							} catch (Exception e) {
								e.printStackTrace();
							}
							Intent notifyIntent = new Intent(
									android.content.Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ urlApp));
							ApplicationContext.getInstance()
									.getActivityPrincipal()
									.startActivityForResult(notifyIntent, -1);
						}
					});

					// The consumed entry is recorded before being removed, keeping the current
					// lists in the order the icons were placed.
					urlsAppsPromovidosAtual.add(urlsAppsPromovidos.get(0));
					titulosAppsPromovidosAtual.add(titulosAppsPromovidos.get(0));
					urlsAppsPromovidos.remove(0);
					titulosAppsPromovidos.remove(0);
					textoAppsPromovidos.remove(0);

				}
			}
		}.start();

		// For "Helicoptero" the layout is rebuilt from scratch: only the views re-added here stay,
		// in a right-hand column, and the arcade button is attached only in this branch.
		if (ApplicationContext.getInstance().getFlagNomeJogo()
				.equals("Helicoptero")) {
			removeAllViews();
			addView(imagemFundo);

			addView(btnExit);
			addView(btnPlay);
			addView(btnShareFacebook);
			addView(btnArcadeMode);
			addView(moedas);
			addView(onlineScore);

			btnPlay.setLayoutParams(LayoutUtils.getRelativeLayout(345, 50, 440,
					240));
			btnArcadeMode.setLayoutParams(LayoutUtils.getRelativeLayout(345,
					50, 440, 305));
			btnExit.setLayoutParams(LayoutUtils.getRelativeLayout(345, 50, 440,
					370));

			onlineScore.setLayoutParams(LayoutUtils.getRelativeLayout(105, 50,
					560, 25));
			onlineScore.setBackgroundDrawable(null);
			btnShareFacebook.setLayoutParams(LayoutUtils.getRelativeLayout(110,
					50, 670, 25));
			btnShareFacebook.setBackgroundDrawable(null);
			moedas.setLayoutParams(LayoutUtils.getRelativeLayout(80, 38, 430,
					30));

			moedas.setTextColor(Color.GREEN);
		}

		// Replaces the placeholder coin text with the stored total now that the label's final
		// style is set.
		atualizarMoedas();

		// Added after the "Helicoptero" rebuild, so the share button appears in every layout.
		btnCompartilhar.setLayoutParams(LayoutUtils
				.getRelativeLayout(300, 73, 150, 260));
		btnCompartilhar.setBackgroundResource(R.drawable.compartilhe_ganhe);
		addView(btnCompartilhar);

		btnCompartilhar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closes the message, then shares through WhatsApp if the package is found;
				// getPackageInfo throwing NameNotFoundException leads to the toast instead.
				PnlMensagem.getInstance().showMessage("Compartilhe com seus amigos ou grupos de Whatsapp e receba mais 500 moedas!", PnlMensagem.TIPO_MENSAGEM,
				        new OnClickListener() {
				                @Override
				                public void onClick(View v) {
				                	
				                	 PnlMensagem.getInstance().close();
				                	
				                	PackageManager pm = ApplicationContext.getInstance().getActivityPrincipal().getPackageManager();
				                try {
				                        Intent waIntent = new Intent(Intent.ACTION_SEND);
				                        waIntent.setType("text/plain");
				                        // throws NameNotFoundException when WhatsApp is not installed
				                        pm.getPackageInfo("com.whatsapp",
				                                        PackageManager.GET_META_DATA);
				                            waIntent.setPackage("com.whatsapp");
				                            String packg = ApplicationContext.getInstance().getActivityPrincipal().getPackageName();
				                            // Stays empty if loading the app label throws, so the
				                            // shared text then starts with a bare newline.
				                            String nomeApp ="";
				                            try {
												 nomeApp = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
											} catch (Exception e) {
											}
				                            waIntent.putExtra(Intent.EXTRA_TEXT, nomeApp+"\nUm jogo para desafiar seu raciocínio! Resolva todos os desafios e divirta-se!\n"+"Download: https://play.google.com/store/apps/details?id="+packg);  
				                            ApplicationContext.getInstance().getActivityPrincipal().startActivity(Intent.createChooser(waIntent, "Share with"));
				                            
				                            
				                            Context context = getContext();
				                            // The 500-coin reward is given once, gated by the
				                            // "ganharwhats" flag, and is granted as soon as the
				                            // chooser starts. Inside this block moedas is the
				                            // local int, not the label field. Example: stored 350
				                            // becomes 850; with no stored value the default 200
				                            // becomes 700, matching atualizarMoedas' default.
				                            SharedPreferences preferences = context.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE);
				                            boolean jaGanhouMoedas = preferences.getBoolean("ganharwhats", false);
				                			if(!jaGanhouMoedas){
				                				 
				                				SharedPreferences.Editor editor = preferences.edit();
				                				editor.putBoolean("ganharwhats", true);
				                				int moedas = preferences.getInt("moedas", 200);
												editor.putInt("moedas", moedas+500);
												editor.commit();
												atualizarMoedas();
				                			}
												
				                        } catch (PackageManager.NameNotFoundException e) {
				                                Toast.makeText(ApplicationContext.getInstance().getActivityPrincipal(), "WhatsApp not Installed",
				                                	Toast.LENGTH_SHORT).show();
				                        }
				                }
				});
			}
		});

	}

	/**
	 * Reads the stored total (200 if never written) into totalMoedas at once on the caller's
	 * thread, while the label is updated later on the UI thread, so it may be called from any
	 * thread.
	 */
	public void atualizarMoedas() {
		Context context = getContext();
		SharedPreferences preferences = context.getSharedPreferences(
				"gtlmemorygame", Context.MODE_PRIVATE);
		totalMoedas = preferences.getInt("moedas", 200);
		ApplicationContext.getInstance().getActivityPrincipal()
				.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						moedas.setText(totalMoedas + "");
					}
				});

	}

	/**
	 * Passing null restores the Play button's built-in navigation.
	 */
	public void setAbstractCustomPlayEvent(
			AbstractCustomPlayEvent abstractCustomPlayEvent) {
		this.abstractCustomPlayEvent = abstractCustomPlayEvent;
	}

	/**
	 * Creates the panel on first use only; the context argument is ignored on later calls.
	 */
	public static PnlTelaInicial getInstance(Context context) {
		if (instance == null) {
			instance = new PnlTelaInicial(context);
		}
		return instance;
	}

	/**
	 * Clears only the static reference, so the next getInstance builds a fresh panel.
	 */
	public void setNull() {
		instance = null;
	}

	/**
	 * True only when there is an active network that reports connected; getActiveNetworkInfo
	 * returns null when no network is active.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationContext
				.getInstance().getActivityPrincipal()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Shows the panel without replaying the button animations.
	 */
	public void show() {
		show(false, false);
	}

	/**
	 * Shows the video interstitial if it is loaded, otherwise the popup. If neither is ready it
	 * starts loading both so a later call can show one. The constructor sets them only on API
	 * level 10 and above, and leaves the video one unset when the popup id is configured but the
	 * video id is "pendente"; then only the popup is used.
	 */
	public void exibirAnuncio() {

		if (interstitialVideo != null && interstitialVideo.isLoaded()) {
			interstitialVideo.show();
			System.out
					.println("############################# video loaded ###############################");
		} else if (interstitial.isLoaded()) {
			interstitial.show();
			System.out
					.println("############################# popup loaded ###############################");
		} else {
			System.out
					.println("############################# ADS not loaded ############################### "
							+ interstitial.getAdUnitId());
			// Loading is asynchronous, so this call shows nothing; a later exibirAnuncio can show
			// the ad once it has loaded.
			getInstance(getContext()).carregarPopup();

		}
	}

	public void show(final boolean exibirAnimacao, final boolean exibirAnuncio) {

		Context context = getContext();
		SharedPreferences preferences = context.getSharedPreferences(
				"gtlmemorygame", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stamps the current time in milliseconds under "ultimavezjogou" each time the start
		// screen is shown.
		editor.putLong("ultimavezjogou", System.currentTimeMillis());
		editor.commit();

		// Animations set on a view play when it is next drawn, so they are re-applied to replay
		// the slide-up on each show.
		if (exibirAnimacao) {
			btnPlay.setAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.slideup));
			btnMultipl.setAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.slideup));
			btnExit.setAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.slideup));
			btnArcadeMode.setAnimation(AnimationUtils.loadAnimation(
					getContext(), R.anim.slideup));
			if (ApplicationContext.getInstance().getLeaderBoardId() != null
					&& !ApplicationContext.getInstance().getLeaderBoardId()
							.equals("")) {

				btnPlacar.setAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.slideup));
			}
		}

		ApplicationContext.getInstance().getActivityPrincipal()
				.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Display and the coin refresh happen on the UI thread, so show may be
						// called from any thread.
						LayoutUtils.showScreen(instance);

						atualizarMoedas();

						Context context = getContext();
						SharedPreferences preferences = context.getSharedPreferences("gtlmemorygame", Context.MODE_PRIVATE);
						// Stored as dd/MM/yyyy with no time, so the parsed value is midnight and
						// the 86400000 ms test means "stored date is today". Example: stored today
						// at 10:00 gives 10 h, within the window; stored yesterday at 10:00 gives
						// 34 h, outside it. A parse failure is printed and treated as not shown
						// today.
						String ultimaPostagem = preferences.getString("ultimaEstrela", "");
						SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
						boolean jaGerouNotificacao = false;
						if (ultimaPostagem != null && ultimaPostagem.length() > 1) {
							try {
								Date dtUltimaPost = dateFormat.parse(ultimaPostagem);
								if ((new Date().getTime() - dtUltimaPost.getTime()) < 86400000) {
									jaGerouNotificacao = true;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						if (ApplicationContext.getInstance().amazon  || jaGerouNotificacao) {

						} else {

							// Returns without writing the date when nothing remains to promote,
							// the main app is installed and the promotion flag is off.
							if (urlsAppsPromovidos.isEmpty()
								&& possuiPrincipalInstalado && !promovendoGoogleTagManeger) {

								return;
							}

							try {

								if (promovendoGoogleTagManeger) {

								} else {
									int sorteado = new Random()
											.nextInt(urlsAppsPromovidos.size());
									String s = urlsAppsPromovidos.get(sorteado);
									String s1 = titulosAppsPromovidos
											.get(sorteado);
									String s2 = textoAppsPromovidos
											.get(sorteado);
								}

								// Records today's date, so the block above is skipped for the rest
								// of the day.
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("ultimaEstrela",
										dateFormat.format(new Date()));
								editor.commit();

							} catch (Exception e) {
								System.out.println("");
								e.printStackTrace();
							}
						}

					}
				});

	}

	/**
	 * Starts loads only on API 10+, when popups are enabled and ads are allowed; interstitials
	 * already loaded are left alone, and any exception is printed and ignored.
	 */
	public void carregarPopup() {
		// Check For Ads

		if (Build.VERSION.SDK_INT > 9 && mostrarPopupSempre) {
			System.out
					.println("############################# Build.VERSION.SDK_INT > 9 ############################### "
							+ interstitial.getAdUnitId());
			try {
				if (ApplicationContext.getInstance().isExibirAnuncios()) {
					// One builder serves both requests; build() is called once for each ad.
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
					if (!interstitial.isLoaded()) {
						interstitial.loadAd(adRequestBuilder.build());
					}

					if (interstitialVideo != null && !interstitialVideo.isLoaded()) {
						interstitialVideo.loadAd(adRequestBuilder.build());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void setTentarPublicarFace() {

		// jaPublicouFacebook is set before the date check, so once immediate posting is enabled
		// the instance tries at most once, even when the daily gate skips the post; while the
		// setting is off, every call checks again.
		if (!jaPublicouFacebook) {

			boolean tentarPublicarFaceImediat = ApplicationContext
					.getInstance().isTentarPublicarFaceImediat();

			try {
				if (tentarPublicarFaceImediat) {
					jaPublicouFacebook = true;

					Context context = getContext();
					SharedPreferences preferences = context
							.getSharedPreferences(
									"gtlmemorygame", Context.MODE_PRIVATE);
					String ultimaPostagem = preferences.getString(
							"ultimaPublicacaoFace", "");
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd/MM/yyyy");

					// Same calendar-day test as in show(), here on "ultimaPublicacaoFace".
					boolean jaGerouNotificacao = false;
					if (ultimaPostagem != null
							&& ultimaPostagem.length() > 1) {
						try {
							Date dtUltimaPost = dateFormat.parse(ultimaPostagem);
							if ((new Date().getTime() - dtUltimaPost
									.getTime()) < 86400000) {
								jaGerouNotificacao = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (!jaGerouNotificacao) {
						// The date is committed before publishing, so a failed publish still
						// counts as today's attempt.
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("ultimaPublicacaoFace",
								dateFormat.format(new Date()));
						editor.commit();

						FacebookUtils.publicarFace();

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
