/*
 * Holds application-wide settings and shared references in one lazily created instance, reachable
 * only through getInstance because the constructor is private. Other classes fill it through the
 * setters and read the values back later. Classes in the same package can also read and write the
 * package-private fields directly, without going through the accessors. The stored activity, main
 * activity, background media player and phase panel are plain references: each getter returns
 * whatever was last set, or null before any setter ran.
 */
package com.ralvavia.gamemaker;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * 
 * Contexto do App.
 * Atributos em nível de aplicação ficam aqui.
 *
 */
public class ApplicationContext {

	/**
	 * Modes the game can be in; a fresh context starts as UNDEFINED until setGameMode is called.
	 */
	public static enum GameMode {IS_MULTIPLAYER, IS_IA , IS_VERSUS , UNDEFINED};
	
	/**
	 * The single shared instance, created on the first getInstance call and kept for the life of
	 * the process.
	 */
	private static ApplicationContext instance;
	
	/**
	 * Package-private, so same-package code may read or change it directly as well as through the
	 * accessors.
	 */
	boolean exibirAnuncios = true;
	boolean telaJogoFundoFixo = true;
	
	
	String base64EncodedPublicKey;
	/**
	 * LayoutUtils reads this activity in its static initializers, so it must be set before
	 * LayoutUtils is first touched. If it is still null then, class loading fails with a
	 * NullPointerException.
	 */
	private Activity activityPrincipal;
	private MainActivity mainActivity;
	/**
	 * Only the reference is kept here; starting, stopping and releasing the player is up to
	 * whoever sets it.
	 */
	private MediaPlayer mediaPlayerBackground;
	private boolean sound      	    = true;
	private boolean music 	   	    = true;
	private boolean vibrate 	    = true;
	boolean isProVersion     	    = false;
	PnlAbstractFase abstractFase;
	boolean iniciado 		 	    = false; 
	boolean possuiCategorias 	    = true; 
	
	private String idFacebook;
	/**
	 * Starts at 0 and is only changed through the setter or direct package access; nothing here
	 * checks it against a level count.
	 */
	int numLevelsLiberados 			= 0;
	/**
	 * The three ad ids start as the same non-null string, so their getters return a value even if
	 * no setter was ever called.
	 */
	String idAdMob					= "pendente";
	String idAdMobPopup				= "pendente";
	String idAdMobPopupVideo 	    = "pendente";
	String urlImagemFacebbok;
	String urlFacebook;
	String idioma                   = "PT"; 
	int quantidadeIdiomas 		    = 1 ;
	private String idScoreloop   = null;
	private String idScoreLoopSecret = null;
	String flagNomeJogo        = "" ;
	String nomeJogo;
	boolean fecharQuandoTerminarTempo = true ;
	public boolean amazon = false ;
	public boolean botoesFaseFundoFixo = false;
	boolean permiteMultiplayer = false;
	public String leaderBoardId;
	/**
	 * Starts at -1 until setCorPadraoTextos stores another value; callers read it as a plain int.
	 */
	private int corPadraoTextos = -1;
	boolean tentarPublicarFaceImediat = false;
	public boolean possuiFaseUnica = false;
	public boolean authenticated   = false;
    private boolean promocaoAtiva = false;
    private boolean moedasVisible = true;

	
    /**
     * Defaults to UNDEFINED rather than null, so comparisons against the enum work before any mode
     * is chosen.
     */
    private GameMode gamemode = GameMode.UNDEFINED;
	
	
	/**
	 * Private so that getInstance is the only way to obtain a context, keeping every caller on the
	 * same shared state.
	 */
	private ApplicationContext() { }
	
	public boolean isExibirAnuncios() {
		return exibirAnuncios;
	}

	public void setExibirAnuncios(boolean exibirAnuncios) {
		this.exibirAnuncios = exibirAnuncios;
	}

	public String getBase64EncodedPublicKey() {
		return base64EncodedPublicKey;
	}

	public void setBase64EncodedPublicKey(String base64EncodedPublicKey) {
		this.base64EncodedPublicKey = base64EncodedPublicKey;
	}

	/**
	 * The getter is package-private while the setter is public, so outside code can change this
	 * flag but not read it back.
	 */
	boolean isTelaJogoFundoFixo() {
		return telaJogoFundoFixo;
	}

