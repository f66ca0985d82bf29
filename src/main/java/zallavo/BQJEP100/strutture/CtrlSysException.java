package zallavo.BQJEP100.strutture;

/**
 * Errore di sistema che interrompe l'operazione in corso.
 */
public class CtrlSysException extends Exception {
	private static final long serialVersionUID = 1L;

	public CtrlSysException(String messaggio) {
		super(messaggio);
	}
}
