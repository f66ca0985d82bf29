package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di un ufficio finanziario: codice e descrizione.
 */
public class StrUfficio extends StrCodice {

	public StrUfficio(String record) {
		super(record);
	}
}
