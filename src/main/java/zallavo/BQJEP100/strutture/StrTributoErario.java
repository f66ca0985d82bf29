package zallavo.BQJEP100.strutture;

/**
 * Classe che contiene i dati di un tributo Erario: codice, tipo periodo (formato rate e formato
 * anno, quattro caratteri ciascuno), flag di compensazione ("0" solo debito, "2" solo credito),
 * uso del codice ufficio e del codice atto ("S"/"N"), descrizione.
 */
public class StrTributoErario extends StrCfgRecord {
	private String fieldCodTributo = null;
	private String fieldTipoPeriodo = null;
	private String fieldFlagCompen = null;
	private String fieldCodUfficio = null;
	private String fieldCodAtto = null;
	private String fieldDescrizTributo = null;

	public StrTributoErario(String record) {
		fieldCodTributo = this.getNextField(record, true);
		fieldTipoPeriodo = this.getNextField(record, true);
		fieldFlagCompen = this.getNextField(record, true);
		fieldCodUfficio = this.getNextField(record, true);
		fieldCodAtto = this.getNextField(record, true);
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

	public boolean withCodUfficio() {
		return fieldCodUfficio.equals("S");
	}

	public boolean withCodAtto() {
		return fieldCodAtto.equals("S");
	}

	@Override
	public String toString() {
		return fieldCodTributo + ";" + fieldTipoPeriodo + ";" + fieldFlagCompen + ";" + fieldCodUfficio + ";"
				+ fieldCodAtto + ";" + fieldDescrizTributo + ";";
	}
}
