package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.strutture.StrErroreF24;

/**
 * Anomalia formale di un campo, sollevata da checkFormato con l'errore gia' composto.
 */
public class CtrlFieldException extends Exception {
	private static final long serialVersionUID = 1L;

	private StrErroreF24 errore;

	public CtrlFieldException(char tipo, int codice, String tipoRecord, String campo, String valore, String suggerimento) {
		super(campo);
		errore = new StrErroreF24(tipo, codice, tipoRecord, campo, valore);
		if (suggerimento.length() > 0)
			errore.addSuggerimenti(suggerimento);
	}

	public StrErroreF24 getErrore() {
		return errore;
	}
}
