/*
 * Loads one level's true-or-false statements, scanning the whole raw resource on every call and
 * keeping the lines whose level field matches.
 */
package com.solraria.verdadeoumentira;

import com.ralvavia.gamemaker.ApplicationContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The statements of one level, read from res/raw/perguntas.txt: one a line, as
 * level|V or M|statement|explanation (optional); lines starting with # are comments.
 */
public class ControlePerguntas {

    private final int level;

    public ControlePerguntas(int level) {
        this.level = level;
    }

    /**
     * A new list on each call, in the file's order; empty for a level with no statements.
     */
    public List<PerguntaJogo> getPerguntas() {
        List<PerguntaJogo> perguntas = new ArrayList<PerguntaJogo>();
        // try-with-resources closes the stream whether the scan ends normally or throws.
        try (BufferedReader leitor = new BufferedReader(new InputStreamReader(ApplicationContext.getInstance()
                .getActivityPrincipal().getResources().openRawResource(R.raw.perguntas), StandardCharsets.UTF_8))) {
            String linha;
            while ((linha = leitor.readLine()) != null) {
                // Blank and # lines are skipped before splitting, so they need no fields.
                if (linha.isEmpty() || linha.startsWith("#")) {
                    continue;
                }
                // The pipe is escaped because split takes a regex. Trailing empty fields are
                // dropped, so "3|M|texto|" gives three fields and a null explanation.
                String[] campos = linha.split("\\|");
                // Every other line needs a numeric first field or parseInt throws; only matching
                // lines read fields 1 to 3. Any mark other than V counts as MENTIRA.
                if (Integer.parseInt(campos[0]) == level) {
                    perguntas.add(new PerguntaJogo(campos[2],
                            campos[1].equals("V") ? PerguntaJogo.VERDADE : PerguntaJogo.MENTIRA,
                            campos.length > 3 ? campos[3] : null));
                }
            }
        } catch (IOException e) {
            // A read failure surfaces as an unchecked exception, so callers never handle an
            // IOException.
            throw new IllegalStateException("perguntas.txt ilegivel", e);
        }
        return perguntas;
    }
}
