/*
 * Holds one line of the check report and renders it in toString: riga if set, otherwise a fixed
 * line chosen by codice for tipo 'I', otherwise an anomaly message with severity, location, the
 * field description and section from F24EPStruttura, the value and the cause.
 */
package zallavo.BQJEP100.strutture;

/**
 * Voce del report dei controlli: un'anomalia ('W' attenzione, 'E' errore grave, 'S' errore di
 * sistema), una riga fissa del report ('I' con il suo codice) o una riga di testo.
 */
public class StrErroreF24 {
	private char tipo = 'I';
	private int codice = 0;
	private String tipoRecord = null;
	private String campo = null;
	private String valore = null;
	private String riga = null;
	/**
	 * Each addSuggerimenti appends "; " plus the text, so hints follow the cause directly, e.g.
	 * "formato errato; hint".
	 */
	private String suggerimenti = "";
	/**
	 * The four counters stay 0 unless set, and toString leaves out any that is 0.
	 */
	private int progPagam = 0;
	private int progModello = 0;
	private int progRiga = 0;
	private int progRecord = 0;

	public StrErroreF24(char tipo, int codice) {
		this.tipo = tipo;
		this.codice = codice;
	}

	public StrErroreF24(char tipo, int codice, String tipoRecord, String campo, String valore) {
		this(tipo, codice);
		this.tipoRecord = tipoRecord;
		this.campo = campo;
		this.valore = valore;
	}

	/**
	 * Text lines keep tipo 'I' and codice 0, but toString returns riga before it looks at them.
	 */
	public StrErroreF24(String riga) {
		this.riga = riga;
	}

	public char getTipo() {
		return tipo;
	}

	public void addSuggerimenti(String suggerimento) {
		suggerimenti += "; " + suggerimento;
	}

	public void setProgPagam(int progPagam) {
		this.progPagam = progPagam;
	}

	public void setProgModello(int progModello) {
		this.progModello = progModello;
	}

	public void setProgRiga(int progRiga) {
		this.progRiga = progRiga;
	}

	public void setProgRecord(int progRecord) {
		this.progRecord = progRecord;
	}

	@Override
	public String toString() {
		if (riga != null)
			return riga;
		if (tipo == 'I') {
			switch (codice) {
				case 1: case 12: return "********************************************************************************";
				case 3: return "RISULTATO DEI CONTROLLI";
				case 5: return "+===> Esito del pagamento: POSITIVO";
				case 6: return "+===> Esito del pagamento: NEGATIVO";
				case 7: return "+------------------------------------------------------------------------------+";
				case 15: return "ESITO POSITIVO";
				case 16: return "ESITO NEGATIVO";
				case 999: return "- Controlli interrotti per la presenza di errori gravi.";
				default: return "";
			}
		}
		// Any tipo other than 'W' or 'E' is reported as a system error.
		String gravita = (tipo == 'W') ? "ATTENZIONE" : (tipo == 'E') ? "ERRORE GRAVE" : "ERRORE DI SISTEMA";
		String[] cause = { "", "valore anteriore alla data corrente", "formato errato", "campo da non valorizzare",
				"campo obbligatorio non valorizzato", "valore non congruente" };
		// Codes 0 to 5 index the array (0 gives an empty cause), 10 and 11 have their own text,
		// and anything else, e.g. 7, gives "codice 7".
		String causa = (codice < cause.length) ? cause[codice]
				: (codice == 10) ? "valore non ammesso" : (codice == 11) ? "valori alternativi indicati entrambi" : "codice " + codice;
		// With progPagam 2, progRiga 3 and tipoRecord "VD" this gives " pagamento n°2 riga 3
		// record VD".
		String dove = (progPagam > 0 ? " pagamento n°" + progPagam : "") + (progModello > 0 ? " pagina " + progModello : "")
				+ (progRiga > 0 ? " riga " + progRiga : "") + (progRecord > 0 ? " record n°" + progRecord : "")
				+ " record " + tipoRecord;
		return gravita + " -" + dove + ": campo " + F24EPStruttura.getDescField(tipoRecord, campo) + " "
				+ F24EPStruttura.getDescSezione(tipoRecord, campo) + " valore '" + valore + "': " + causa + suggerimenti;
	}
}
