/*
 * Holds one municipality row parsed from a semicolon-separated line. The cadastral code, name and
 * province abbreviation are mandatory, the group is optional, and toString writes the four back in
 * that order.
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di un comune (codice catastale).
 */
public class StrComune extends StrCfgRecord {
	private String fieldCatastale   = null;
	private String fieldDescrizione = null;
	private String fieldSiglaProv   = null;
	private String fieldGruppo	    = null;

	public StrComune() {
	}
	
    /**
     * The record must not be null.
     */
    public StrComune( String record ) {
		fieldCatastale   = this.getNextField(record, true);
        fieldDescrizione = this.getNextField(record, true);
        fieldSiglaProv   = this.getNextField(record, true);
		// An empty or absent group does not affect isCorretto and is stored as an empty string, so
		// toString ends with ';' preceded by nothing.
		fieldGruppo	     = this.getNextField(record, false);
    }

	public String getCatastale() {
		return fieldCatastale;
	}

	public String getDescrizione() {
		return fieldDescrizione;
	}
	
	public String getGruppo() {
		return fieldGruppo;
	}

	public String getSiglaProv() {
		return fieldSiglaProv;
	}

	public void setCatastale(String newCatastale) {
		fieldCatastale = newCatastale;
	}

	public void setDescrizione(String newDescrizione) {
		fieldDescrizione = newDescrizione;
	}
	
	public void setGruppo(String newfieldGruppo) {
		fieldGruppo = newfieldGruppo;
	}
	
	public void setSiglaProv(String newFieldSiglaProv) {
		fieldSiglaProv = newFieldSiglaProv;
	}
	
	@Override
	public String toString() {
		return  fieldCatastale + ";" +
                fieldDescrizione + ";" +
                fieldSiglaProv + ";" +
					 fieldGruppo + ";";
	}

}
