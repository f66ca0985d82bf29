/*
 * Holds a code and its description read from a 'code;description' configuration line, both
 * mandatory, and toString writes them back in the same form with a trailing ';'.
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene un codice con la relativa descrizione.
 */

public class StrCodice extends StrCfgRecord {
	private String fieldCodice        = null;
	private String fieldDescrizione   = null;
	
	public StrCodice() {
	}
	
    /**
     * The record must not be null.
     */
    public StrCodice( String record ) {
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
