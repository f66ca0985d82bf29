/*
 * Holds one INPS row parsed from a semicolon-separated configuration line. The record constructor
 * reads six fields in order through the base-class parser, and toString rebuilds the line with a
 * ';' after each field.
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di una causale INPS.
 */
public class StrCausaleInps extends StrCfgRecord {
	private String fieldCodice        = null;
	private String fieldFormatMatr    = null;
	private String fieldFormatIniPer  = null;
	private String fieldFormatFinPer  = null;
	private String fieldFlagCompen    = null;
	private String fieldDescrizione   = null;
	
	/**
	 * Flag codes named by these constants; the constructor stores whatever text the line holds.
	 */
	public static final String NON_COMPENSABILE = "D";
	public static final String COMPENSABILE = "E"; // Compensabile.
	public static final String SOLO_COMPENSABILE = "R"; // Solo compensabile. 

	public StrCausaleInps() {
	}

    public StrCausaleInps( String record ) {
		// The record must not be null, since the parser calls record.length(); fields are read in
		// column order, and each getNextField call advances past one ';'.
		fieldCodice       = this.getNextField(record, true);
		// Optional field: an empty value leaves isCorretto untouched and is replaced by a single
		// space, so toString writes ' ;' rather than just ';'.
		fieldFormatMatr   = this.getNextField(record, false); // Non obbligatorio
		if (fieldFormatMatr.equals("")) fieldFormatMatr = " ";
		fieldFormatIniPer = this.getNextField(record, true);
		fieldFormatFinPer = this.getNextField(record, true);
		fieldFlagCompen = this.getNextField(record, true);
        fieldDescrizione  = this.getNextField(record, true);
    }

	public String getCodice() {
		return fieldCodice;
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


	public void setCodice(String newCodice) {
		fieldCodice = newCodice;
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

	public String getFieldFlagCompen() {
		return fieldFlagCompen;
	}

	public void setFieldFlagCompen(String newFlagCompen) {
		fieldFlagCompen = newFlagCompen;
	}

	@Override
	public String toString() {
		return  fieldCodice     + ";" +
				fieldFormatMatr  + ";" +
				fieldFormatIniPer + ";" +
				fieldFormatFinPer + ";" +
				fieldFlagCompen   + ";" +
                fieldDescrizione  + ";";
	}

}
