/*
 * Runs a true-or-false quiz screen as a singleton panel on PnlAbstractFase, for both solo and
 * turn-based multiplayer play. renderizarImplementacaoFase resets the round and loads the level's
 * questions from ControlePerguntas. renderizarCacaPalavras then draws one question and wires the
 * two answer areas to tratarCliqueResposta. In solo play five hits finish the level. In
 * multiplayer each answer goes through definirQuemResponde to pedirPalavraEdica, which sends a
 * PERGUNTA= message, and drawMoveMultiplayer parses the opponent's message to start the next turn.
 * level, indicePerguntaMultiplayer and recebiMenosUm keep both devices on the same question.
 */
package com.solraria.verdadeoumentira;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.skiller.examples.tictactoe.GameManager;
import com.ralvavia.gamemaker.ApplicationContext;
import com.ralvavia.gamemaker.FadeIn;
import com.ralvavia.gamemaker.LayoutUtils;
import com.ralvavia.gamemaker.PnlAbstractFase;
import com.ralvavia.gamemaker.PnlMensagemMultiplayer;
import com.ralvavia.gamemaker.PnlMultiplayer;
import com.ralvavia.gamemaker.PnlTelaInicial;
import com.ralvavia.gamemaker.SoundManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Scoring and round fields such as acertos, erros, pontos, level, gamemode, tempoMaximo and
 * vitoriasFace1/2 are inherited and only changed here. Every callback reaches the panel through
 * the static instance, so messages are always added to and removed from the singleton.
 */
public class PnlImplementacaoTela extends PnlAbstractFase {

    /**
     * lista contendo os acertos de imagens
     */
    List<Integer> acertosImagens = new ArrayList<Integer>();
    /**
     * flag indicando se está girando o item
     */
    boolean girando = false;
    /**
     * contador de cliques
     */
    int cliques = 0;
    SurfaceView objeto;
    /**
     * Hits play sound id 0 from this manager; misses use a separate MediaPlayer in
     * tratarCliqueResposta.
     */
    SoundManager soundManager = new SoundManager();
    int x = 0;
    /**
     * Questions not yet shown for the current level; renderizarCacaPalavras removes each question
     * it shows and reloads the list when it runs empty.
     */
    List<PerguntaJogo> perguntasLevel = new ArrayList<PerguntaJogo>();
    /**
     * area por onde é mostrada a categoria
     */
    TextView textCategoria = new TextView(getContext());
    /**
     * area com a pergunta
     */
    TextView textPergunta = new TextView(getContext());
    /**
     * area para a primeira alternativa
     */
    TextView textAlternativa1 = new TextView(getContext());
    /**
     * area para a segunda alternativa
     */
    TextView textAlternativa2 = new TextView(getContext());
    /**
     * area para informar o numero de passos
     */
    TextView textPasso = new TextView(getContext());
    /**
     * total de acertos do jogador
     */
    int totalAcertos = 0;
    /**
     * ultimo level jogado
     */
    int ultimoLevelJogado = -1;
    /**
     * quantidade de pulos
     */
    int pulos = 3;
    /**
     * flag indicando que estou respondendo no multiplayer
     */
    boolean estouRespondendo = false;
    /**
     * objeto de controles de perguntas
     */
    ControlePerguntas controlePerguntas;
    /**
     * objeto da pergunta sorteada
     */
    PerguntaJogo perguntaSoreteada;
    /**
     * indice da pergunta a ser respondida no multiplayer
     */
    int indicePerguntaMultiplayer = -1;
    /**
     * instancia da tela conforme padrao singleton
     */
    static PnlImplementacaoTela instance;
    /**
     * animacao para o textview dos pontos
     */
    Animation animation = FadeIn.anim();

    /**
     * Lazily creates the panel with the first context passed; later calls ignore their argument
     * and return that same panel.
     */
    public static PnlImplementacaoTela getInstance(Context context) {
        if (instance == null) {
            instance = new PnlImplementacaoTela(context);
        }
        return instance;
    }

