/*
 * Parses one line of the regional tributo table into code, period type, compensation flag and
 * description; ListeTest expects code 380E to have period type "00MMAAAA".
 */
package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di un tributo regionale: codice, tipo periodo, flag di
 * compensazione, descrizione.
 */
public class StrTributoRegioni extends StrCfgRecord {
	private String fieldCodTributo = null;
	private String fieldTipoPeriodo = null;
	private String fieldFlagCompen = null;
	private String fieldDescrizTributo = null;

	/**
	 * getNextField is called in column order on the same record; swapping two of these lines would
	 * swap their values.
	 */
	public StrTributoRegioni(String record) {
		fieldCodTributo = this.getNextField(record, true);
		fieldTipoPeriodo = this.getNextField(record, true);
		fieldFlagCompen = this.getNextField(record, true);
		fieldDescrizTributo = this.getNextField(record, true);
	}

	public String getCodTributo() {
		return fieldCodTributo;
	}

	public String getDescrizTributo() {
		return fieldDescrizTributo;
	}

	public String getTipoPeriodo() {
		return fieldTipoPeriodo;
	}

	public String getFlagCompen() {
		return fieldFlagCompen;
	}

	@Override
	public String toString() {
		// Fields are joined with ";" and end with a closing ";".
		return fieldCodTributo + ";" + fieldTipoPeriodo + ";" + fieldFlagCompen + ";" + fieldDescrizTributo + ";";
	}
}
