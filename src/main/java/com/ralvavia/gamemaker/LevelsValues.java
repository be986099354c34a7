/*
 * Builds the name of every phase of every world once, at class load, and maps a level number
 * counted across worlds back to its world.
 */
package com.ralvavia.gamemaker;

/**
 * Worlds and their phases. Levels are numbered across worlds, quantidadeFases to a world: world 1
 * holds levels 1 to 18, world 2 levels 19 to 36, and so on.
 */
public class LevelsValues {

	public static int quantidadeFases = 18;

	/**
	 * Each world repeats these themes; phase i of a world is about TEMAS[i].
	 */
	static final String[] TEMAS = { "Geografia", "História", "Ciências", "Animais", "Corpo Humano",
			"Esportes", "Astronomia", "Matemática", "Língua Portuguesa", "Brasil", "Música", "Arte",
			"Tecnologia", "Culinária", "Natureza", "Invenções", "Mitologia", "Curiosidades" };

	/**
	 * nomesFases[mundo][i] names phase i + 1 of that world. Worlds are numbered from 1, as
	 * PnlSelecaoFase.setMundo and PnlAbstractFase.mundo take them, so row 0 holds no world.
	 */
	public static String[][] nomesFases = new String[10][];

	static {
		// Row 0 is an empty array rather than null, so code that reads world 0 gets length 0
		// instead of a NullPointerException.
		nomesFases[0] = new String[0];
		for (int mundo = 1; mundo < nomesFases.length; mundo++) {
			nomesFases[mundo] = new String[quantidadeFases];
			for (int i = 0; i < quantidadeFases; i++) {
				// Example: world 2, i 0 gives "Geografia 2". TEMAS must hold at least
				// quantidadeFases entries for this loop to finish.
				nomesFases[mundo][i] = TEMAS[i] + " " + mundo;
			}
		}
	}

	/**
	 * The world a level belongs to.
	 */
	public static int getMundo(int level) {
		// Integer division: level 18 gives 17 / 18 + 1 = 1 and level 19 gives 18 / 18 + 1 = 2.
		// Java truncates toward zero, so levels 0 and -1 also give world 1.
		return (level - 1) / quantidadeFases + 1;
	}
}
