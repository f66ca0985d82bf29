package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di un tributo degli enti locali, IMU o TARES: codice, gruppo ("E"
 * ente locale, "P" provincia, altrimenti il gruppo di comuni di ListaComuni), tipo periodo, flag
 * di compensazione, identificativo operazione obbligatorio ("S"/"N"), descrizione.
 */
public class StrTributoEntiLoc extends StrCfgRecord {
	private String fieldCodTributo = null;
	private String fieldGruppo = null;
	private String fieldTipoPeriodo = null;
	private String fieldFlagCompen = null;
	private String fieldIdObblig = null;
	private String fieldDescrizTributo = null;

	public StrTributoEntiLoc(String record) {
		fieldCodTributo = this.getNextField(record, true);
		fieldGruppo = this.getNextField(record, true);
		fieldTipoPeriodo = this.getNextField(record, true);
		fieldFlagCompen = this.getNextField(record, true);
		fieldIdObblig = this.getNextField(record, true);
		fieldDescrizTributo = this.getNextField(record, true);
	}

	public String getCodTributo() {
		return fieldCodTributo;
	}

	public String getDescrizTributo() {
		return fieldDescrizTributo;
	}

	public String getGruppo() {
		return fieldGruppo;
	}

	public String getTipoPeriodo() {
		return fieldTipoPeriodo;
	}

	public String getFlagCompen() {
		return fieldFlagCompen;
	}

	public boolean isIdObblig() {
		return fieldIdObblig.equals("S");
	}

	@Override
	public String toString() {
		return fieldCodTributo + ";" + fieldGruppo + ";" + fieldTipoPeriodo + ";" + fieldFlagCompen + ";"
				+ fieldIdObblig + ";" + fieldDescrizTributo + ";";
	}
}
