package zallavo.BQJEP100.strutture;

/**
 * Classe base per le strutture delle righe di configurazione.
 */
public abstract class StrCfgRecord {
	/**
	 * Parsing cursor for this instance. Each object parses a single record, so fields must be
	 * requested in record order.
	 */
	private int idxParser = 0;
	private boolean corretto = false;

/**
 * Indica se la stringa passata si puo' riferire ad una riga di configurazione corretta.
 * Se e' 'true' significa che non sono stati trovati errori di formato, altrimenti che
 * nella stringa ci sono sicuramente errori.
 */
	public boolean isCorretto() {
		return corretto;
	}

	// Restituisce il campo successivo delimitato da ';' a partire dalla posizione corrente
	protected String getNextField(String record, boolean obbligatorio) {
		String field = "";
		if ( idxParser < record.length() ) {
			// Validity is switched on only when the first field is read from a non-empty record.
			// An empty record stays incorrect, and once a mandatory field fails nothing sets it
			// back to true.
			if ( idxParser == 0 ) corretto = true;
			int idx = record.indexOf(";", idxParser);
			// The last field needs no trailing ';'.
			if ( idx == -1 ) idx = record.length();
			field = record.substring(idxParser, idx).trim();
			idxParser = idx + 1;
		}
		// Past the end of the record the field is "", so a missing mandatory field also marks the
		// record incorrect.
		if( field.length() == 0 && obbligatorio ) corretto = false;
		return field;
	}

	@Override
	public abstract String toString();

}