	public void setTelaJogoFundoFixo(boolean telaJogoFundoFixo) {
		this.telaJogoFundoFixo = telaJogoFundoFixo;
	}

	public String getLeaderBoardId() {
		return leaderBoardId;
	}

	public void setLeaderBoardId(String leaderBoardId) {
		this.leaderBoardId = leaderBoardId;
	}

	public int getCorPadraoTextos() {
		return corPadraoTextos;
	}

	public void setCorPadraoTextos(int corPadraoTextos) {
		this.corPadraoTextos = corPadraoTextos;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

    public boolean isMoedasVisible() {
        return moedasVisible;
    }

    public void setMoedasVisible(boolean moedasVisible) {
        this.moedasVisible = moedasVisible;
    }

    public boolean isPromocaoAtiva() {
        return promocaoAtiva;
    }

    public void setPromocaoAtiva(boolean promocaoAtiva) {
        this.promocaoAtiva = promocaoAtiva;
    }

    public MediaPlayer getMediaPlayerBackground() {
		return mediaPlayerBackground;
	}

	public void setMediaPlayerBackground(MediaPlayer mediaPlayerBackground) {
		this.mediaPlayerBackground = mediaPlayerBackground;
	}
	

	/**
	 * Creates the instance on the first call and returns that same object on every later call. No
	 * state is reset, so values set earlier stay visible to all later callers.
	 */
	public static ApplicationContext getInstance() {
		if ( instance == null ) {
			instance = new ApplicationContext();
		}
		return instance;
	}
	
	public Activity getActivityPrincipal() {
		return activityPrincipal;
	}
	public void setActivityPrincipal(Activity activityPrincipal) {
		this.activityPrincipal = activityPrincipal;
	}
	
	public boolean isMusic() {
		return music;
	}
	public void setMusic(boolean music) {
		this.music = music;
	}
	public boolean isSound() {
		return sound;
	}
	public void setSound(boolean sound) {
		this.sound = sound;
	}
	public boolean isVibrate() {
		return vibrate;
	}
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
	
	public boolean isIsProVersion() {
		return isProVersion;
	}
	
	public void setIsProVersion(boolean isProVersion) {
		this.isProVersion = isProVersion;
	}
	
	public PnlAbstractFase getAbstractFase() {
		return abstractFase;
	}
	
	public void setAbstractFase(PnlAbstractFase abstractFase) {
		this.abstractFase = abstractFase;
	}

	public String getIdAdMob() {
		return idAdMob;
	}

	public void setIdAdMob(String idAdMob) {
		this.idAdMob = idAdMob;
	}

	public boolean isIniciado() {
		return iniciado;
	}

	public void setIniciado(boolean iniciado) {
		this.iniciado = iniciado;
	}
	
	
	public String getUrlFacebook() {
		return urlFacebook;
	}

	public void setUrlFacebook(String urlFacebook) {
		this.urlFacebook = urlFacebook;
	}

	public String getUrlImagemFacebbok() {
		return urlImagemFacebbok;
	}

	public void setUrlImagemFacebbok(String urlImagemFacebbok) {
		this.urlImagemFacebbok = urlImagemFacebbok;
	}

	public String getNomeJogo() {
		return nomeJogo;
	}

	public void setNomeJogo(String nomeJogo) {
		this.nomeJogo = nomeJogo;
	}

	

	public int getNumLevelsLiberados() {
		return numLevelsLiberados;
	}

	public void setNumLevelsLiberados(int numLevelsLiberados) {
		this.numLevelsLiberados = numLevelsLiberados;
	}

	public String getIdioma() {
		return idioma;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public int getQuantidadeIdiomas() {
		return quantidadeIdiomas;
	}

	public void setQuantidadeIdiomas(int quantidadeIdiomas) {
		this.quantidadeIdiomas = quantidadeIdiomas;
	}

	public String getIdScoreLoopSecret() {
		return idScoreLoopSecret;
	}

	public void setIdScoreLoopSecret(String idScoreLoopSecret) {
		this.idScoreLoopSecret = idScoreLoopSecret;
	}

	public String getIdScoreloop() {
		return idScoreloop;
	}

	public void setIdScoreloop(String idScoreloop) {
		this.idScoreloop = idScoreloop;
	}

	public String getFlagNomeJogo() {
		return flagNomeJogo;
	}

	public void setFlagNomeJogo(String flagNomeJogo) {
		this.flagNomeJogo = flagNomeJogo;
	}

	public boolean isPossuiCategorias() {
		return possuiCategorias;
	}

	public void setPossuiCategorias(boolean possuiCategorias) {
		this.possuiCategorias = possuiCategorias;
	}

	public boolean isFecharQuandoTerminarTempo() {
		return fecharQuandoTerminarTempo;
	}

	public void setFecharQuandoTerminarTempo(boolean fecharQuandoTerminarTempo) {
		this.fecharQuandoTerminarTempo = fecharQuandoTerminarTempo;
	}
	
	 // -------------------------------
    // Multiplayer.
    // -------------------------------
    public void setGameMode(GameMode gm) { gamemode = gm; }

    /**
     * Returns the last mode passed to setGameMode, or UNDEFINED if none was.
     */
    public GameMode getGameMode() { return gamemode; }


	public String getApplicationIdSkiller() {
		return applicationIdSkiller;
	}

	public void setApplicationIdSkiller(String applicationIdSkiller) {
		this.applicationIdSkiller = applicationIdSkiller;
	}

	public String getApplicationKeySkiller() {
		return applicationKeySkiller;
	}

	public void setApplicationKeySkiller(String applicationKeySkiller) {
		this.applicationKeySkiller = applicationKeySkiller;
	}

	public String getApplicationSecretSkiller() {
		return applicationSecretSkiller;
	}

	public void setApplicationSecretSkiller(String applicationSecretSkiller) {
		this.applicationSecretSkiller = applicationSecretSkiller;
	}

	public String getApplicationVersionSkiller() {
		return applicationVersionSkiller;
	}

	public void setApplicationVersionSkiller(String applicationVersionSkiller) {
		this.applicationVersionSkiller = applicationVersionSkiller;
	}

	public int getDistributorIdSkiller() {
		return distributorIdSkiller;
	}

	public void setDistributorIdSkiller(int distributorIdSkiller) {
		this.distributorIdSkiller = distributorIdSkiller;
	}

	/**
	 * These fields are declared after their accessors, which Java allows. The id, key and secret
	 * start empty rather than null, the version starts as "1" and the distributor id as 7, until
	 * their setters replace them.
	 */
	private String applicationIdSkiller = "";
	private String applicationKeySkiller = "";
	private String applicationSecretSkiller = "";
	private String applicationVersionSkiller = "1";
	private int distributorIdSkiller = 7 ;

	public boolean isPermiteMultiplayer() {
		return permiteMultiplayer;
	}

	public void setPermiteMultiplayer(boolean permiteMultiplayer) {
		this.permiteMultiplayer = permiteMultiplayer;
	}

	public boolean isTentarPublicarFaceImediat() {
		return tentarPublicarFaceImediat;
	}

	public void setTentarPublicarFaceImediat(boolean tentarPublicarFaceImediat) {
		this.tentarPublicarFaceImediat = tentarPublicarFaceImediat;
	}

	public boolean isBotoesFaseFundoFixo() {
		return botoesFaseFundoFixo;
	}

	public void setBotoesFaseFundoFixo(boolean botoesFaseFundoFixo) {
		this.botoesFaseFundoFixo = botoesFaseFundoFixo;
	}

	public boolean isPossuiFaseUnica() {
		return possuiFaseUnica;
	}

	public void setPossuiFaseUnica(boolean possuiFaseUnica) {
		this.possuiFaseUnica = possuiFaseUnica;
	}

	public String getIdAdMobPopup() {
		return idAdMobPopup;
	}

	public void setIdAdMobPopup(String idAdMobPopup) {
		this.idAdMobPopup = idAdMobPopup;
	}

	public String getIdAdMobPopupVideo() {
		return idAdMobPopupVideo;
	}

	public void setIdAdMobPopupVideo(String idAdMobPopupVideo) {
		this.idAdMobPopupVideo = idAdMobPopupVideo;
	}

	public String getIdFacebook() {
		return idFacebook;
	}

	public void setIdFacebook(String idFacebook) {
		this.idFacebook = idFacebook;
	}

}
