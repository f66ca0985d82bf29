/*
 * Parses one line of the excise table into section, code, identifier format and description.
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di una causale della sezione indicata: sezione, codice, formato
 * dell'identificativo (Stringhe.isAcciseIdent), descrizione.
 */
public class StrTributoAccise extends StrCfgRecord {
	private String fieldSezione = null;
	private String fieldCodice = null;
	private String fieldFormatoIdent = null;
	private String fieldDescrizione = null;

	/**
	 * Each getNextField call takes the next field of the same record, so the order of these four
	 * lines must match the column order.
	 */
	public StrTributoAccise(String record) {
		fieldSezione = this.getNextField(record, true);
		fieldCodice = this.getNextField(record, true);
		fieldFormatoIdent = this.getNextField(record, true);
		fieldDescrizione = this.getNextField(record, true);
	}

	public String getSezione() {
		return fieldSezione;
	}

	public String getCodice() {
		return fieldCodice;
	}

	public String getFormatoIdent() {
		return fieldFormatoIdent;
	}

	@Override
	public String toString() {
		// Joins the fields with ";", ending with one.
		return fieldSezione + ";" + fieldCodice + ";" + fieldFormatoIdent + ";" + fieldDescrizione + ";";
	}
}
