package sogei.BQJAA000.models;

import java.util.Vector;

/**
 * Stand-in della libreria esterna sogei: modello di una combo box, ovvero l'elenco delle sue voci.
 */
public class ComboBoxDoc {
	private Vector<Item> elencoCombo = new Vector<Item>();

	public Vector<Item> getElencoCombo() {
		return elencoCombo;
	}
}
