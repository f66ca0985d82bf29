/*
 * Describes one field of a record layout: where it sits in the record, its type and allowed range,
 * the error letter for a format fault, the section and description used in reports, and where and
 * how it is printed.
 */
package zallavo.BQJEP100.strutture;

/**
 * Definizione di un campo di un tracciato record (vedi F24EPStruttura).
 */
public class StrField {
	private String codice;
	/**
	 * F24EPStrutturaTest expects DISPLAY_SALDO_TOT of record M to start at 1872.
	 */
	private int inizio;
	private int lunghezza;
	private String tipologia;
	private String range;
	/**
	 * Kept as a bare char; nothing here checks which letters are used.
	 */
	private char tipoErroreFormale;
	private String sezione;
	private String descrizione;
	private int printY;
	private int printX;
	private int printFontSize;
	private String printFormat;

	public StrField(String codice, int inizio, int lunghezza, String tipologia, String range, char tipoErroreFormale,
			String sezione, String descrizione, int printY, int printX, int printFontSize, String printFormat) {
		this.codice = codice;
		this.inizio = inizio;
		this.lunghezza = lunghezza;
		this.tipologia = tipologia;
		this.range = range;
		this.tipoErroreFormale = tipoErroreFormale;
		this.sezione = sezione;
		this.descrizione = descrizione;
		this.printY = printY;
		this.printX = printX;
		this.printFontSize = printFontSize;
		this.printFormat = printFormat;
	}

	public String getCodice() {
		return codice;
	}

	public int getInizio() {
		return inizio;
	}

	public int getLunghezza() {
		return lunghezza;
	}

	public String getTipologia() {
		return tipologia;
	}

	public String getRange() {
		return range;
	}

	public char getTipoErroreFormale() {
		return tipoErroreFormale;
	}

	public String getSezione() {
		return sezione;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public int getPrintY() {
		return printY;
	}

	public int getPrintX() {
		return printX;
	}

	public int getPrintFontSize() {
		return printFontSize;
	}

	public String getPrintFormat() {
		return printFormat;
	}

	/**
	 * Only descrizione, range and tipoErroreFormale can change after construction; the other
	 * values are fixed.
	 */
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public void setTipoErroreFormale(char tipoErroreFormale) {
		this.tipoErroreFormale = tipoErroreFormale;
	}
}
