/*
 * Holds one row for other entities read from a semicolon-separated configuration line. The record
 * constructor pulls six fields in a fixed order through the base-class parser, and toString writes
 * them back in the same order, each followed by ';'.
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di una causale di altri enti.
 */

public class StrCausaleAltriEnti extends StrCfgRecord {
	private String fieldCodEnte       = null;
	private String fieldCodCausale    = null;
	private String fieldFormatMatr    = null;
	private String fieldFormatIniPer  = null;
	private String fieldFormatFinPer  = null;
	private String fieldDescrizione   = null;

	public StrCausaleAltriEnti() {
	}

    public StrCausaleAltriEnti( String record ) {
		// A null record leaves every field null and isCorretto false, since the parser is never
		// reached.
		if (record == null) return;
		// Each getNextField call advances a shared cursor past the next ';', so the assignment
		// order must match the column order; every field is mandatory, so an empty one makes
		// isCorretto false.
		fieldCodEnte       = this.getNextField(record, true);
		fieldCodCausale    = this.getNextField(record, true);
		fieldFormatMatr    = this.getNextField(record, true);
		fieldFormatIniPer  = this.getNextField(record, true);
		fieldFormatFinPer  = this.getNextField(record, true);
        fieldDescrizione   = this.getNextField(record, true);
    }

	public String getCodCausale() {
		return fieldCodCausale;
	}

	public String getCodEnte() {
		return fieldCodEnte;
	}

	public String getDescrizione() {
		return fieldDescrizione;
	}


	public String getFormatFinPer() {
		return fieldFormatFinPer;
	}

	public String getFormatIniPer() {
		return fieldFormatIniPer;
	}

	public String getFormatMatr() {
		return fieldFormatMatr;
	}


	public void setCodCausale(String newCodCausale) {
		fieldCodCausale = newCodCausale;
	}

	public void setCodEnte(String newCodEnte) {
		fieldCodEnte = newCodEnte;
	}

	public void setDescrizione(String newDescrizione) {
		fieldDescrizione = newDescrizione;
	}

	public void setFormatFinPer(String newFormatFinPer) {
		fieldFormatFinPer = newFormatFinPer;
	}

	public void setFormatIniPer(String newFormatIniPer) {
		fieldFormatIniPer = newFormatIniPer;
	}

	public void setFormatMatr(String newFormatMatr) {
		fieldFormatMatr = newFormatMatr;
	}

	@Override
	public String toString() {
		// A row built with the no-argument constructor prints 'null' for unset fields.
		return  fieldCodEnte + ";" +
				fieldCodCausale + ";" +
				fieldFormatMatr + ";" +
				fieldFormatIniPer + ";" +
				fieldFormatFinPer + ";" +
                fieldDescrizione + ";";
	}

}
