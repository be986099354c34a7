/*
 * Immutable holder of a statement's text, the answer that is correct and an optional explanation.
 */
package com.solraria.verdadeoumentira;

/**
 * A true-or-false statement.
 */
public class PerguntaJogo {

    /**
     * indiceCorreta de "Verdade", o primeiro botao de resposta
     */
    public static final int VERDADE = 1;
    /**
     * indiceCorreta de "Mentira", o segundo botao de resposta
     */
    public static final int MENTIRA = 2;

    private final String texto;
    /**
     * ControlePerguntas only ever sets VERDADE or MENTIRA here.
     */
    private final int indiceCorreta;
    private final String respostaTexto;

    /**
     * @param respostaTexto explanation shown to who answers wrong; null when there is none
     */
    public PerguntaJogo(String texto, int indiceCorreta, String respostaTexto) {
        this.texto = texto;
        this.indiceCorreta = indiceCorreta;
        this.respostaTexto = respostaTexto;
    }

    public String getTexto() {
        return texto;
    }

    public int getIndiceCorreta() {
        return indiceCorreta;
    }

    public String getRespostaTexto() {
        // Null when the statement's line had no fourth field.
        return respostaTexto;
    }
}
