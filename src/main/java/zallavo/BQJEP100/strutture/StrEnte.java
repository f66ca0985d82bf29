/*
 * Holds an entity code and description parsed from a 'code;description' line, both mandatory;
 * toString writes them back in the same form with a trailing ';'.
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di un ente.
 */

public class StrEnte extends StrCfgRecord {
	private String fieldCodice      = null;
	private String fieldDescrizione = null;
	
	public StrEnte() {
	}
	
        /**
         * Each field is trimmed, and a missing or empty one makes isCorretto false.
         */
        public StrEnte( String record ) {
		fieldCodice       = this.getNextField(record, true);
                fieldDescrizione  = this.getNextField(record, true);
        }

	public String getCodice() {
		return fieldCodice;
	}

	public String getDescrizione() {
		return fieldDescrizione;
	}

	public void setCodice(String newCodice) {
		fieldCodice = newCodice;
	}

	public void setDescrizione(String newDescrizione) {
		fieldDescrizione = newDescrizione;
	}

	@Override
	public String toString() {
		return  fieldCodice + ";" +
                	fieldDescrizione + ";";
	}

}