    /**
     * metodo base
     */
    private PnlImplementacaoTela(Context context) {
        // The TextView field initializers call getContext(), which works because Java runs them
        // right after this super call has stored the context.
        super(context);
        soundManager.initSounds(context);
        soundManager.addSound(0, R.raw.som1);
        soundManager.addSound(1, R.raw.fail);
        progressBar.setLayoutParams(LayoutUtils.getRelativeLayout(480, 40, 0, 246));
        textPergunta.setTextColor(ApplicationContext.getInstance().getCorPadraoTextos());
        textPergunta.setGravity(Gravity.CENTER);
        textPergunta.setLayoutParams(LayoutUtils.getRelativeLayout(420, 230, 30, 10));
        textPergunta.setTextSize(20);
        textPergunta.setTypeface(Typeface.DEFAULT_BOLD);
        addView(textPergunta);
        textAlternativa1.setTextColor(Color.WHITE);
        textAlternativa1.setGravity(Gravity.CENTER);
        textAlternativa1.setLayoutParams(LayoutUtils.getRelativeLayout(480, 78, 0, 367));
        addView(textAlternativa1);
        textAlternativa2.setTextColor(Color.WHITE);
        textAlternativa2.setGravity(Gravity.CENTER);
        textAlternativa2.setLayoutParams(LayoutUtils.getRelativeLayout(480, 78, 0, 465));
        addView(textAlternativa2);
        //score
        ImageView imgScore = new ImageView(context);
        imgScore.setBackgroundResource(R.drawable.score);
        imgScore.setLayoutParams(LayoutUtils.getRelativeLayout(165, 43, 32, 292));
        addView(imgScore);
        // Removing and re-adding moves the progress bar and the points text to the end of the
        // child list, so they are drawn above the score image added just before.
        removeView(progressBar);
        removeView(textPontos);
        addView(progressBar);
        addView(textPontos);
        textPontos.setLayoutParams(LayoutUtils.getRelativeLayout(82, 30, 105, 296));
        textPontos.setGravity(Gravity.CENTER);
        textPontos.setTextColor(Color.WHITE);
        //passo
        ImageView imgPasso = new ImageView(context);
        imgPasso.setBackgroundResource(R.drawable.passo);
        imgPasso.setLayoutParams(LayoutUtils.getRelativeLayout(143, 46, 305, 288));
        addView(imgPasso);
        // The skip button draws a new question without scoring the current one, at most pulos
        // times; renderizarImplementacaoFase refills it to 3.
        imgPasso.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (pulos > 0) {
                    pulos--;
                    textPasso.setText(pulos + "");
                    renderizarCacaPalavras();
                }
            }
        });
        textPasso.setTextColor(Color.WHITE);
        textPasso.setGravity(Gravity.CENTER);
        textPasso.setTextSize(18);
        textPasso.setLayoutParams(LayoutUtils.getRelativeLayout(40, 34, 402, 294));
        addView(textPasso);
    }
    
    @Override
    public void atualizarImplementacaoFase() {
        renderizarImplementacaoFase();
    }

    /**
     * renderizar caca palavras 
     */
    public void renderizarCacaPalavras() {
        // Zeroing acertos and erros re-opens scoring for the new question.
        acertos = 0;
        erros = 0;
        progressBar.setVisibility(VISIBLE);
        textAlternativa1.setBackgroundResource(R.drawable.fundoverdadeiro);
        textAlternativa2.setBackgroundResource(R.drawable.fundofalso);
        // With level -1, which pedirPalavraEdica sets while the opponent chooses, nothing is drawn
        // and the previous question stays on screen.
        if (level != -1) {
            // An exhausted list is reloaded for the current level, and in multiplayer every list, so
            // the shared index points into the whole list on both devices. If it is still empty, the
            // game returns to the start screen instead of calling nextInt(0), which would throw.
            if (perguntasLevel.isEmpty() || gamemode == ApplicationContext.GameMode.IS_MULTIPLAYER) {
                controlePerguntas = new ControlePerguntas(level);
                perguntasLevel = controlePerguntas.getPerguntas();
            }
            if (perguntasLevel.isEmpty()) {
                LayoutUtils.showScreen(PnlTelaInicial.getInstance(getContext()));
                return;
            }
            System.out.println("\n\n\nSize = " + perguntasLevel.size());
            // Example: a multiplayer device with 12 questions draws nextInt(12), say 7, stores it
            // in indicePerguntaMultiplayer and later sends it to the opponent; a device that
            // received index 7 ignores its random value and uses 7.
            int index = new Random().nextInt(perguntasLevel.size());
            if (gamemode == ApplicationContext.GameMode.IS_MULTIPLAYER) {
                if (indicePerguntaMultiplayer == -1) {
                    indicePerguntaMultiplayer = index;
                } else {
                    index = indicePerguntaMultiplayer;
                }
            }
            perguntaSoreteada = perguntasLevel.get(index);
            // Removing the shown question keeps it from coming back in solo play until the list is
            // exhausted; in multiplayer the list is reloaded on every call anyway.
            perguntasLevel.remove(perguntaSoreteada);
            cliques = 0;
            acertosImagens.clear();
            textPergunta.setText(perguntaSoreteada.getTexto());
            textAlternativa1.setPadding(LayoutUtils.getLarguraEscalada(10), 0, 0, 0);
            textAlternativa2.setPadding(LayoutUtils.getLarguraEscalada(10), 0, 0, 0);
            textAlternativa1.setTextSize(24);
            textAlternativa2.setTextSize(24);
            // Listeners are set again for each question; the first area always answers VERDADE and
            // the second MENTIRA.
            textAlternativa1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    tratarCliqueResposta(PerguntaJogo.VERDADE, textAlternativa1);
                }
            });
            textAlternativa2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    tratarCliqueResposta(PerguntaJogo.MENTIRA, textAlternativa2);
                }
            });
        }
    }

    /**
     * tratar o clique do jogador
     * @param indice
     * @param text 
     */
    public void tratarCliqueResposta(final int indice, final TextView text) {
        // The highlight depends only on the correct answer, not on the clicked area: the first
        // area gets the hit background when the answer is VERDADE, otherwise the second gets the
        // miss background.
        if (perguntaSoreteada.getIndiceCorreta() == PerguntaJogo.VERDADE) {
            textAlternativa1.setBackgroundResource(R.drawable.fundoacerto);
        } else {
            textAlternativa2.setBackgroundResource(R.drawable.fundoerro);
        }
        // Only the first answer to a question is scored. After it, acertos or erros is 1 and
        // further clicks are ignored until the next question resets them.
        if (erros == 0 && acertos == 0) {
            if (perguntaSoreteada.getIndiceCorreta() == indice) {//acertou
                acertos++;
                // The delay runs on a background thread so the UI is not blocked, and view changes
                // are posted back with runOnUiThread because Android views may only be touched on
                // the UI thread.
                new Thread() {

                    @Override
                    public void run() {
                        // The highlight stays for 1.5 s before the hit is scored.
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(PnlImplementacaoTela.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

                            public void run() {
                                //som de acerto
                                soundManager.playSound(0);
                                // In multiplayer a hit raises this player's own count and shows a
                                // notice; tapping it calls definirQuemResponde(true, 1, 0), which
                                // reports ACERTOU to the opponent.
                                if (gamemode == ApplicationContext.GameMode.IS_MULTIPLAYER) {//multiplayer
                                    ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

                                        public void run() {
                                            vitoriasFace1++;
                                            textVitoriasFace1.setVisibility(VISIBLE);
                                            textVitoriasFace1.setText("" + vitoriasFace1);
                                            textVitoriasFace1.setAnimation(animation);
                                            PnlMensagemMultiplayer pnlMensagem = PnlMensagemMultiplayer.getInstance(getContext());
                                            pnlMensagem.setDados(mIcon1, "=)\n\nParabéns!! Você acertou!!");
                                            pnlMensagem.areaClicavel.setOnClickListener(new OnClickListener() {

                                                public void onClick(View arg0) {
                                                    instance.removeView(pnlMensagem);
                                                    definirQuemResponde(true, 1, 0);
                                                }
                                            });
                                            instance.removeView(pnlMensagem);
                                            instance.addView(pnlMensagem);
                                        }
                                    });
                                } else {
                                    // Each solo hit advances the counter, for example from 4 / 5
                                    // to 5 / 5; on the fifth, 100 points are added and completou
                                    // is set instead of drawing another question.
                                    totalAcertos++;
                                    textPontos.setText(totalAcertos + " / 5");
                                    if (totalAcertos == 5) {
                                        pontos += 100;
                                        completou = true;
                                    } else {
                                        renderizarCacaPalavras();
                                    }
                                }
                            }
                        });
                    }
                }.start();
            } else {
                // The failure sound plays at 20% volume, and its player is released when it ends.
                // Playback errors are ignored so scoring still happens.
                MediaPlayer media = MediaPlayer.create(getContext(), R.raw.fail);
                try {
                    media.setVolume(0.2f, 0.2f);
                    media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    media.start();
                } catch (Exception ex) {
                }
                if (perguntaSoreteada.getRespostaTexto() != null) {
                    Toast toast = Toast.makeText(getContext(), perguntaSoreteada.getRespostaTexto(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // A miss costs 10 points at once, before the delay.
                erros++;
                pontos -= 10;
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(PnlImplementacaoTela.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // In multiplayer a miss raises the opponent's count; tapping the notice
                        // calls definirQuemResponde(true, 0, 1), which reports ERROU.
                        if (gamemode == ApplicationContext.GameMode.IS_MULTIPLAYER) {//multiplayer
                            ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

                                public void run() {
                                    vitoriasFace2++;
                                    textVitoriasFace2.setVisibility(VISIBLE);
                                    textVitoriasFace2.setText("" + vitoriasFace2);
                                    textVitoriasFace2.setAnimation(animation);
                                    PnlMensagemMultiplayer pnlMensagem = PnlMensagemMultiplayer.getInstance(getContext());
                                    pnlMensagem.setDados(mIcon1, "=(\n\nQue pena!! Você errou!");
                                    pnlMensagem.areaClicavel.setOnClickListener(new OnClickListener() {

                                        public void onClick(View arg0) {
                                            instance.removeView(pnlMensagem);
                                            definirQuemResponde(true, 0, 1);
                                        }
                                    });
                                    instance.removeView(pnlMensagem);
                                    instance.addView(pnlMensagem);
                                }
                            });
                        } else {
                            // In solo play a miss sets acabouTempo after 2 s, and no further
                            // question is drawn from here.
                            acabouTempo = true;
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    /**
     * opcional
     */
    public void renderizarImplementacaoFase() {
        // 60000 * 2 = 120000 is the round's time limit; definirQuemResponde raises it in
        // multiplayer.
        tempoMaximo = 60000 * 2;
        totalAcertos = 0;
        pulos = 3;
        textPasso.setText(pulos + "");
        // Questions are reloaded only when the level changed or none are left, so replaying the
        // same level keeps the questions not yet shown.
        if (ultimoLevelJogado != level || perguntasLevel.isEmpty()) {
            controlePerguntas = new ControlePerguntas(level);
            perguntasLevel = controlePerguntas.getPerguntas();
        }
        System.out.println(ultimoLevelJogado != level);
        System.out.println(ultimoLevelJogado);
        System.out.println(level);
        // Recorded after the check so the next call can tell whether the level changed.
        ultimoLevelJogado = level;
        renderizarCacaPalavras();
    }

    @Override
    /**
     * opcional
     * @param tempo
     */
    public void atualizarTempo(int tempo) {
    }

    @Override
    /**
     * opcional
     * @param habilitado
     */
    public void habilitarBotoes(boolean habilitado) {
    }

    @Override
    /**
     * opcional
     * @param mensagem
     */
    public void drawMoveMultiplayer(String mensagem) {
        // The format built by pedirPalavraEdica is PERGUNTA=level|index, optionally followed by
        // |ACERTOU or |ERROU, then senderId, the sender's own count, opponentId and the sender's
        // opponent count. Receiving one makes this device the one answering.
        if (mensagem.startsWith("PERGUNTA=")) {
            estouRespondendo = true;
            // Counts are zeroed first, so a message without count fields shows 0 for both.
            vitoriasFace1 = 0;
            vitoriasFace2 = 0;
            String pergunta[] = mensagem.replace("PERGUNTA=", "").split("\\|");
            // A bare level|index message skips the opponent's result notice and the counts.
            if (pergunta.length >= 3) {
                try {
                    PnlMensagemMultiplayer pnlMensagem = PnlMensagemMultiplayer.getInstance(getContext());
                    String smile = null;
                    if (pergunta[2].toLowerCase().equals("errou")) {
                        smile = "=(";
                    } else {
                        smile = "=)";
                    }
                    pnlMensagem.setDados(mIcon2, smile + "\n" + GameManager.getInstance().getOponenteName(mMatch) + " " + pergunta[2].toLowerCase() + " a pergunta!\n\nAgora é sua vez!!!");
                    pnlMensagem.areaClicavel.setOnClickListener(new OnClickListener() {

                        public void onClick(View arg0) {
                            instance.removeView(pnlMensagem);
                        }
                    });
                    instance.removeView(pnlMensagem);
                    instance.addView(pnlMensagem);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Fields after the result may be absent; the index or parse error is caught and
                // printed, and the counts stay at 0.
                try {
                    String id = pergunta[3];
                    int vitorias1 = Integer.parseInt(pergunta[4]);
                    int vitorias2 = Integer.parseInt(pergunta[6]);
                    // Field 3 is the sender's id, so on the receiving device the counts are
                    // normally swapped. Example: PERGUNTA=45|7|ACERTOU|A|3|B|2 read by B gives
                    // vitoriasFace1 = 2 and vitoriasFace2 = 3.
                    if (GameManager.getInstance().getMyProfile().getParticipantId().equals(id)) {
                        vitoriasFace1 = vitorias1;
                        vitoriasFace2 = vitorias2;
                    } else {
                        vitoriasFace1 = vitorias2;
                        vitoriasFace2 = vitorias1;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Level and index are parsed outside any try, so a malformed value here throws out of
            // this method.
            level = Integer.parseInt(pergunta[0]);
            indicePerguntaMultiplayer = Integer.parseInt(pergunta[1]);
            System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
            System.out.println("level = " + level);
            System.out.println("indicePerguntaMultiplayer = " + indicePerguntaMultiplayer);
            // Level -1 leaves the choice to this device: it picks a level, clears the index so
            // renderizarCacaPalavras draws a fresh one, and sets recebiMenosUm so its reply sends
            // both back.
            if (level == -1) {
                recebiMenosUm = true;
                // levels de 1 a 160, exceto de 28 a 37
                List<Integer> levelsDisponiveis = new ArrayList<Integer>();
                // 1 to 160 minus 28 to 37 leaves 150 levels; nextInt gives 0 to 149, where 0 to 26
                // map to levels 1 to 27 and 27 maps to 38.
                for (int i = 1; i < 161; i++) {
                    if (i < 28 || i > 37) {
                        levelsDisponiveis.add(i);
                    }
                }
                level = levelsDisponiveis.get(new Random().nextInt(levelsDisponiveis.size()));
                indicePerguntaMultiplayer = -1;
            } else {
                // A real level means this device answers the opponent's chosen question, so its
                // reply hands the choice back with -1.
                recebiMenosUm = false;
            }
            System.out.println("#########################################");
            System.out.println("level = " + level);
            System.out.println("indicePerguntaMultiplayer = " + indicePerguntaMultiplayer);
            renderizarImplementacaoFase();
            textVitoriasFace2.setVisibility(VISIBLE);
            textVitoriasFace2.setText("" + vitoriasFace2);
            textVitoriasFace2.setAnimation(animation);
            textVitoriasFace1.setVisibility(VISIBLE);
            textVitoriasFace1.setText("" + vitoriasFace1);
            textVitoriasFace1.setAnimation(animation);
        }
        // A bare PERGUNTA message starts a turn where this device picks the level, as with level
        // -1 but without a notice or counts.
        if (mensagem.equals("PERGUNTA")) {
            // levels de 1 a 160, exceto de 28 a 37
            List<Integer> levelsDisponiveis = new ArrayList<Integer>();
            for (int i = 1; i < 161; i++) {
                if (i < 28 || i > 37) {
                    levelsDisponiveis.add(i);
                }
            }
            recebiMenosUm = true;
            level = levelsDisponiveis.get(new Random().nextInt(levelsDisponiveis.size()));
            indicePerguntaMultiplayer = -1;
            renderizarImplementacaoFase();
        }
    }

    /**
     * pedir a palavra editada
     */
    public void pedirPalavraEdica(final int meusPontos, final int pontosOponetente) {
        // A device that answered the opponent's question sends -1|-1 so the opponent picks next;
        // one that picked its own level sends that level and the index it drew, so the opponent
        // gets the same question.
        if (!recebiMenosUm) {
            level = -1;
            indicePerguntaMultiplayer = -1;
        }
        // Points only choose the result word: definirQuemResponde passes 1, 0 after a hit and 0, 1
        // after a miss. Equal points send just level and index.
        if (meusPontos > pontosOponetente) {
            try {
                GameManager.getInstance().handleMyMove("PERGUNTA=" + level + "|" + indicePerguntaMultiplayer + "|ACERTOU|" + GameManager.getInstance().getMyProfile().getParticipantId() + "|" + vitoriasFace1 + "|" + GameManager.getInstance().getOponente(mMatch).getParticipantId() + "|" + vitoriasFace2, meusPontos, pontosOponetente);
            } catch (Exception ex) {
                // If any participant lookup throws, the shorter message without result and counts
                // is sent instead.
                GameManager.getInstance().handleMyMove("PERGUNTA=" + level + "|" + indicePerguntaMultiplayer, meusPontos, pontosOponetente);
            }
        } else if (meusPontos < pontosOponetente) {
            try {
                GameManager.getInstance().handleMyMove("PERGUNTA=" + level + "|" + indicePerguntaMultiplayer + "|ERROU|" + GameManager.getInstance().getMyProfile().getParticipantId() + "|" + vitoriasFace1 + "|" + GameManager.getInstance().getOponente(mMatch).getParticipantId() + "|" + vitoriasFace2, meusPontos, pontosOponetente);
            } catch (Exception ex) {
                GameManager.getInstance().handleMyMove("PERGUNTA=" + level + "|" + indicePerguntaMultiplayer, meusPontos, pontosOponetente);
            }
        } else {
            GameManager.getInstance().handleMyMove("PERGUNTA=" + level + "|" + indicePerguntaMultiplayer, meusPontos, pontosOponetente);
        }
        // The turn ends once the message is sent; drawMoveMultiplayer sets this back to true on
        // the next incoming question.
        estouRespondendo = false;
        // Posted to the UI thread; tapping the notice leaves for the multiplayer screen.
        ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

            public void run() {
                PnlMensagemMultiplayer pnlMensagem = PnlMensagemMultiplayer.getInstance(getContext());
                pnlMensagem.setDados(mIcon1, "Pergunta enviada!\n\nSerá que " + GameManager.getInstance().getOponenteName(mMatch) + " vai adivinhar?");

                pnlMensagem.areaClicavel.setOnClickListener(new OnClickListener() {

                    public void onClick(View arg0) {
                        instance.removeView(pnlMensagem);
                        LayoutUtils.showScreen(PnlMultiplayer.getInstance(getContext()));
                    }
                });
                instance.removeView(pnlMensagem);
                instance.addView(pnlMensagem);
            }
        });
    }

    /**
     * definir quem vai responder
     * 
     * @param pergunta - pergunta ?
     * @param meusPontos - meus pontos
     * @param pontosOponetente - pontos do oponente
     */
    public void definirQuemResponde(boolean pergunta, final int meusPontos, final int pontosOponetente) {
        // In multiplayer the required hits and the time limit are set to 9999 and 999999999 for
        // the turn.
        if (gamemode == ApplicationContext.GameMode.IS_MULTIPLAYER) {
            acertosNecessarios = 9999;
            tempoMaximo = 999999999;
        }
        acertos = 0;
        erros = 0;
        progressBar.setVisibility(VISIBLE);
        System.out.println("*****  Init Board");
        // pergunta false means the opponent chooses next, so only a waiting text is shown; true
        // sends this device's result and question at once.
        if (!pergunta) {
            ApplicationContext.getInstance().getActivityPrincipal().runOnUiThread(new Runnable() {

                public void run() {
                    textPergunta.setText("Aguarde... Seu oponente está definindo a pergunta a ser adivinhada.");
                }
            });
        } else {
            pedirPalavraEdica(meusPontos, pontosOponetente);
        }
    }
    /**
     * True when this device chose the level itself, after a -1 level or a bare PERGUNTA message;
     * pedirPalavraEdica then sends that level and index instead of -1.
     */
    boolean recebiMenosUm = false;
}
