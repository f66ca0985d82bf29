/*
 * Validates a fixed-width F24 public-body payment file held in a FileF24EP and records each
 * finding as a StrErroreF24 of type 'I', 'W', 'E' or 'S'. controlla checks the head record A and
 * the tail record Z first. Only if they leave no 'E' or 'S' does it walk each payment record M and
 * its V records. V rows are rebuilt by getRigaVC or getRigaVD and dispatched by row type to
 * section checks that look codes up in the config tables. Findings collect in a per-stage vector
 * that setErrorsCommit copies to the caller's list, and setEsitoFinale later puts the header and
 * verdict on top.
 */
package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaCausaliAltriEnti;
import zallavo.BQJEP100.config.ListaCausaliInps;
import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaCoobbligatoEP;
import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaEntiT3;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaSediCovip;
import zallavo.BQJEP100.config.ListaSediInail;
import zallavo.BQJEP100.config.ListaSediInps;
import zallavo.BQJEP100.config.ListaTributiAccise;
import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaTributiIMUEP;
import zallavo.BQJEP100.config.ListaTributiRegioni;
import zallavo.BQJEP100.config.ListaTributiTaresEP;
import zallavo.BQJEP100.config.ListaUffici;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrCausaleAltriEnti;
import zallavo.BQJEP100.strutture.StrCausaleInps;
import zallavo.BQJEP100.strutture.StrCodice;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoAccise;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;
import zallavo.BQJEP100.strutture.StrTributoErario;
import zallavo.BQJEP100.strutture.StrTributoRegioni;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import sogei.BQJAA000.utility.CTRL_IBAN;
import sogei.BQJAA000.utility.Stringhe;

/**
 * <p>Title: F24EPValidate</p>
 * <p>Description: Valida il flusso F24 Enti Pubblici, ovvero:
 * <ul>
 *    <li>Effettua i controlli di tipo formale dei campi dei record.</li>
 *    <li>Effettua dei controlli di tipo relazionale, ovvero valutazioni
 *    inter-campo (es. verifica del codice identificativo, la validazione
 *    delle coordinate IBAN, ecc.).</li>
 * </ul></p>
 * <p>Le anomalie riscontrate sono raccolte in un Vector di strutture
 * StrErroreF24.</p>
 */
public class F24EPValidate {

	/**
	 * Cancellation flag shared by every instance because it is static. setAnnulla raises it, and
	 * controlla tests it between steps and throws CtrlSysException when it is set. The constructor
	 * and controlla both reset it to false, so a cancel requested before a run starts is discarded
	 * and only a cancel raised during a run takes effect.
	 */
	public static Boolean _annulla = new Boolean(false);

	/**
	 * Tribute code whose rows need a certification number: isRigaErarioOK requires exactly 16
	 * numeric characters in the identifying elements (C4) when a row uses this code.
	 */
	public static final String creditoPA = "260E";

	/**
	 * Quoted, comma-separated list searched with indexOf on the code wrapped in single quotes. The
	 * quotes keep a code from matching part of a longer one. A row whose tribute is listed here
	 * must leave the entity code blank and must fill the identifying elements.
	 */
	public static final String elemIdentObblig = "'260E','C300','C301','C302'";

	/**
	 * Progress percentage already reached when the validator was built. refreshPercentuale adds up
	 * to 80 points on top of it, so progress continues from whatever an earlier stage reported.
	 */
	private int _oldPerc = 0;

	/**
	 * The file under validation; every field read in this class goes through it, normally via
	 * getContenutoCampo.
	 */
	private FileF24EP F24 = null;

	/**
	 * Text produced by the last getRiepilogo call; it is rebuilt from scratch on each call and is
	 * also that method's return value.
	 */
	private String fieldRiepilogo = null;

	/**
	 * Severity codes, higher meaning worse. addError, getMaxRc and setErrorsCommit map 'W' to 4,
	 * 'E' to 8 and 'S' to 16, and any other type, 'I' included, to 0.
	 */
	public static final int rcOK = 0;
	public static final int rcWarning = 4;
	public static final int rcError = 8;
	public static final int rcSystemError = 16;
	
	
	/**
	 * Highest severity seen by setErrorsCommit across every commit made by this instance. It is
	 * forced to rcSystemError once the committed list holds more than 100 entries and an error is
	 * present. getMaxRc does not read it; that method recomputes from the vector it is given.
	 */
	private int maxRc = 0;
	
	/**
	 * Reads the progress baseline from CtrlFile before storing the file, so later percentages are
	 * added to it. A null file is refused with CtrlSysException, which means every other method
	 * can rely on F24 being set.
	 */
	public F24EPValidate(FileF24EP f24) throws CtrlSysException {
		_annulla = new Boolean(false);
		_oldPerc = CtrlFile.getPercentuale();
		F24 = f24;

		if (F24 == null)
			throw new CtrlSysException("Errore di attivazione F24EPValidate(), il file è inesistente.");
	}

	/**
	 * Appends the entry and returns its severity code. The result is ignored by most callers,
	 * which later ask getMaxRc for the worst severity of a whole vector.
	 */
	private static int addError(StrErroreF24 errore, Vector<StrErroreF24> v) {
		v.addElement(errore);
		// rc starts at rcOK, so 'I' entries, which carry only a message code, add no severity.
		int rc = rcOK;
		
		if (errore.getTipo() == 'W')
			rc = rcWarning;
		else if (errore.getTipo() == 'E')
			rc = rcError;
		else if (errore.getTipo() == 'S')
			rc = rcSystemError;
		
		return rc;
	}

	/**
	 * Adds a hint to the newest entry. It must only follow a call that has just appended one, as
	 * verificaNonValorizzato does when it returns false; on an empty vector elementAt(-1) throws.
	 */
	private static void addSuggerimentiOnLastError(String str, Vector<StrErroreF24> errors) {
		StrErroreF24 errore = errors.elementAt(errors.size() - 1);
		errore.addSuggerimenti(str);
	}

	/**
	 * Formal check of one fixed-width field against its StrField definition. The first violation
	 * found is thrown as CtrlFieldException, so a field yields at most one finding. Only fields
	 * whose formal error type is 'W' or 'E' are examined; other types, a null field or a null
	 * value mean nothing is checked.
	 */
	private void checkFormato(String TipoRecord, StrField strField, String valore) throws CtrlFieldException {
		if (strField == null || valore == null)
			return;

		// Se c'e' un tipo di errore formale
		if (strField.getTipoErroreFormale() == 'W' || strField.getTipoErroreFormale() == 'E') {
			// Il valore contiene Nul
			int idxChar = valore.indexOf(0);
			// The NUL test runs before any range or type test and is always reported as 'E',
			// whatever the field's own severity. The message gives a 1-based position: a NUL as
			// third character reports position 3.
			if (idxChar > -1)
				// Errore, il carattere NUL non e' ammesso
				throw new CtrlFieldException('E', 10, TipoRecord, strField.getCodice(), valore,
						"il carattere indicato a posizione " + (idxChar + 1) + ", non è ammesso");

			// Se il campo ha dei range
			if (strField.getRange().length() > 0) {
				// Se il campo e' tenuto a spaces
				if (strField.getRange().equalsIgnoreCase("spaces")) {
					// Se la stringa contiene caratteri diversi dagli spazi
					if (valore.trim().length() != 0)
						throw new CtrlFieldException(strField.getTipoErroreFormale(), 3, TipoRecord,
								strField.getCodice(), valore, "impostare a SPAZI");
				} // Se il campo e' tenuto a zeroes
				else if (strField.getRange().equalsIgnoreCase("zeroes")) {
					// Se la stringa contiene caratteri diversi dagli zeri iniziali
					if (Stringhe.removeHeadingZeroes(valore).length() != 0)
						throw new CtrlFieldException(strField.getTipoErroreFormale(), 3, TipoRecord,
								strField.getCodice(), valore, "impostare a ZERO");

				} // se il campo e' tenuto a obbligatorio
				else if (strField.getRange().equalsIgnoreCase("obblig")) {
					// Se il campo alfanumerico ha solo spazi
					if (strField.getTipologia().equals("AN") && valore.trim().length() == 0)
						throw new CtrlFieldException(strField.getTipoErroreFormale(), 4, TipoRecord, strField.getCodice(), valore,
								"");
					// Se il campo numerico ha solo zeri
					else if (strField.getTipologia().equals("NU")
							&& Stringhe.removeHeadingZeroes(valore).length() == 0)
						throw new CtrlFieldException(strField.getTipoErroreFormale(), 4, TipoRecord, strField.getCodice(), valore,
								"indicare un valore maggiore di ZERO");
				} else if (strField.getRange().indexOf("'" + valore + "'") == -1) {
					// The keywords 'spaces', 'zeroes' and 'obblig' (case-insensitive) are tested
					// first; any other range is a list of quoted values that must contain the
					// value wrapped in quotes. A range longer than field length + 2 holds several
					// options and the message lists them. For a 1-character field, a range of 3
					// characters such as 'A' is a single required value, while 7 characters such
					// as 'A','B' offer a choice.
					String msg = "";
					if (strField.getRange().length() > strField.getLunghezza() + 2)
						msg = "atteso uno dei seguenti valori " + strField.getRange();
					else
						msg = "indicare obbligatoriamente il valore indicato tra gli apici " + strField.getRange();
					throw new CtrlFieldException(strField.getTipoErroreFormale(), 5, TipoRecord, strField.getCodice(), valore,
							msg);
				}
			}

			// The type test runs even when a range test has passed. 'NU' values must satisfy
			// Stringhe.isNumeric. Non-blank 'AN' values may not start with a space, except for the
			// field coded CONTO.
			if (strField.getTipologia().equals("NU")) {
				if (!Stringhe.isNumeric(valore))
					throw new CtrlFieldException(strField.getTipoErroreFormale(), 2, TipoRecord, strField.getCodice(), valore,
							"richiesto formato numerico");
			} else if (strField.getTipologia().equals("AN") && valore.trim().length() > 0 && valore.charAt(0) == ' '
					&& !strField.getCodice().equalsIgnoreCase("CONTO")) {
				throw new CtrlFieldException(strField.getTipoErroreFormale(), 2, TipoRecord, strField.getCodice(), valore,
						"indicare il valore allineato a sinistra");
			}

		}
	}

	/**
	 * Checks that a field holds its empty value: for 'NU' nothing but leading zeros, for 'AN'
	 * nothing but spaces. On failure it appends an 'E' entry with a fixed hint and returns false,
	 * so the caller can attach a context hint with addSuggerimentiOnLastError. Field types other
	 * than 'NU' and 'AN' always pass. The value's length is not compared with the field, so
	 * callers may pass trimmed text.
	 */
	public static boolean verificaNonValorizzato(String TipoRecord, String NomeCampo, String valore, Vector<StrErroreF24> errors) throws CtrlSysException  {
		StrErroreF24 errore = null;
		// The type comes from the layout, so NomeCampo must exist for TipoRecord in
		// F24EPStruttura. The row checks pass row-1 names such as E_R01_C3 for whichever row they
		// are examining.
		StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);

		if (field.getTipologia().equals("NU") && Stringhe.removeHeadingZeroes(valore).length() != 0) {
			errore = new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
			errore.addSuggerimenti("impostare a zero");
			addError(errore, errors);
			return false;
		}

		// replaceAll removes every space, inner ones included, so "A B" still counts as filled and
		// only an all-space value passes.
		if (field.getTipologia().equals("AN") && valore.replaceAll(" ", "").length() != 0) {
			errore = new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
			errore.addSuggerimenti("impostare a spazi");
			addError(errore, errors);
			return false;
		}
		return true;
	}

	/**
	 * Reads the field from the file and applies the mandatory test of the overload below.
	 * Progressives of 0 are used for the A and Z records, which belong to no payment.
	 */
	private String getCampoObbligatorio(int prPag, int prRecV, String TipoRecord, String NomeCampo, Vector<StrErroreF24> errors) throws CtrlSysException{
		String valore = getContenutoCampo(prPag, prRecV, TipoRecord, NomeCampo);
		return getCampoObbligatorio(TipoRecord, NomeCampo, valore, errors);
	}

	/**
	 * Mandatory test. A 'NU' field made only of zeros, or an 'AN' field made only of spaces, adds
	 * an 'E' entry and yields an empty string in place of the value. A missing field therefore
	 * reaches the caller as "". Other field types return the value unchanged.
	 */
	private String getCampoObbligatorio(String TipoRecord, String NomeCampo, String valore, Vector<StrErroreF24> errors) throws CtrlSysException {
		StrErroreF24 errore = null;
		StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
		// Se il il campo e' numerico ed ha tutti zeri
		if (field.getTipologia().equals("NU") && Stringhe.removeHeadingZeroes(valore).length() == 0) {
			errore = new StrErroreF24('E', 4, TipoRecord, NomeCampo, valore);
			errore.addSuggerimenti("indicare un valore maggiore di ZERO");
			addError(errore, errors);
			return "";
		}

		// Se il campo è alfanumerico ed ha tutti spaces
		if (field.getTipologia().equals("AN") && valore.trim().length() == 0) {
			errore = new StrErroreF24('E', 4, TipoRecord, NomeCampo, valore);
			errore.addSuggerimenti("indicare un valore congruente ed allineato a sinistra");
			addError(errore, errors);
			return "";
		}
		return valore;
	}
	
	/**
	 * Runs the whole validation and appends findings to errors in report order. The A and Z
	 * records are checked first; if that stage leaves any 'E' or 'S', the method adds an 'I' 999
	 * entry and returns without touching the payments. Otherwise each payment is checked in turn.
	 * When the final list holds no 'E' or 'S', the getRiepilogo text is inserted at its top.
	 * Cancellation and structural problems end the run with CtrlSysException.
	 */
	public void controlla(Vector<StrErroreF24> errors) throws CtrlSysException {
		
		// Reset at the start, so a cancellation left over from an earlier run does not stop this
		// one.
		_annulla = new Boolean(false);
		
		if(F24 == null)
			throw new CtrlSysException("Oggetto F24 non inizializzato.");
		
		StrErroreF24 errore = null;
		// Contiamo quanti record da controllare ci sono
		int nPagam = F24.getNumeroPagamenti();
		int nModelli = 0;
		for(int np=1; np<=nPagam; np++)	{
			// The cancel flag is polled even while counting, so a large file can be abandoned
			// before any check starts.
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			nModelli += F24.getPagamento(np).getNumRecV();
		}
		// Each record contributes two progress steps, one formal and one relational. Example: one
		// payment holding three V records gives 2 (A) + 2 (M) + 6 (V) + 2 (Z) = 12 steps.
		int totSteps = 0;
		totSteps += 2; // (costanti) controlli formale e relazionale del record 'A'
		totSteps += nPagam * 2; // (dipende dal numero di pagamenti) controlli
		// formale e relazionale dei record 'M'
		totSteps += nModelli * 2; // (dipende dai modelli) controlli formale e
		// relazionale dei record 'V'
		totSteps += 2; // (costanti) controlli formale e relazionale del record 'Z'
		// progStep must end at totSteps. When a formal check fails the relational step is skipped,
		// but both steps are still booked.
		int progStep = 0;
	
		int prRec = 0;

		// Stage-local findings. They reach errors only through setErrorsCommit, which is also
		// where maxRc is raised.
		Vector<StrErroreF24> vErrori = new Vector<StrErroreF24>();
		//
		// - Controllo formale del record di tipo 'A'
		//
		prRec = 1;
		// The relational check of A runs only on a formally valid record, because it parses fields
		// such as NUM_INVII_TELEM as numbers.
		if (isRecA_FormaliOK(vErrori)) {
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, ++progStep);
			//
			// - Controllo relazionale del record di tipo 'A'
			//
			isRecA_RelazioneOK(vErrori);
			// Cancellation is polled after every step, so a cancel is honoured within one record.
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, ++progStep);
		} else {
			// Both steps of a record that failed its formal check are booked at once, keeping the
			// bar consistent with totSteps.
			progStep += 2;
			refreshPercentuale(totSteps, progStep);
		}
		//
		// - Controllo formale del record di tipo 'Z'
		//
		prRec = 1 + nPagam + nModelli + 1;
		// The tail record's position follows A, one M per payment and all V records: two payments
		// with 3 and 2 V records put Z at 1 + 2 + 5 + 1 = 9, the number stamped on its findings by
		// setProgRecord.
		if (isRecZ_FormaliOK(prRec, vErrori)) {
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, ++progStep);
			//
			// - Controllo relazionale del record di tipo 'Z'
			//
			isRecZ_RelazioneOK(prRec, vErrori);
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, ++progStep);
		} else {
			progStep += 2;
			refreshPercentuale(totSteps, progStep);
		}
		// aggiungo il box riassuntivo degli errori formali se esistono
		if (vErrori.size() > 0) {
			// aggiungo l'errore di chiusura degli esami iniziali
			vErrori.add(0, new StrErroreF24('I', 7));
		}
		// Commits the A and Z findings, preceded by the 'I' 7 entry added just above when there
		// are any.
		setErrorsCommit(errors, vErrori);

		// getMaxRc above rcWarning means an 'E' or 'S' anywhere in errors, including entries the
		// caller put there before this call. The payments are then not examined at all.
		if (getMaxRc(errors) > rcWarning) {
			// Valorizzo un messaggio per l'utente
			addError(new StrErroreF24('I', 999), errors);
			// stoppiamo il programma
			return;
		}
		// ---------------------------------------------------------------------
		// Controllo in sequenza Dei record 'M', 'V'
		// ---------------------------------------------------------------------

		vErrori = new Vector<StrErroreF24>();
		prRec = 1;
		int rc = 0;
		// The payment count is read again; each iteration builds its findings in a fresh vErrori.
		int numPagam = F24.getNumeroPagamenti();
		// Per payment: summary header, M checks, V checks, then the sum of the SALDO fields
		// against the M display total. A BreakPagamException from the relational checks ends only
		// the current payment, and the loop moves on to the next one.
		for (int prPag = 1; prPag <= numPagam; prPag++) {
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// stampo il riepilogo del pagamento
			printRiepilogo(prPag, vErrori);
			prRec++;
			// BreakPagamException interrompe il controllo del pagamento corrente
			try {
				//
				// - Controllo formale del record di tipo 'M'
				//
				if (isRecM_FormaliOK(prPag, vErrori)) {
					if (_annulla)
						throw new CtrlSysException("Operazione annullata dall'utente.");

					// aggiornamento avanzamento operazione
					refreshPercentuale(totSteps, ++progStep);
					//
					// - Controllo relazionale del record di tipo 'M'
					//
					isRecM_RelazioneOK(prPag, vErrori);
					if (_annulla)
						throw new CtrlSysException("Operazione annullata dall'utente.");

					// aggiornamento avanzamento
					// operazione
					refreshPercentuale(totSteps, ++progStep);
				} else {
					progStep += 2;
					refreshPercentuale(totSteps, progStep);
				}
				// saldoInvio adds the SALDO of every V record that passed its formal check.
				// chkSaldoFinale drops to false as soon as one V record fails it, and the payment
				// total is then not compared.
				long saldoInvio = 0;
				boolean chkSaldoFinale = true;

				//
				// - Controllo formale del singolo Record  di tipo 'V'
				//
				int numRecV = F24.getPagamento(prPag).getNumRecV();
				// More V records than MAX_RECORD_V_x_M aborts the whole run with CtrlSysException,
				// not only this payment.
				if (numRecV > F24EPStruttura.MAX_RECORD_V_x_M)
					throw new CtrlSysException("Elaborazione pagamento n." + prPag
							+ ". Il numero massimo dei record di tipo V per ciascun record di tipo M, non può superare il limite massimo di " + F24EPStruttura.MAX_RECORD_V_x_M + ".");
				// V records are checked in file order. prRecV is 1-based, matching getRecV and
				// getTipoRecordV.
				for (int prRecV = 1; prRecV <= numRecV; prRecV++) {
					// The record type string read here selects the field layout used by the
					// relational check and by the SALDO lookup below.
					String tipoRecord = F24.getPagamento(prPag).getTipoRecordV(prRecV);
					if (_annulla)
						throw new CtrlSysException("Operazione annullata dall'utente.");

					prRec++;
					// Formal success depends only on 'E' and 'S' findings. Warnings still let the
					// relational checks and the SALDO sum run.
					if (isRecV_FormaliOK(prPag, prRecV, vErrori)) {
						if (_annulla)
							throw new CtrlSysException("Operazione annullata dall'utente.");
						// aggiornamento avanzamento operazione
						refreshPercentuale(totSteps, ++progStep);
						//
						// - Controllo relazionale del singolo Record di tipo 'V'
						//
						isRecV_RelazioneOK(prPag, prRecV, tipoRecord, vErrori);
						// sommo il dovuto per il saldo finale
						saldoInvio += Long.parseLong(getContenutoCampo(prPag, prRecV, tipoRecord, "SALDO"));
						// aggiornamento avanzamento operazione
						refreshPercentuale(totSteps, ++progStep);
					} else {
						// One formally invalid V record disables the payment-level total check for
						// the rest of this payment.
						chkSaldoFinale = false;
						progStep += 2;
						refreshPercentuale(totSteps, progStep);
					}
				}
				// controllo del saldo totale dei modelli
				if (chkSaldoFinale) {
					// The expected total is the formatted euro text of saldoInvio. A null from
					// formattaEuro becomes a placeholder that cannot match. Text longer than 15
					// characters loses its '.' separators before it is compared with the trimmed
					// DISPLAY_SALDO_TOT of the same payment.
					String displaySaldo = "";
					String saldo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT");
					displaySaldo = Stringhe.formattaEuro(saldoInvio);
					if (displaySaldo == null)
						displaySaldo = "?.???,??";
					if (displaySaldo.length() > 15)
						displaySaldo = Stringhe.replace(displaySaldo, ".", "");
					if (!displaySaldo.equals(saldo.trim())) {

						// The mismatch is reported on the M record. The hint repeats the full
						// formatted value with separators, even when the comparison used the
						// shortened form.
						errore = new StrErroreF24('E', 5, "M", "DISPLAY_SALDO_TOT", saldo);
						errore.setProgPagam(prPag);
						errore
								.addSuggerimenti("indicare la somma dei campi SALDO di ciascun modello F24 contenuto nell'invio, correttamente formattato con i separatori di migliaia e n°2 cifre decimali (valore atteso "
										+ Stringhe.formattaEuro(saldoInvio) + ")");
						addError(errore, vErrori);
					}
				}
				// A payment section is closed with an outcome entry only when it produced at least
				// a warning. 'I' entries alone count as zero.
				if (getMaxRc(vErrori) > 0)
					printEsito(getMaxRc(vErrori) < rcError, "PAGAMENTO", vErrori);
			} catch (BreakPagamException e) {
				// An interrupted payment always gets the negative outcome entry. The findings
				// added before the break stay in vErrori and are committed below.
				printEsito(false, "PAGAMENTO", vErrori);
			}
			// Commit happens only when the payment's worst severity is above zero. A clean
			// payment, whose vector holds only the 'I' summary lines from printRiepilogo,
			// therefore leaves nothing in errors.
			if (getMaxRc(vErrori) > 0)
				setErrorsCommit(errors, vErrori);
			// Exit-Code ed soglia
			rc = getMaxRc(errors);
			// Since rcError is 8, this test passes only at rcSystemError (16), and then only once
			// more than 4000 entries exist. The loop stops after adding an 'I' 999 entry.
			if (rc > rcError && rc > rcWarning && errors.size() > 4000) {
				addError(new StrErroreF24('I', 999), errors);
				break;
			}
			// A fresh vector per payment keeps each payment's outcome separate from the previous
			// one.
			vErrori = new Vector<StrErroreF24>();
		}
		// Checked once more after the loop, so a cancel during the last payment is honoured before
		// the summary is built.
		if (_annulla)
			throw new CtrlSysException("Operazione annullata dall'utente.");

		// se non ci sono errori bloccanti
		if (getMaxRc(errors) < rcError) {
			// inseriamo nella sequenza degli errori il report con la
			// riga riepilogativa
			int pr = 0;
			// getRiepilogo returns lines ending in \r\n. StringTokenizer treats both characters as
			// delimiters and drops empty tokens, so each non-empty line becomes one text entry.
			// Inserting at index pr keeps the lines in their original order at the top of errors,
			// and an 'I' 0 entry follows them.
			String riepilogo = getRiepilogo(errors);
			StringTokenizer st = new StringTokenizer(riepilogo, "\r\n");
			while (st.hasMoreTokens()) {
				errors.add(pr, new StrErroreF24(st.nextToken()));
				pr++;
			}
			errors.add(pr, new StrErroreF24('I', 0));
		}
		return;

	}
	
	/**
	 * Cuts a field out of a fixed-width record using the 0-based start and the length of its
	 * StrField. Example: start 10 and length 5 return characters 10 to 14 and need a record of at
	 * least 15 characters. A shorter or null record raises CtrlSysException instead of
	 * StringIndexOutOfBoundsException.
	 */
	private String getContenutoCampo(String record, StrField field) throws CtrlSysException	{

		if(field == null)
			throw new CtrlSysException("Errore di sistema, funzione getContenutoCampo() attivata con parametri null.");
		if(record == null || record.length() < (field.getInizio() + field.getLunghezza()))
			throw new CtrlSysException("Lunghezza record insufficiente per l'estrazione del campo '" + field.getCodice() + "'.");

		int offsetStart = field.getInizio();
		int offsetEnd = offsetStart + field.getLunghezza();
		return record.substring(offsetStart, offsetEnd);
	}

	/**
	 * Resolves the record and the field by name. The first character of TipoRecord picks A, M, V
	 * or Z from the file, while the full string, for instance "VC" or "VD", selects the layout in
	 * F24EPStruttura. Progressives above the file's counts raise CtrlSysException.
	 */
	private String getContenutoCampo(int progPagam, int progRecV, String TipoRecord, String nomeCampo) throws CtrlSysException {

		// Only positive progressives are bounds-checked, so 0 passes through for A and Z, and for
		// M fields where no V record is involved.
		if (progPagam > 0 && progPagam > F24.getNumeroPagamenti())
			throw new CtrlSysException("getContenutoCampo(): progressivo pagamento non presente nel flusso.");
		if (progRecV > 0 && progRecV > F24.getPagamento(progPagam).getNumRecV())
			throw new CtrlSysException("getContenutoCampo(): progressivo Modello F24 non presente nel Pagamento prog." + progPagam + ".");

		String record = "";
		// "VC" and "VD" both start with 'V' and read the same V record. An unknown first character
		// raises CtrlSysException.
		if (TipoRecord.charAt(0) == 'A') {
			record = F24.getRecA();
		} else if (TipoRecord.charAt(0) == 'M') {
			record = F24.getPagamento(progPagam).getRecM();
		} else if (TipoRecord.charAt(0) == 'V') {
			record = F24.getPagamento(progPagam).getRecV(progRecV);
		} else if (TipoRecord.charAt(0) == 'Z') {
			record = F24.getRecZ();
		} else
			throw new CtrlSysException("getContenutoCampo(): TIPO RECORD '" + TipoRecord + "' sconosciuto.");

		return getContenutoCampo(record, F24EPStruttura.getStrField(TipoRecord, nomeCampo));
	}



    /**
     * <p>Genera informazioni relative all'F24 validato.</p>
     * <p>Riepilogo dei controlli e delle anomalie riscontrate</p>
     * @param errors Vector contenente le informazioni sulle anomalie riscontrate
     * (strutture di tipo StrErroreF24)
     * @return String contenente le informazioni di riepilogo dei controlli e dei
     * dati utilizzati
     * @throws CtrlSysException
     */
    public String getRiepilogo(Vector<StrErroreF24> errors) throws CtrlSysException
    {
        // The text is built in the fieldRiepilogo field and returned. A null errors yields an
        // empty string without reading the file.
        fieldRiepilogo = "";

        if(errors == null)
        {
            return fieldRiepilogo;
        }

        int numPagam = F24.getNumeroPagamenti();

        int nWARNING = 0;
        int nERROR   = 0;
        int nSYSTEM  = 0;

        int nErrors = errors.size();
        StrErroreF24 errore = null;

        // Only 'W', 'E' and 'S' entries are counted; 'I' entries and plain text lines are ignored.
        for(int prErr = 0; prErr < nErrors; prErr++)
        {
            errore = errors.elementAt(prErr);
            if(errore.getTipo() == 'W')
                nWARNING++;
            else if(errore.getTipo() == 'E')
                nERROR++;
            else if(errore.getTipo() == 'S')
                nSYSTEM++;
        } // fine for

        if(nWARNING > 0)
            fieldRiepilogo += "- Segnalazioni di Tipo ATTENZIONE.........: "  + nWARNING + "\r\n";
        if(nERROR > 0)
            fieldRiepilogo += "- Segnalazioni di Tipo ERRORE GRAVE.......: "  + nERROR   + "\r\n";
        if(nSYSTEM > 0)
            fieldRiepilogo += "- Segnalazioni di Tipo ERRORE DI SISTEMA..: " + nSYSTEM  + "\r\n";

        // Any 'E' or 'S' turns the summary into a failure notice with no payment details. Warnings
        // alone still allow the positive wording.
        if((nERROR + nSYSTEM) > 0)
        {
            fieldRiepilogo += "Il flusso di 'F24 Enti Pubblici' selezionato contiene delle\r\n";
            fieldRiepilogo += "anomalie che non ne consentono la validazione.\r\n";
            fieldRiepilogo += "Per ulteriori informazioni visualizzare i dettagli.\r\n";
        }
        else
        {
            String dtvers = "";
            String divisa = "";
            String importo = "";
            String intestatario = "";

            // With several payments, two lines per payment are listed. Otherwise the
            // single-payment wording reads payment 1. With no payments the else branch still asks
            // for payment 1, and getContenutoCampo throws CtrlSysException because 1 exceeds the
            // count.
            if(numPagam > 1)
            {
                fieldRiepilogo += "Il flusso di 'F24 Enti Pubblici' contenente i seguenti pagamenti:\r\n";
                for(int prPag = 1; prPag <= numPagam; prPag++)
                {
                    // Date, currency description, displayed total and holder come straight from
                    // the M record, trimmed.
                    dtvers = getContenutoCampo(prPag, 0, "M", "DT_VERSAMENTO").trim();
                    divisa = getContenutoCampo(prPag, 0, "M", "DESC_VALUTA").trim();
                    importo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT").trim();
                    intestatario = getContenutoCampo(prPag, 0, "M", "CONTR_DENOM").trim();
                    // When the company name is blank, surname and first name joined by one space
                    // are shown instead.
                    if(intestatario.length() == 0)
                    {
                        intestatario += getContenutoCampo(prPag, 0, "M", "CONTR_COGN").trim();
                        intestatario += " ";
                        intestatario += getContenutoCampo(prPag, 0, "M", "CONTR_NOME").trim();
                    }
                    fieldRiepilogo += "- pagamento del " + dtvers
                                        + " di " + divisa + " " + importo + "\r\n";
                    fieldRiepilogo += "  a nome di '" + intestatario + "';\r\n";
                } // fine for
                fieldRiepilogo += "risulta formalmente corretto.\r\n";
            }
            else
            {
                dtvers = getContenutoCampo(1, 0, "M", "DT_VERSAMENTO").trim();
                divisa = getContenutoCampo(1, 0, "M", "DESC_VALUTA").trim();
                importo = getContenutoCampo(1, 0, "M", "DISPLAY_SALDO_TOT").trim();
                intestatario = getContenutoCampo(1, 0, "M", "CONTR_DENOM").trim();
                if(intestatario.length() == 0)
                {
                    intestatario += getContenutoCampo(1, 0, "M", "CONTR_COGN").trim();
                    intestatario += " ";
                    intestatario += getContenutoCampo(1, 0, "M", "CONTR_NOME").trim();
                }
                fieldRiepilogo += "Il pagamento con 'F24 Enti Pubblici' del " + dtvers
                                  + " di " + divisa + " " + importo + "\r\n";
                fieldRiepilogo += "a nome di '" + intestatario + "' risulta formalmente corretto.\r\n";
            }

            // A warning note follows the positive wording when warnings exist, so the reader is
            // sent to the details.
            if(nWARNING > 0)
            {
                fieldRiepilogo += "\r\n";
                fieldRiepilogo += "ATTENZIONE! Sono state riscontrate alcune situazioni potenzialmente errate.\r\n";
                fieldRiepilogo += "            Per ulteriori informazioni visualizzare i dettagli.\r\n";
            }
        }
        // A final line holding one space ends the summary. In controlla it survives tokenising and
        // becomes a separator entry.
        fieldRiepilogo += " " + "\r\n";
        return fieldRiepilogo;
    }

    /**
     * <p>Restituisce vero se il campo e' settato al valore di default</p>
     * @param TipoRecord tipologia del record
     * @param NomeCampo nome del campo
     * @param valore Contenuto del campo.
     * @return boolean valore Vero se il contenuto del campo e' il valore di default
     * @throws CtrlSysException
     */
    public static boolean isDefault(String TipoRecord, String NomeCampo, String valore) throws CtrlSysException
    {
        StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
        // The value must have exactly the field's length, so a trimmed or padded value is never
        // default. Example: for a 'NU' field of length 4, "0000" is default, while "00" returns
        // false because of its length.
        if(valore.length() != field.getLunghezza())
            return false;

        // 'NU' is default when only zeros remain after removing leading zeros, and 'AN' when only
        // spaces remain. Any other type raises CtrlSysException rather than returning false.
        if(field.getTipologia().equals("NU"))
        {
            if(Stringhe.removeHeadingZeroes(valore).length() == 0)
                return true;
            else
                return false;
        }
        else if(field.getTipologia().equals("AN"))
        {
            if(valore.trim().length() == 0)
                return true;
            else
                return false;
        }
        else
            throw new CtrlSysException("F24EPValidate.isDefault(): Tipologia campo '" + field.getTipologia() + "' sconosciuta.");
    } // fine isDefault()

    // Controllo formale sui campi del record A
    private boolean isRecA_FormaliOK(Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        boolean isOK = true;

        // Runs checkFormato on every A field and continues after a failure, so all formal findings
        // of the record are reported together. Only 'E' or 'S' findings make the record invalid.
        Vector<StrField> lstFields = F24EPStruttura.getLstFieldsRecA();
        int nFields = lstFields.size();

        for(int i = 0; i < nFields; i++)
        {
            StrField field = lstFields.elementAt(i);
            // Extraction errors, such as a record too short for the layout, are not caught here
            // and end the run as CtrlSysException.
            String valore = getContenutoCampo(F24.getRecA(), field);

            try {
                    // checkFormato stops at the first problem of a field, so each field
                    // contributes at most one finding.
                    checkFormato("A", field, valore);
                }
                catch(CtrlFieldException e)
                {
                    // The finding's severity is the field's own formal error type, except for the
                    // NUL test, which is always 'E'.
                    StrErroreF24 errore = e.getErrore();
                    addError(errore, errors);

                    // errori gravi o di sistema rendono il record non valido
                    if((errore.getTipo() == 'E') || (errore.getTipo() == 'S'))
                      isOK = false;
                }
        } // fine for

        return isOK;
    } // fine isRecA_FormaliOK()

    // Controllo relazionale sui campi del record A
    private void isRecA_RelazioneOK(Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        StrErroreF24 errore = null;
        String valore = null;

        // FORN_CF must be present and must pass Stringhe.checkPartIVA after trimming.
        String CfForn = getCampoObbligatorio(0, 0, "A", "FORN_CF", errors);
        if(!Stringhe.checkPartIVA(CfForn.trim()))
        {
            errore = new StrErroreF24('E', 2, "A", "FORN_CF", CfForn.trim());
            errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalente corretto");
            addError(errore, errors);
        }

        // NUM_INVII_TELEM is optional. A blank value is skipped; otherwise it must equal the
        // number of payments (M records) in the file.
        valore = getContenutoCampo(0, 0, "A", "NUM_INVII_TELEM");
        if(valore.trim().length() > 0)
        {
            // Integer.parseInt reads the untrimmed value, relying on the formal check of record A
            // having passed.
            if(Integer.parseInt(valore) != F24.getNumeroPagamenti())
            {
                errore = new StrErroreF24('E', 5, "A", "NUM_INVII_TELEM", valore);
                errore.addSuggerimenti("indicare il numero dei Pagamenti (Record M) presenti nel flusso, valore atteso "
                                      + F24.getNumeroPagamenti());
                addError(errore, errors);
            }
        }
    } // fine isRecA_RelazioneOK()


    // PAGAMENTI SEZIONE M

    // Controllo formale sui campi del Pagamento
    private boolean isRecM_FormaliOK(int progPagam, Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        boolean isOK = true;

        // Same scheme as record A, but each finding is tagged with the payment progressive so the
        // report can place it.
        Vector<StrField> lstFields = F24EPStruttura.getLstFieldsRecM();
        int nFields = lstFields.size();

        for(int i = 0; i < nFields; i++)
        {
            StrField field = lstFields.elementAt(i);
            String valore = getContenutoCampo(F24.getPagamento(progPagam).getRecM(), field);

            try {
                    checkFormato("M", field, valore);
                }
                catch(CtrlFieldException e)
                {
                    StrErroreF24 errore = e.getErrore();
                    // The payment progressive is stamped on the finding before it is added, so the
                    // report can group findings by payment.
                    errore.setProgPagam(progPagam);
                    addError(errore, errors);

                    // errori gravi o di sistema rendono il record non valido
                    if((errore.getTipo() == 'E') || (errore.getTipo() == 'S'))
                        isOK = false;
                }
        } // fine for

        return isOK;
    } // fine isRecM_FormaliOK()


    // Controllo relazionale del Pagamento.
    // Puo' andare in BreakPagamException se il progressivo non e' in sequenza.
    private void isRecM_RelazioneOK(int nP, Vector<StrErroreF24> errors) throws CtrlSysException,
                                                                                BreakPagamException
    {
        StrErroreF24 errore = null;

        // All the M fields used below are read up front; the checks then run in a fixed order.
        String progMod = getContenutoCampo(nP, 0, "M", "PROG_MOD");
        String cfContr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
        String codIdent = getContenutoCampo(nP, 0, "M", "COD_IDENTIFICATIVO");
        String cfCoobbligato = getContenutoCampo(nP, 0, "M", "CF_COOBBLIGATO");
        // PROG_MOD must equal the payment's position in the file: the first M must hold 1, the
        // second 2. A mismatch is reported, and BreakPagamException stops every remaining check of
        // this payment, its V records included.
        if(Integer.parseInt(progMod) != nP)
        {
            errore = new StrErroreF24('E', 5, "M", "PROG_MOD", progMod);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("indicare il Progressivo di Pagamento nella sequenza corretta");
            addError(errore, errors);

            throw new BreakPagamException(nP);
        }

        // The contributor code is checked with checkPartIVA only and untrimmed, so the whole field
        // must pass.
        if(!Stringhe.checkPartIVA(cfContr))
        {
            errore = new StrErroreF24('E', 2, "M", "CONTR_CF", cfContr);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalmente corretto");
            addError(errore, errors);
        }

        // Without an identifying code the co-obligor code must be blank. With one, the code must
        // exist in ListaCoobbligatoEP, and the co-obligor code must pass either checkPartIVA or
        // checkCodFisc.
        if(codIdent.trim().equals(""))
        {
            // Il CF del coobbligato deve essere assente
            if(!verificaNonValorizzato("M", "CF_COOBBLIGATO", cfCoobbligato.trim(), errors))
                addSuggerimentiOnLastError("in assenza di Codice Identificativo", errors);
        }
        else
        {
            // recupera l'oggetto del codice identificativo
            StrCodice strTrib = null;
            try {
                    // An unknown code is reported but does not stop the co-obligor syntax check
                    // below. A table read failure ends the run with CtrlSysException.
                    strTrib = ListaCoobbligatoEP.getCodice(codIdent.trim());
                    if(strTrib == null)
                    {
                        errore = new StrErroreF24('E', 5, "M", "COD_IDENTIFICATIVO",  codIdent.trim());
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("indicare un codice identificativo valido (v. Tabella Lista Coobbligato Enti Pubblici)");
                        addError(errore, errors);
                    }
                }
                catch(IOException e)
                {
                    throw new CtrlSysException("Tabella LISTA COOBBLIGATO non valida o inesistente, ripetere l'installazione del software.");
                }

            // Il CF del coobbligato deve avere una sintassi corretta
            if(!(Stringhe.checkPartIVA(cfCoobbligato.trim()) || Stringhe.checkCodFisc(cfCoobbligato.trim())))
            { // autorizzato anche il Cod. Fisc.
                // Either a VAT-number-style code or a personal tax code is accepted here, whereas
                // CONTR_CF above accepts only the first.
                errore = new StrErroreF24('E', 2, "M", "CF_COOBBLIGATO", cfCoobbligato.trim());
                errore.setProgPagam(nP);
                errore.addSuggerimenti("indicare un Codice Fiscale del Coobbligato formalmente corretto");
                addError(errore, errors);
            }
        }

        // verificare che il CF sul conto coincide con quello del contribuente
        String cfIntest = getContenutoCampo(nP, 0, "M", "CONTO_CF_INT");
        // CONTO_CF_INT is compared untrimmed with CONTR_CF, so both must match character for
        // character, padding included.
        if(!cfIntest.equals(cfContr))
        {
            errore = new StrErroreF24('E', 5, "M", "CONTO_CF_INT", cfIntest);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("indicare il C.F. del contribuente con cui affettuare la richiesta di addebito sul propro C/C, valore atteso '"
                                   + cfContr + "'");
            addError(errore, errors);
        }

        //verificare solo se l'importo supera lo 0 euro
        String saldo = getContenutoCampo(nP, 0, "M", "DISPLAY_SALDO_TOT");
        // DISPLAY_SALDO_TOT holds a formatted amount. rimuoviFormato strips the formatting so
        // Long.parseLong can read it. Bank coordinates are checked only when the total is above
        // zero.
        long lSaldo = Long.parseLong(Stringhe.rimuoviFormato(saldo));
        if(lSaldo > 0)
        {
            // The six coordinate parts are fixed-width M fields, used exactly as read, spaces
            // included.
            String paese    = getContenutoCampo(nP, 0, "M", "CONTO_PAESE");
            String cc       = getContenutoCampo(nP, 0, "M", "CONTO_CC");
            String cin      = getContenutoCampo(nP, 0, "M", "CONTO_CIN");
            String abi      = getContenutoCampo(nP, 0, "M", "CONTO_ABI");
            String cab      = getContenutoCampo(nP, 0, "M", "CONTO_CAB");
            String conto    = getContenutoCampo(nP, 0, "M", "CONTO_NUMERO");
            // circolare n. 20 del 8 maggio 2007
            if(!abi.equals("01000"))
            {
                // An ABI other than the one required by the suggestion text is reported, and the
                // IBAN check below is then skipped.
                errore = new StrErroreF24('E', 5, "M", "CONTO_ABI", abi);
                errore.setProgPagam(nP);
                errore.addSuggerimenti("Indicare le Coordinate del conto di tesoreria aperto presso Banca d'Italia. "
                + "(circolare n. 20 del 8 maggio 2007 del Dipartimento della Ragioneria Generale dello Stato)");
                addError(errore, errors);
            }
            else
            {
                // Controllo Coordinate Bancarie
                CTRL_IBAN ctrl = new CTRL_IBAN();
                // The IBAN is the plain concatenation of CONTO_PAESE, CONTO_CC, CIN, ABI, CAB and
                // account number. The returned text is read as a status: first character '0' means
                // valid. Otherwise the characters between the first and the last one become the
                // hint.
                String msg = ctrl.isCorrect(paese+cc+cin+abi+cab+conto);
                if(msg.charAt(0) != '0')
                {
                    errore = new StrErroreF24('E', 2, "M", "Coordinate Bancarie", paese+cc+cin+abi+cab+conto);
                    errore.setProgPagam(nP);
                    errore.addSuggerimenti(msg.substring(1, msg.length()-1));
                    addError(errore, errors);
                }
            }
        } // fine if lsaldo > 0


        // Controllare la data di versamento sopratutto la formalita'
        String dtVers = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");

        // controllare se e' una data lavorativa o meno; se minore della data
        // attuale viene solo segnalata, in quanto sostituita con quella di spedizione.
        try {
                // frmIn reads the file's dd-MM-yyyy form, and frmOut renders yyyyMMdd, whose
                // integer value grows with the date. setLenient(false) makes impossible dates,
                // such as day 32, fail to parse.
                SimpleDateFormat frmIn = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
                frmIn.setLenient(false);
                SimpleDateFormat frmOut = new SimpleDateFormat("yyyyMMdd", Locale.ITALY);
                frmOut.setLenient(false);
                // Today's date in yyyyMMdd form, used both for the past-date warning and, through
                // its first four characters, for the current year.
                String oggi = frmOut.format(Calendar.getInstance().getTime());

                // formalmente corretta
                if(!Stringhe.isDateOk(dtVers, "GG-MM-AAAA", false))
                {
                    // A badly formed date is reported once and the method returns, so neither the
                    // working-day test nor the 180-day test adds a second finding for it.
                    errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
                    errore.setProgPagam(nP);
                    errore.addSuggerimenti("indicare un giorno lavorativo, nel formato GG-MM-AAAA");
                    addError(errore, errors);
                    // la data errata non si confronta con i 180 giorni: un solo errore
                    return;
                }
                else
                {
                    // la funzione isDateOK controlla anche che sia lavorativa!
                    if(!Stringhe.isDateOk(dtVers, "GG-MM-AAAA", true))
                    {
                        // A well-formed date that Stringhe.isDateOk rejects when its last argument
                        // is true is reported as an error. The 180-day test below still runs
                        // afterwards.
                        errore = new StrErroreF24('E', 5, "M", "DT_VERSAMENTO", dtVers);
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("indicare un giorno lavorativo");
                        addError(errore, errors);
                    }
                    else
                    { // data di versamento formalmente OK e gg lavorativo

                        // A working day before today is only a warning. Comparing the yyyyMMdd
                        // integers orders dates correctly because year, month and day run from
                        // most to least significant digits.
                        if(Integer.parseInt(frmOut.format(frmIn.parse(dtVers))) < Integer.parseInt(oggi))
                        {
                            errore = new StrErroreF24('W', 1, "M", "DT_VERSAMENTO", dtVers);
                            errore.setProgPagam(nP);
                            errore.addSuggerimenti("la 'DATA DI ADDEBITO' verrà sostituita con quella di spedizione del file ovvero con il primo giorno lavorativo utile");
                            addError(errore, errors);
                        }
                    }
                }

                // verificare che non e' maggiore di 180 gg di oggi
                Date d1 = frmIn.parse(dtVers);
                // alla data attuale ci aggiungo i 180gg
                GregorianCalendar maxDate = new GregorianCalendar();
                // The limit is today plus 180 days. A later date is a warning when its year
                // (characters 6 to 10 of dd-MM-yyyy) equals the current year, and an error
                // otherwise. Example: a date 200 days ahead that still falls in the current
                // calendar year only warns, while the same distance reaching into the next year is
                // an error.
                maxDate.add(GregorianCalendar.DAY_OF_YEAR, 180);
                if(d1.after(maxDate.getTime()))
                {
                    // nello stesso anno di oggi e' solo una segnalazione,
                    // altrimenti e' un errore grave
                    if(Integer.parseInt(oggi.substring(0,4)) == Integer.parseInt(dtVers.substring(6,10)))
                    {
                        // emettere un warning mostrando la data di addebito
                        errore = new StrErroreF24('W', 10, "M", "DT_VERSAMENTO", dtVers);
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("il presente pagamento sarà addebitato il '"+dtVers+"'");
                        addError(errore, errors);
                    }
                    else
                    {
                        errore = new StrErroreF24('E', 5, "M", "DT_VERSAMENTO", dtVers);
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("non è possibile inviare versamenti relativi ad annualità successive a quella in corso, con oltre 180 GIORNI di anticipo");
                        addError(errore, errors);
                    }
                }
            }
        catch(ParseException e)
        {
            // Reached when frmIn cannot parse a date that the earlier test accepted; it is
            // reported as a format error.
            errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("impostare nel formato GG-MM-AAAA");
            addError(errore, errors);
        }
    } // fine isRecM_RelazioneOK()


    // Controllo formale di un record Figlio
    private boolean isRecV_FormaliOK(int progPagam, int progRecV,
                                     Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        // Each V position above MAX_RECORD_V_x_M ends the run with CtrlSysException, whichever
        // caller asked.
        if(progRecV > F24EPStruttura.MAX_RECORD_V_x_M)
        {
            throw new CtrlSysException("Elaborazione pagamento n."+progPagam+". Il numero massimo dei record di tipo V annessi ad un record di tipo M è di "+F24EPStruttura.MAX_RECORD_V_x_M+".");
        }

        boolean isOK = true;

        Vector<StrField> lstFields = null;

        // recupero la lista dei campi di un record di questo tipo
        String tipoRecord = F24.getPagamento(progPagam).getTipoRecordV(progRecV);
        // The layout list depends on the record kind: isRecordD selects the VD fields, isRecordC
        // the VC fields, and any other kind is refused with CtrlSysException.
        if(F24.getPagamento(progPagam).isRecordD(progRecV))
            lstFields = F24EPStruttura.getLstFieldsRecVD();
        else
            if(F24.getPagamento(progPagam).isRecordC(progRecV))
                lstFields = F24EPStruttura.getLstFieldsRecVC();
            else
                throw new CtrlSysException("Tipologia di Modello F24 non supportato (Record tipo '" + tipoRecord + "').");

        int nFields = lstFields.size();

        for(int i = 0; i < nFields; i++)
        {
            StrField field = lstFields.elementAt(i);
            // Each field is cut from this V record with the layout chosen above; a record too
            // short for the layout raises CtrlSysException.
            String valore = getContenutoCampo(F24.getPagamento(progPagam).getRecV(progRecV), field);

            // applica il check per tipologia
            try {
                    checkFormato(tipoRecord, field, valore);
                }
                catch(CtrlFieldException e)
                {
                    StrErroreF24 errore = e.getErrore();
                    errore.setProgPagam(progPagam);

                    // The row number comes from the field code, so a finding on E_R05_C3 is shown
                    // against row 5, while header fields get row 0.
                    errore.setProgRiga(getRowNumber(field.getCodice()));
                    addError(errore, errors);

                    // errori gravi o di sistema rendono il record non valido
                    if((errore.getTipo() == 'E') || (errore.getTipo() == 'S'))
                      isOK = false;
                }
        } // fine for

        return isOK;
    } // fine isRecV_FormaliOK()


    // ricava il numero di riga dal codice campo ("..._Ry_C...")
    private int getRowNumber(String codiceCampo)
    {
        // Example: "E_R05_C3" has "_R" at index 1, so the digits start at 3. "_C" is found at 5,
        // giving substring(3, 5) = "05", which is row 5. A code lacking either marker, or with
        // "_C" not after the start of the digits, yields 0.
        int idxS = codiceCampo.indexOf("_R");
        if(idxS == -1) return 0;

        int idxE = codiceCampo.indexOf("_C");
        if(idxE == -1) return 0;

        idxS += 2;
        if(idxE <= idxS) return 0;

        int v = 0;
        try {
                // Text between the markers that is not a number falls back to row 1 rather than 0.
                v = Integer.parseInt(codiceCampo.substring(idxS, idxE));
            }
        catch(Throwable t)
            {
                // numero di riga non leggibile
                v = 1;
            }
        return v;
    } // fine getRowNumber()





  /**
   * Controllo della Relazione tra il Record Pagamento (M) e
   * il Record Modello (V)
   *   
   * @param int numero progressivo del pagamento da validare
   * @param int numero progressivo del modello F24 da validare
   * @param String tipo record del modello F24 (VC o VD)
   * @param Vector vettore in cui riportare gli eventuali errori riscontrati
   * 
   * @exception CtrlSysException
   * @exception BreakPagamException
   */
  private void isRecV_RelazioneOK(int nP, int nV, String tipoRecord, Vector<StrErroreF24> errors) throws CtrlSysException, BreakPagamException {
    // Cross-checks one V record against its M record, then checks its rows one by one, then its
    // totals. controlla calls it only after the V record passed its formal check, and the numeric
    // parses below depend on that.
    StrErroreF24 errore = null;


    // CONTR_CF: Codice Fiscale contribuente
    String cfContr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
    String cfPagam = getContenutoCampo(nP, nV, tipoRecord, "CONTR_CF");
    // The contributor code is compared after trimming both sides, unlike the untrimmed comparison
    // made on the M record.
    if (!cfPagam.trim().equals(cfContr.trim())) {
      errore = new StrErroreF24('E', 5, tipoRecord, "CONTR_CF", cfPagam);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), il Codice Fiscale del contribuente indicato nel Pagamento (record M), valore atteso '"+cfContr+"'");
      addError(errore, errors);
    }


    // PROG_MOD: Progressivo Modello F24
    String prMod = getContenutoCampo(nP, nV, tipoRecord, "PROG_MOD");
    // Each V record repeats the payment progressive, not its own position: every V record of the
    // third payment must carry 3.
    if (Integer.parseInt(prMod) != nP) {
      errore = new StrErroreF24('E', 5, tipoRecord, "PROG_MOD", prMod);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), lo stesso progressivo del pagamento (record M), valore atteso "+nP);
      addError(errore, errors);
    }


    String dtVers = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
    String dtMod = getContenutoCampo(nP, nV, tipoRecord, "DT_VERSAMENTO");
    // The M date is parsed in dd-MM-yyyy form and rendered again as ddMMyyyy. That is the form
    // expected in the V record, and it is passed as reference date to every row check.
    SimpleDateFormat frmIn = new SimpleDateFormat ("dd-MM-yyyy");
    frmIn.setLenient(false);
    SimpleDateFormat frmOut = new SimpleDateFormat ("ddMMyyyy");
    try {
      dtVers = frmOut.format(frmIn.parse(dtVers));
    }
    catch (ParseException e) {
      // se la data di versamento del Record M non
      // e' formalmente corretta interrompo il controllo
      // sul pagamento
      errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare la data di versamento nel formato GG-MM-AAAA");
      addError(errore, errors);
      throw new BreakPagamException(nP);
    }
    // The V date must match the converted M date exactly as text: for an M date of 05-03-YYYY the
    // V field must read 0503YYYY.
    if (!dtMod.equals(dtVers)) {
      errore = new StrErroreF24('E', 5, tipoRecord, "DT_VERSAMENTO", dtMod);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V) la stessa data di versamento indicata nel pagamento (record M), valore atteso '"+dtVers+"'");
      addError(errore, errors);
    }

    // se si e' verificato un errore sulle righe inibisco
    // il controllo sui totali per evitare il
    // ripetere degli stessi errori
    long totale = 0;
    // onError becomes true as soon as one row has an 'E' or 'S' finding. The total checks are then
    // skipped, so the same problem is not reported again through the totals.
    boolean onError = false;

    // A VD page has 22 rows and a VC page 28. The row total is debit minus credit on VD and debit
    // only on VC.
    if (F24.getPagamento(nP).isRecordD(nV)) {
      boolean isEmptyRow = false;
      for (int nR=1; nR <= 22; nR++) {
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPVD riga = getRigaVD(nP, nV, nR);
        if (riga != null) {
          // Rows must be packed from the top. Once an empty row (null) has been seen, a later
          // filled row aborts the whole run with CtrlSysException naming the empty row.
          if (isEmptyRow) {
            throw new CtrlSysException("Riscontrato un'errore di compilazione a riga "+
                                       (nR-1)+" del pagamento n°"+nP+" a pagina "+nV+
                                       ". Non è possibile lasciare righe inutilizzate all'interno della pagina.");
          }
          // The row's amounts are added to the total only when it has no 'E' or 'S' finding.
          if (isRigaVDOK(nR, riga, dtVers, vErrors)) {
            totale += Long.parseLong(riga.getDebito());
            totale -= Long.parseLong(riga.getCredito());
          } else {
            onError = true;
          }
          // Findings are copied even for a row that counts as valid, so warnings reach the report
          // tagged with payment, page and row.
          for (int i=0; i < vErrors.size(); i++) {
            StrErroreF24 err = vErrors.elementAt(i);
            err.setProgPagam(nP);
            err.setProgModello(nV);
            err.setProgRiga(nR);
            errors.add(err);
          }
        } else {
          isEmptyRow = true;
        }
      }
    } else if (F24.getPagamento(nP).isRecordC(nV)) {
      boolean isEmptyRow = false;
      for (int nR=1; nR <= 28; nR++) {
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPVD riga = getRigaVC(nP, nV, nR);
        if (riga != null) {
          if (isEmptyRow) {
            throw new CtrlSysException("Riscontrato un'errore di compilazione a riga "+
                                       (nR-1)+" del pagamento n°"+nP+" a pagina "+nV+
                                       ". Non è possibile lasciare righe inutilizzate all'interno della pagina.");
          }
          if (isRigaVCOK(nR, riga, dtVers, vErrors)) {
            totale += Long.parseLong(riga.getDebito());
          } else {
            onError = true;
          }
          for (int i=0; i < vErrors.size(); i++) {
            StrErroreF24 err = vErrors.elementAt(i);
            err.setProgPagam(nP);
            err.setProgModello(nV);
            err.setProgRiga(nR);
            errors.add(err);
          }
        } else {
          isEmptyRow = true;
        }
      }
    }


    // Totals are checked only when every row was free of errors.
    if (!onError) {
      errore = null;
      String totaleDebito = getContenutoCampo(nP, nV, tipoRecord, "E_TO_DE");
      String saldoSezione = getContenutoCampo(nP, nV, tipoRecord, "E_TO_SA");
      String saldoTotale = getContenutoCampo(nP, nV, tipoRecord, "SALDO");
      // VD: both totals zero means an empty page, and credits above debits are refused. Otherwise
      // debits minus credits must equal the row total, SALDO and E_TO_SA. Example: debits 15000
      // and credits 5000 require 10000 in all three places.
      if (tipoRecord.equals("VD")) {
        // - se E_TO_DE + E_TO_CRE == 0 avverto che l'importo
        //   non e' stato compilato
        // - se E_TO_CRE > E_TO_DE segnalo l'errore
        // - se E_TO_DE - E_TO_CRE != totale -> errore
        String totaleCredito = getContenutoCampo(nP, nV, tipoRecord, "E_TO_CRE");
        // Both totals are parsed after a "0" is put in front; a zero-filled value such as "000150"
        // still parses as 150.
        long totDebiti = Long.parseLong("0"+totaleDebito);
        long totCrediti = Long.parseLong("0"+totaleCredito);
        if (totDebiti+totCrediti == 0) {
          // l'importo totale non e' stato compilato
          errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", "0,00");
          errore.setProgPagam(nP);
          errore.setProgModello(nV);
          errore.addSuggerimenti("nel presente Modello F24 (record V) non risulta indicato alcun importo pertanto deve essere eliminato");
          addError(errore, errors);
        } else if (totCrediti > totDebiti) {
          // il totale dei crediti e' maggiore dei debiti
          errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(totDebiti-totCrediti));
          errore.setProgPagam(nP);
          errore.setProgModello(nV);
          errore.addSuggerimenti("non è possibile indicare IMPORTI A CREDITO per un totale superiore agli IMPORTI A DEBITO");
          addError(errore, errors);
        } else {
          // totDebiti-totCrediti == totale delle righe
          if (totDebiti-totCrediti != totale) {
              // The three equalities are tested independently, so one page can report up to three
              // mismatches.
              errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(totDebiti-totCrediti));
              errore.setProgPagam(nP);
              errore.setProgModello(nV);
              errore.addSuggerimenti("riportare il TOTALE IMPORTI A DEBITO - TOTALE IMPORTI A CREDITO, valore atteso '"+Stringhe.formattaEuro(totale)+"'");
              addError(errore, errors);
          }
          // SALDO == totDebiti-totCrediti
          long saldoFinale = Long.parseLong(saldoTotale);
          if (totDebiti-totCrediti != saldoFinale) {
            errore = new StrErroreF24('E', 5, tipoRecord, "SALDO", Stringhe.formattaEuro(saldoFinale));
            errore.setProgPagam(nP);
            errore.setProgModello(nV);
            errore.addSuggerimenti("riportare il TOTALE IMPORTI A DEBITO - TOTALE IMPORTI A CREDITO, valore atteso '"+
                Stringhe.formattaEuro(totDebiti-totCrediti)+"'");
            addError(errore, errors);
          }
          // E_TO_SA == totDebiti-totCrediti
          long saldoRecord = Long.parseLong(saldoSezione);
          if (totDebiti-totCrediti != saldoRecord) {
            errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(saldoRecord));
            errore.setProgPagam(nP);
            errore.setProgModello(nV);
            errore.addSuggerimenti("riportare il TOTALE IMPORTI A DEBITO - TOTALE IMPORTI A CREDITO, valore atteso '"+
                Stringhe.formattaEuro(totDebiti-totCrediti)+"'");
            addError(errore, errors);
          }
        }
      } else if (Long.parseLong(totaleDebito) != totale) {
        // VC: the debit total must equal the sum of the row debits. Then E_TO_SA and SALDO must
        // equal E_TO_DE as text, so they also need the same width and padding. Only the first
        // failing test of this chain is reported.
        errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_DE", Stringhe.formattaEuro(totaleDebito));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare la SOMMA degli IMPORTI A DEBITO indicati nella sezione, valore atteso "+
                               Stringhe.formattaEuro(totale));
        addError(errore, errors);
      } else if (!saldoSezione.equals(totaleDebito)) {
        errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(saldoSezione));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare il TOTALE DEBITI nel TOTALE DI SEZIONE, valore atteso "+
                               Stringhe.formattaEuro(totaleDebito));
        addError(errore, errors);
      } else if (!saldoTotale.equals(totaleDebito)) {
        errore = new StrErroreF24('E', 5, tipoRecord, "SALDO", Stringhe.formattaEuro(saldoTotale));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare il TOTALE DEBITI nel SALDO del modello, valore atteso "+
                               Stringhe.formattaEuro(totaleDebito));
        addError(errore, errors);
      }
    }
    return;
  }


  /**
   * Restituisce la riga del record VC del modello F24EP
   * 
   * @param nP numero progressivo del pagamento
   * @param nV numero progressivo del modello associato
   * @param nRow numero progressivo della riga
   * @return RigaF24EPVD struttura con i campi nella riga del modello
   * @exception CtrlSysException
   */
  private RigaF24EPVD getRigaVC(int nP, int nV, int nRow) throws CtrlSysException {
    // Row numbers become two-digit field suffixes: 5 gives "005" and keeps "05", 12 gives "0012"
    // and keeps "12", so the first column of row 5 is E_R05_C1.
    String sRow = "00"+Integer.toString(nRow);
    sRow = sRow.substring(sRow.length()-2);
    // Seven columns are read for a VC row: C1, the row type, through C7, the debit.
    String fieldTipoRiga = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C1");
    String fieldCodTributo = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C2");
    String fieldCodEnte = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C3");
    String fieldElemIdent = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C4");
    String fieldRiferimA = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C5");
    String fieldRiferimB = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C6");
    String fieldDebito = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C7");
    // The operation identifier stays empty unless the tribute lookup below finds a tribute with
    // isIdObblig set.
    String fieldIdOperazione = "";


    // For 'F' rows whose tribute needs an office or deed code, the record-level COD_UFF or
    // COD_ATTO, padded with spaces, replaces the row's own column, so the row checks examine those
    // codes. A table read failure is ignored here and the raw columns are kept.
    if (fieldTipoRiga.equals("F")) {
      try {
        StrTributoErario tributo = ListaTributiErario.getTributo(fieldCodTributo);
        if (tributo != null && tributo.withCodUfficio()) {
          // il codice ufficio s'intende gia' appeso
          fieldCodEnte = getContenutoCampo(nP, nV, "VC", "COD_UFF")+"  ";
        }
        if (tributo != null && tributo.withCodAtto()) {
          // il codice atto s'intende gia' appeso
          fieldElemIdent = getContenutoCampo(nP, nV, "VC", "COD_ATTO")+"      ";
        }
      } catch (IOException e) {
      }
    }
    else if (fieldTipoRiga.equals("S")
             || fieldTipoRiga.equals("G")
             || fieldTipoRiga.equals("5")) {
      // For 'S', 'G' and '5' rows the tribute is looked up in the local-entity table, then the IMU
      // table, then the TARES table. IDENT_OPERAZ belongs to the whole record, so every such row
      // whose tribute has isIdObblig set receives the same value.
      try {
        // test ulteriore vs linea tributi di uno o piu' enti locali
        StrTributoEntiLoc tribLoc = ListaTributiEntiLocali.getTributo(fieldCodTributo);
        // test ulteriore vs linea tributi IMU
        if (tribLoc == null) {
          tribLoc = ListaTributiIMUEP.getTributo(fieldCodTributo);
          // test ulteriore vs linea tributi TARES
          if (tribLoc == null) {
            tribLoc = ListaTributiTaresEP.getTributo(fieldCodTributo);
          }
        }
        if (tribLoc != null && tribLoc.isIdObblig()) {
          fieldIdOperazione = getContenutoCampo(nP, nV, "VC", "IDENT_OPERAZ");
        }
      } catch (IOException e) {
      }
    }


    // A row counts as empty when every text column is blank and the debit is zero; it then yields
    // null, which the caller uses to detect unused rows. Long.parseLong expects the debit column
    // to be numeric.
    if (fieldTipoRiga.trim().length() == 0 &&
        fieldCodTributo.trim().length() == 0 &&
        fieldCodEnte.trim().length() == 0 &&
        fieldElemIdent.trim().length() == 0 &&
        fieldRiferimA.trim().length() == 0 &&
        fieldRiferimB.trim().length() == 0 &&
        fieldIdOperazione.trim().length() == 0 && 
        Long.parseLong(fieldDebito) == 0) {
      // null tells isRecV_RelazioneOK that this row is unused; any later filled row on the page
      // then aborts the run.
      return null;
    } else {
      // la riga VC non ha importo a credito: si accoda un credito a zero
      return new RigaF24EPVD(fieldTipoRiga+
                             fieldCodTributo+
                             fieldCodEnte+
                             fieldElemIdent+
                             fieldRiferimA+
                             fieldRiferimB+
                             fieldDebito+
                             "000000000000000", fieldIdOperazione);
    } 
  }



  /**
   * Restituisce la riga del record VD del modello F24EP
   * 
   * @param nP numero progressivo del pagamento
   * @param nV numero progressivo del modello associato
   * @param nRow numero progressivo della riga
   * @return RigaF24EPVD struttura con i campi nella riga del modello
   * @exception CtrlSysException
   */
  private RigaF24EPVD getRigaVD(int nP, int nV, int nRow) throws CtrlSysException {
    // Same construction as getRigaVC with the credit column C8 added, so an empty VD row also
    // needs a zero credit.
    String sRow = "00"+Integer.toString(nRow);
    sRow = sRow.substring(sRow.length()-2);
    String fieldTipoRiga = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C1");
    String fieldCodTributo = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C2");
    String fieldCodEnte = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C3");
    String fieldElemIdent = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C4");
    String fieldRiferimA = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C5");
    String fieldRiferimB = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C6");
    String fieldDebito = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C7");
    String fieldCredito = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C8");
    String fieldIdOperazione = "";


    // Same substitutions as in getRigaVC, read from the VD layout: office and deed codes for 'F'
    // rows, the operation identifier for 'S', 'G' and '5' rows.
    if (fieldTipoRiga.equals("F")) {
      try {
        StrTributoErario tributo = ListaTributiErario.getTributo(fieldCodTributo);
        if (tributo != null && tributo.withCodUfficio()) {
          // il codice ufficio s'intende gia' appeso
          fieldCodEnte = getContenutoCampo(nP, nV, "VD", "COD_UFF")+"  ";
        }
        if (tributo != null && tributo.withCodAtto()) {
          // il codice atto s'intende gia' appeso
          fieldElemIdent = getContenutoCampo(nP, nV, "VD", "COD_ATTO")+"      ";
        }
      } catch (IOException e) {
      }
    }
    else if (fieldTipoRiga.equals("S")
             || fieldTipoRiga.equals("G")
             || fieldTipoRiga.equals("5")) {
      try {
        // test ulteriore vs linea tributi di uno o piu' enti locali
        StrTributoEntiLoc tribLoc = ListaTributiEntiLocali.getTributo(fieldCodTributo);
        // test ulteriore vs linea tributi IMU
        if (tribLoc == null) {
          tribLoc = ListaTributiIMUEP.getTributo(fieldCodTributo);
          // test ulteriore vs linea tributi TARES
          if (tribLoc == null) {
            tribLoc = ListaTributiTaresEP.getTributo(fieldCodTributo);
          }
        }
        if (tribLoc != null && tribLoc.isIdObblig()) {
          fieldIdOperazione = getContenutoCampo(nP, nV, "VD", "IDENT_OPERAZ");
        }
      } catch (IOException e) {
      }
    }

    // Both amounts must be zero, with every text column blank, for a VD row to count as unused.
    if (fieldTipoRiga.trim().length() == 0 &&
        fieldCodTributo.trim().length() == 0 &&
        fieldCodEnte.trim().length() == 0 &&
        fieldElemIdent.trim().length() == 0 &&
        fieldRiferimA.trim().length() == 0 &&
        fieldRiferimB.trim().length() == 0 &&
        fieldIdOperazione.trim().length() == 0 && 
        Long.parseLong(fieldDebito) == 0 &&
        Long.parseLong(fieldCredito) == 0) {
      return null;
    } else {
      // The columns are concatenated in layout order into the single string RigaF24EPVD receives.
      // VD passes its own credit column where getRigaVC passes a zero-filled one.
      return new RigaF24EPVD(fieldTipoRiga+
                             fieldCodTributo+
                             fieldCodEnte+
                             fieldElemIdent+
                             fieldRiferimA+
                             fieldRiferimB+
                             fieldDebito+
                             fieldCredito, fieldIdOperazione);
    } 
  }



  /**
   * Controllo della Formalita' del record Z
   *   
   * @param int prRec numero progressivo del record di coda da validare
   * @param Vector vettore in cui riportare gli eventuali errori riscontrati
   * @return boolean true=OK; false=KO
   * 
   * @exception CtrlSysException
   */
  private boolean isRecZ_FormaliOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    boolean isOK = true;
    // Same scheme as record A, except each finding is stamped with the tail record's position
    // prRec.
    Vector<StrField> lstFields = F24EPStruttura.getLstFieldsRecZ();
    StrField field;
    String valore;
    StrErroreF24 errore;
    int nFields = lstFields.size();

    for (int i=0; i<nFields; i++) {
      field = lstFields.elementAt(i);
      valore = getContenutoCampo(F24.getRecZ(), field);
      // controllo del contenuto del campo
      try {
        checkFormato("Z", field, valore);
      }
      catch (CtrlFieldException e) {
        errore = e.getErrore();
        errore.setProgRecord(prRec);
        addError(errore, errors);
        if (errore.getTipo() == 'E' || errore.getTipo() == 'S') {
          isOK = false;
        }
      }
    }
    return isOK;
  }


  /**
   * Controllo della Relazione tra il Record di Coda a Modello F24EP
   *   
   * @param int prRec numero progressivo del record di coda
   * @param Vector vettore in cui riportare gli eventuali errori riscontrati
   * 
   * @exception CtrlSysException
   */
  private void isRecZ_RelazioneOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    StrErroreF24 errore = null;
    // N_REC_V: numero di Modelli F24 (record V) presenti nel file
    int nPagam = F24.getNumeroPagamenti();
    // The expected number of V records is summed over all payments.
    int nRecV = 0;

    for (int np=1; np <= nPagam; np++) {
      nRecV += F24.getPagamento(np).getNumRecV();
    }

    int numero=0;
    String strNRecV = "";
    // A non-numeric count becomes -1, which no real count equals, so it is always reported as a
    // mismatch.
    try {
      strNRecV = getContenutoCampo(0, 0, "Z", "N_REC_V");
      numero = Integer.parseInt(strNRecV);
    } catch (NumberFormatException e) {
      numero = -1;
    }
    if (numero != nRecV) {
      errore = new StrErroreF24('E', 5, "Z", "N_REC_V", strNRecV);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti("indicare il numero di Modelli F24 (Record V) presenti nel file (valore atteso "+nRecV+")");
      addError(errore, errors);
    }

    // N_REC_M: numero di Pagamenti presenti nel file
    String strNRecM = "";
    // N_REC_M is checked the same way against the number of payments; numero is reused from the
    // test above.
    try {
      strNRecM = getContenutoCampo(0, 0, "Z", "N_REC_M");
      numero = Integer.parseInt(strNRecM);
    } catch (NumberFormatException e) {
      numero = -1;
    }
    if (numero != nPagam) {
      errore = new StrErroreF24('E', 5, "Z", "N_REC_M", strNRecM);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti("indicare il numero di Pagamenti (Record M) presenti nel file (valore atteso "+nPagam+")");
      addError(errore, errors);
    }
    return;
  }


	/**
	 * Verifica una riga del record "VC"
	 * @param nR "Progressivo record" per raggiungere i messaggi di errore
	 * @param riga Riga da controllare
	 * @param ddMMyyyy "Data di riferimento" nel formato "ddMMyyyy"
	 * @param vErrors Incapsulamento degli errori
	 * @return false se la riga presenta errori di tipo 'E' o 'S', altrimenti true
	 * @throws CtrlSysException
	 */
	public static boolean isRigaVCOK(int nR, RigaF24EPVD riga, 
			String ddMMyyyy, Vector<StrErroreF24> vErrors) throws CtrlSysException
	{
		// Ogni riga della sessione ' Comunicazione ' deve rispettare il rispettivo 'tipo riga'.
		Vector<StrErroreF24> errors = new Vector<StrErroreF24>();

		// The row type picks the section check. Each check writes into a private vector, so only
		// this row's findings are judged and then handed over.
		String sezione = riga.getTipoRiga();
		if (sezione.equals("F"))
		{
			isRigaErarioOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("I"))
		{
			isRigaInpsOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("R"))
		{
			isRigaRegioniOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("S"))
		{
			isRigaEntiOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("G"))
		{
			isRigaImuOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("N"))
		{
			isRigaInailOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("Q"))
		{
			isRigaInpdapOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("W"))
		{
			isRigaFondoTrentinoOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("P")) {
			isRigaInpgiOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("5")) {
			isRigaTaresOK("VC", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals(" "))
		{
			// A blank row type requires every other column to be empty. The row-1 field
			// definitions supply type and width for whichever row is being checked.
			if (!verificaNonValorizzato("VC", "E_R01_C2", riga.getCodTributo().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VC", "E_R01_C3", riga.getCodEnte().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VC", "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VC", "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VC", "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VC", "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);
		}
		else
		{
			// An unrecognised row type is treated as a structural problem and aborts the run
			// instead of producing a finding.
			throw new CtrlSysException("Sezione '" + sezione + "' non gestita!");
		}

		// The section check's own boolean is ignored, and success is decided here from the
		// severities. A row with only warnings therefore returns true and counts toward the
		// totals, even though the section method returns false whenever any entry exists.
		boolean rc = true;
		StrErroreF24 errore = null;
		for (int i = 0; i < errors.size(); i++)
		{
			errore = errors.elementAt(i);
			if (errore.getTipo() == 'E' ||
					errore.getTipo() == 'S')
				rc = false;
			vErrors.addElement(errore);
		}

		return rc;
	}

	/**
	 * Verifica una riga del record "VD"
	 * @param nR "Progressivo record" per raggiungere i messaggi di errore
	 * @param riga Riga da controllare
	 * @param ddMMyyyy "Data di riferimento" nel formato "ddMMyyyy"
	 * @param vErrors Incapsulamento degli errori
	 * @return false se la riga presenta errori di tipo 'E' o 'S', altrimenti true
	 * @throws CtrlSysException
	 */
	public static boolean isRigaVDOK(int nR, RigaF24EPVD riga, 
			String ddMMyyyy, Vector<StrErroreF24> vErrors) throws CtrlSysException
	{
		// Ogni riga della sessione ' Comunicazione ' deve rispettare il rispettivo 'tipo riga'.
		Vector<StrErroreF24> errors = new Vector<StrErroreF24>();

		// Dispatches exactly like isRigaVCOK. The blank-type branch additionally requires the
		// credit column C8 to be empty.
		String sezione = riga.getTipoRiga();
		if (sezione.equals("F"))
		{
			isRigaErarioOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("I"))
		{
			isRigaInpsOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("R"))
		{
			isRigaRegioniOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("S"))
		{
			isRigaEntiOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("G"))
		{
			isRigaImuOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("N"))
		{
			isRigaInailOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("Q"))
		{
			isRigaInpdapOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("W"))
		{
			isRigaFondoTrentinoOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("P")) {
			isRigaInpgiOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals("5")) {
			isRigaTaresOK("VD", riga, ddMMyyyy, errors);
		}
		else if (sezione.equals(" "))
		{
			if (!verificaNonValorizzato("VD", "E_R01_C2", riga.getCodTributo().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VD", "E_R01_C3", riga.getCodEnte().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VD", "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VD", "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VD", "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VD", "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);

			if (!verificaNonValorizzato("VD", "E_R01_C8", riga.getCredito().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);
		}
		else
		{
			throw new CtrlSysException("Sezione '" + sezione + "' non gestita!");
		}

		// As in isRigaVCOK, only 'E' and 'S' entries make the row fail, and every entry, warnings
		// included, is passed on to vErrors.
		boolean rc = true;
		StrErroreF24 errore = null;
		for (int i = 0; i < errors.size(); i++)
		{
			errore = errors.elementAt(i);
			if (errore.getTipo() == 'E' ||
					errore.getTipo() == 'S')
				rc = false;
			vErrors.addElement(errore);
		}

		return rc;
	}



//	------------------------------------------------------------------------------
//	Controllo di una riga Erario: tributo, formati di rate e anno, codice ufficio/atto,
//	importi a debito e a credito. Gli errori trovati vengono aggiunti a errors.
	private static boolean isRigaErarioOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors)
		throws CtrlSysException {

		// Assigned inside the try below; if the lookup fails, the method returns or throws before
		// strTrib is used.
		StrTributoErario strTrib;

		StrErroreF24 errore = null;
//		------------------------------------------------------------------------------
//		1. GESTIONE DEL CODICE TRIBUTO NON VALORIZZATO
//		------------------------------------------------------------------------------
		if(F24EPValidate.isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			// With no tribute code every other column must be empty. Each offending column gets
			// its own finding, and the row passes only when nothing was added to errors, warnings
			// included.
			if(!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			if(!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			if(!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			if(!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			if(!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			if(!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			// The credit column exists only on VD rows, so VC rows skip this test.
			if(TipoRecord.equals("VD")) {
				if(!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors))
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
				}
//			Se tutti OK, passiamo alla prossima riga
			return (errors.size()==0) ? true : false;
		}
//		------------------------------------------------------------------------------
//		2. CONTROLLO DEL TRIBUTO
//		------------------------------------------------------------------------------
        try {
//          Verifico se e' presente il tributo
        	strTrib = ListaTributiErario.getTributo(riga.getCodTributo().trim());
        	// An unknown tribute ends the row check at once, since the period formats, flags and
        	// code rules below all come from its table entry.
        	if (strTrib == null) {
        		errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim()); 
        		errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Erario Enti Pubblici)");
        		addError(errore, errors);
        		return false;
        		}
        	} 
        catch (IOException e) {
//			Excezzione bloccante
       		throw new CtrlSysException("Tabella TRIBUTI ERARIO non valida o inesistente, ripetere l'installazione del software.");
			}
		
		// The tribute's period type holds two formats: the first four characters for reference A
		// (rate) and the rest for reference B (year). Example: "00MMAAAA" gives rate format "00MM"
		// and year format "AAAA".
		String formatoAnno = strTrib.getTipoPeriodo();
		String formatoRate = formatoAnno.substring(0, 4);
		formatoAnno = formatoAnno.substring(4);
		
		if (formatoRate.equals("0000")) {
//		------------------------------------------------------------------------------
//			3. CONTROLLO DEL RIFERIMENTO_A = rate
//		------------------------------------------------------------------------------
			String rate = riga.getRiferimentoA().trim();
			// "0000" is treated like blanks, so a zero-filled reference A is accepted when no rate
			// is expected.
			if (rate.equals("0000"))
				rate = "    ";
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", rate, errors))
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		} else if (formatoRate.equals("00MM")) {
//			3a. RIFERIMENTO_A nel formato 00MM
			if (riga.getCodTributo().trim().equals("165E") && riga.getRiferimentoA().trim().equals(""))
				riga.setRiferimentoA("0000");
			// For 00MM the value must be four digits with "00" first and a month from 01 to 12:
			// "0003" passes, while "0013" and "0103" fail. For tribute 165E a blank value has just
			// been replaced by "0000", and that value only warns instead of failing.
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0, 4)) ) {
				int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
				int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
				if (nR != 0 || nRR < 1 ||nRR > 12 ) {
					if (riga.getCodTributo().trim().equals("165E") && riga.getRiferimentoA().trim().equals("0000")) {
//						Tributo 165E: il RIFERIMENTO_A '0000' e' solo warning
						errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta in valore numerico del Mese al quale si riferisce il versamento");
						addError(errore, errors);
					} else {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta in valore numerico del Mese al quale si riferisce il versamento");
						addError(errore, errors);
						}
				}
			} else {
        		// Anything that is not exactly four digits after trimming, such as "3" or "00A3",
        		// is a format error.
        		errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
        		errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM' allineato a sinistra");
        		addError(errore, errors);
				}
			} else if (formatoRate.equals("NNMM")) {
//			  3b. RIFERIMENTO_A nel formato NNMM
				if (riga.getRiferimentoA().trim().length()==4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0, 4))) {
					// NNMM means instalment NN of MM: "0312" passes, while "0000", "0300" and
					// "0503" fail because NN and MM must be non-zero and NN may not exceed MM.
					int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
					int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
					if(nR == 0 || nRR == 0 || nR > nRR ) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico 'NNMM', dove il numero 'NN' deve essere maggiore di ZERO e minore o uguale al valore 'MM'");
						addError(errore, errors);
						}
					} else {
		        		errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
		        		errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico 'NNMM'");
		        		addError(errore, errors);
						}

		} else if (formatoRate.equals("00T0")) { // RIFERIMENTO_A: 00T0: Regione o Prov. Autonoma
			// Each 00Tx format needs "00" followed by a code looked up in a table. T0, T1 and T2
			// use the two characters after "00", T3 uses the whole trimmed value, and T4
			// everything after "00", trimmed. A table that cannot be read raises CtrlSysException.
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato '00T0', dove 'T0' è un CODICE valido (v. Tabella T0 Regioni e Province Autonome)");
					addError(errore, errors);
					}
				else if ( ListaRegioni.getRegione(riga.getRiferimentoA().substring(2, 4) ) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE REGIONE valido (v. Tabella Regioni)");
					addError(errore, errors);
					}
				} 
			catch (IOException e) {
//				Errore bloccante
		   		throw new CtrlSysException("Tabella REGIONI non valida o inesistente, ripetere l'installazione del software.");
					}
			
		} else if (formatoRate.equals("00T1")) { // RIFERIMENTO_A: 00T1: Enti Locali
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato '00T1', dove 'T1' è un CODICE valido (v. Tabella T1 Enti Locali)");
					addError(errore, errors);
					}
				else if ( ListaEntiLocali.getEnte(riga.getRiferimentoA().substring(2, 4) ) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE ENTE LOCALE valido (v. Tabella T1 Enti Locali)");
					addError(errore, errors);
					}
				} 
			catch (IOException e) {
//				Excezzione bloccante
		   		throw new CtrlSysException("Tabella ENTI LOCALI non valida o inesistente, ripetere l'installazione del software.");
					}
			
		} else if (formatoRate.equals("00T2")) { // RIFERIMENTO_A: 00T2: Provincia
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato '00T2', dove 'T2' è una SIGLA PROVINCIA valida (v. Tabella Province)");
					addError(errore, errors);
					}
				else if ( ListaProvincie.getProvRisco(riga.getRiferimentoA().substring(2, 4) ) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di una SIGLA PROVINCIA valida (v. Tabella Province)");
					addError(errore, errors);
					}
				} 
			catch (IOException e) {
				throw new CtrlSysException("Tabella PROVINCE non valida o inesistente, ripetere l'installazione del software.");
					}
		} else if (formatoRate.equals("00T3")) { // RIFERIMENTO_A: 00T3: Enti territoriali (Tabella T3)
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato '00T3', dove 'T3' è una CODICE ENTE TERRITORIALE valido (v. Tabella T3)");
					addError(errore, errors);
					}
				else if ( ListaEntiT3.getEnte(riga.getRiferimentoA().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE ENTE TERRITORIALE valido (v. Tabella T3)");
					addError(errore, errors);
					}
				} 
			catch (IOException e) {
			 	throw new CtrlSysException("Tabella ENTI-T3 non valida o inesistente, ripetere l'installazione del software.");
					}
		} else if (formatoRate.equals("00T4")) { // RIFERIMENTO_A: 00T4: Comuni
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato '00T4', dove 'T4' è un CODICE CATASTALE valido (v. Tabella Comuni)");
					addError(errore, errors);
					}
				else if ( ListaComuni.getComune(riga.getRiferimentoA().substring(2).trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE CATASTALE valido (v. Tabella Comuni)");
					addError(errore, errors);
					}
				} 
			catch (IOException e) {
			 	throw new CtrlSysException("Tabella COMUNI non valida o inesistente, ripetere l'installazione del software.");
					}
		}
//		------------------------------------------------------------------------------
//		4. CONTROLLO DEL RIFERIMENTO B = anno
//		------------------------------------------------------------------------------
		if (formatoAnno.equals("0000")) {
			// Year format "0000" means reference B must be blank.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		} else if (formatoAnno.equals("AAAA")) {
			if (F24EPValidate.isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione dell'anno di riferimento");
				addError(errore, errors);
			} else {
				// For "AAAA" the year is required and, compared as text, must lie between "1985"
				// and the payment year taken from characters 4 to 8 of ddMMyyyy. Tribute 2506
				// raises that upper limit by one year.
				String annoMax = ddMMyyyy.substring(4, 8);
				if (strTrib.getCodTributo().equals("2506"))
//					Per il Tributo 2506 e' ammesso anche l'anno successivo
					annoMax = Integer.toString(Integer.parseInt(annoMax) + 1);
				// The comparisons are textual; isNumeric rejects letters before they can compare
				// favourably.
				if (!Stringhe.isNumeric(riga.getRiferimentoB().trim()) || riga.getRiferimentoB().trim().compareTo("1985") < 0 || riga.getRiferimentoB().trim().compareTo(annoMax) > 0) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore compreso tra il 1985 ed il " + annoMax);
					addError(errore, errors);
					}
			}
		}
//		------------------------------------------------------------------------------
//		5. CONTROLLI SU CAMPI: codiceEnte, elementiIdentificativi
//		------------------------------------------------------------------------------

//		Richiesta del codice ufficio e del codice atto per il Tributo
		boolean codUff = strTrib.withCodUfficio();
		// The tribute's office and deed flags choose one of four rules for the entity code (C3)
		// and the identifying elements (C4). A tribute listed in elemIdentObblig takes precedence
		// over the flags.
		boolean codAtto = strTrib.withCodAtto();
		
//		------------------------------------------------------------------------------
//		1) CASO PARTICOLARE TRIBUTI 260E, C300, C301 e C302
//		------------------------------------------------------------------------------
        if ( elemIdentObblig.indexOf("'"+riga.getCodTributo().trim()+"'") > -1) {
//			codiceEnte
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
				}
			// The hint names what is missing according to the code: creditoPA asks for a
			// certification number, the other listed codes for a UIBM identifier. Only creditoPA
			// also requires exactly 16 digits.
			String tipologia = riga.getCodTributo().trim().equals(creditoPA)?"del Numero di Certificazione":"dell'Identificativo UIBM";
//			elementiIdentificativi
			if (F24EPValidate.isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione " + tipologia);
				addError(errore, errors);
			} else if ( riga.getCodTributo().trim().equals(creditoPA) && (riga.getElemIdent().trim().length()!=16 || !Stringhe.isNumeric(riga.getElemIdent().trim())) ) {
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("indicare un valore composto da 16 caratteri nel formato numerico richiesto dall'utilizzo del Tributo '" + riga.getCodTributo().trim() + "'");
				addError(errore, errors);
				}
//		------------------------------------------------------------------------------
//		2) CASO GENERALE
//		------------------------------------------------------------------------------
		} else	if (!codUff && !codAtto) { 		
//			2) CASO CON CODICE UFFICIO e ATTO = °	
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors))
//				Il campo "codiceEnte" NON deve essere valorizzato
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent(), errors))
//				Il campo "elementiIdentificativi" NON deve essere valorizzato
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
//		------------------------------------------------------------------------------
		} else if (codUff && !codAtto) { // 3) CASO CON CODICE UFFICIO = S e ATTO = °
//		------------------------------------------------------------------------------
			try {
				// With only the office flag, C3 must be a code found by ListaUffici.getUfficio,
				// and C4 must be blank.
				if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE UFFICIO valido (v. Tabella dei Codici Uffici Finanziari)");
					addError(errore, errors);
					}
				else {
//					Verifico se e' presente il codice ufficio
					if (ListaUffici.getUfficio(riga.getCodEnte().trim()) == null) {
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE UFFICIO valido (v. Tabella dei Codici Uffici Finanziari)");
						addError(errore, errors);
						}
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella UFFICI FINANZIARI non valida o inesistente, ripetere l'installazione del software.");
				} 
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
				//			  E_R01_C4(Elementi identificativi) NON deve essere valorizzato
					addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		
//		------------------------------------------------------------------------------
		} else if (codUff && codAtto) { // 4) CASO CON CODICE UFFICIO e ATTO = S
//		------------------------------------------------------------------------------
			try {
//				codiceEnte
				if (F24EPValidate.isDefault(TipoRecord, "E_R01_C3",riga.getCodEnte())) {
					// With both flags, C3 must be a known office code as in the previous case. C4
					// must then hold a deed code accepted by Stringhe.checkCodAtto.
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione del CODICE UFFICIO valido (v. Tabella dei Codici Uffici Finanziari)");
					addError(errore, errors);
					}
				else {
//					Verifo se e' presente
					if (ListaUffici.getUfficio(riga.getCodEnte().trim()) == null) {
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE UFFICIO valido (v. Tabella dei Codici Uffici Finanziari)");
						addError(errore, errors);
						}
					}
				} catch (IOException e) { 
					throw new CtrlSysException("Tabella UFFICI FINANZIARI non valida o inesistente, ripetere l'installazione del software.");
					} 
//			elementiIdentificativi
			if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
				}
			else if (!Stringhe.checkCodAtto(riga.getElemIdent().trim())) {
//				  E_R01_C4(Elementi identificativi) deve essere un CODICE ATTO valido
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
				}
		
// 		------------------------------------------------------------------------------
		} else if (!codUff && codAtto) { // 5) CASO CON CODICE UFFICIO = ° e ATTO = S
//		------------------------------------------------------------------------------
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors))
//				codiceEnte NON deve essere valorizzato
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		    // Tributes listed in RigaF24EPVD.tributiL289 (bracketed codes searched with indexOf)
		    // take no deed code, so their C4 must stay blank. The others must supply one that
		    // checkCodAtto accepts.
		    if (RigaF24EPVD.tributiL289.indexOf("["+riga.getCodTributo().trim()+"]")>=0) {
//				Per questi Tributi non si verifica il codice ATTO
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent(), errors))
//					  E_R01_C4(Elementi identificativi) NON deve essere valorizzato
					addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			} else if (F24EPValidate.isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
				}
			else if (!Stringhe.checkCodAtto(riga.getElemIdent().trim())) {
//				E_R01_C4(Elementi identificativi) deve essere un CODICE ATTO valido
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
				}
			}
		
//		------------------------------------------------------------------------------
//		6. CONTROLLI DI DEBITO e CREDITO 
//		------------------------------------------------------------------------------
		if (TipoRecord.equals("VD")) {
			// On VD rows the compensation flag restricts the amounts: flag "2" requires an empty
			// debit and flag "0" an empty credit, and a violation ends the row check at once. A
			// row may never carry both amounts. When both are zero, the missing-amount finding
			// names the column the flag allows.
			if (strTrib.getFlagCompen().equals("2") && !verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
				return false;
			}
			if (strTrib.getFlagCompen().equals("0") && !verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
				return false;
			}
			// Both amounts are parsed as whole numbers; formattaEuro renders them for the hints.
			long impDebito=Long.parseLong(riga.getDebito());
			long impCredito=Long.parseLong(riga.getCredito());
			if (impCredito>0 && impDebito>0) {
				errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7", Stringhe.formattaEuro(impDebito));
				errore.addSuggerimenti("indicare l'IMPORTO A CREDITO '" + Stringhe.formattaEuro(impCredito) + "' in alternativa all'IMPORTO A DEBITO");
				addError(errore, errors);
			}
			else if (impCredito==0 && impDebito==0){
				if (strTrib.getFlagCompen().equals("2")) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C8", "0,00");
					addError(errore, errors);
				}
				else if (strTrib.getFlagCompen().equals("0")) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					addError(errore, errors);
				}
				else {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
					addError(errore, errors);
				}
			}
		} else if (F24EPValidate.isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			// VC rows have no credit column, so a zero debit is always a missing value.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		
//		Se tutti OK, passiamo alla prossima riga
		return (errors.size()==0) ? true : false;
 	
	}
 	

	/**
	 * Operazioni di validazione per righe contenenti causali INPS.
	 * 
	 * @param TipoRecord
	 *            Tipo del record in esame
	 * @param riga
	 *            Struttura contenente gli elementi della riga in esame
	 * @param ddMMyyyy
	 *            Data versamento in formato GGMMAAAA
	 * @param errors
	 *            Vettore degli errori sulla riga in esame (in eventuale update)
	 * @return True/False
	 * @throws CtrlSysException 
	 */
	private static boolean isRigaInpsOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException 
	{
		StrErroreF24 errore = null;
		
		// For 'I' rows the causal code (C2) drives everything. A blank C2 requires an empty row.
		// Otherwise the office must be known to ListaSediInps and the causal to ListaCausaliInps,
		// whose entry then sets the rules for the registration number, both periods and, on VD,
		// the amounts.
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo()))
		{
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
			if(TipoRecord.equals("VD"))  // Solo per il tipo record 'VD' si controlla anche l'importo a credito
				if(! verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors))
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);

			return (errors.size() == 0) ? true : false;
		}
		
		// Controllo la validita' del campo "CODICE SEDE INPS"
		try {
			// An unknown office is reported but checking goes on. An unknown causal stops the row,
			// since its format codes are needed below.
			if (ListaSediInps.getSede(riga.getCodEnte().trim()) == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INPS)");
				
				addError(errore, errors);
			}
		} catch (IOException e) {
			throw new CtrlSysException("Tabella SEDI INPS non valida o inesistente, ripetre l'installazione del software.");
		}

		// Controllo la validita' del campo "CODICE CAUSALE"
		StrCausaleInps strCaus = null;
		try {
			strCaus = ListaCausaliInps.getCausale(riga.getCodTributo().trim());
			// Se la causale e' invalida, inserisco l'errore e skippo la parte di controllo restante
			if (strCaus == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Causali INPS)");
				
				addError(errore, errors);	
				
				return false;
			}
		} catch (IOException e) {
			throw new CtrlSysException("Tabella CAUSALI INPS non valida o inesistente, ripetre l'installazione del software.");
		}

		// Controllo l'esistenza o meno della matricola
		if (strCaus.getFormatMatr().equals("6") || strCaus.getFormatMatr().equals(" ")) {// Matricola non trattata o non prevista
			// Registration-number format "6" or blank means the number must be empty.
			if (!isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' non prevede l'indicazione di questa informazione")
										.toString());
				// Setto l'errore per la causale sprovvista di matricola
				addError(errore, errors);
			}
		} else { // Controllo l'effettiva esistenza della matricola
			// Format "7" is always validated by Stringhe.isMatrINPS, even when empty. For the
			// other formats a filled value is validated, and an empty one is reported as missing.
			if (strCaus.getFormatMatr().equals("7") || !isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				
				// Along with the format, isMatrINPS receives the causal, the debit, the constant
				// "0", reference A and the office code.
				if(!Stringhe.isMatrINPS(riga.getElemIdent().trim(), strCaus.getFormatMatr(), riga.getCodTributo().trim(),
										riga.getDebito(),"0",riga.getRiferimentoA().trim(), riga.getCodEnte().trim())) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
					errore.addSuggerimenti(new StringBuilder("indicare il dato conformemente al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
					// Mostro un errore dato che la matricola e' presente (e non valida)
					addError(errore, errors);
				}
			} else {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
											.append(riga.getCodTributo().trim())
											.append("' prevede l'indicazione obbligatoria della matricola")
											.toString());
				// Mostro un errore dato che la matricola manca
				addError(errore, errors);
			}
		}

		// Estraggo mese e anno del 'Periodo da' e della data di versamento
		String mmDA = riga.getRiferimentoA().substring(0,2),
					aaaaDA = riga.getRiferimentoA().substring(2,6),
					versaAAAA = ddMMyyyy.substring(4, 8),
					versaMM = ddMMyyyy.substring(2,4);
		// Reference A is read as MMAAAA, with the month in characters 0-2 and the year in 2-6, and
		// the payment month and year come from ddMMyyyy. Both parts of reference A are then
		// left-padded with zeros, so the AAAAMM texts built below order chronologically: "199710"
		// sorts before "199711".
		versaMM = versaMM.substring(versaMM.length() - 2);
		// Salvo il mese 'prima' per avere sempre un formato consono nella stringa (esempio: 9 => 09, 12 => 12)
		mmDA = ("00" + mmDA.trim()).substring(("00" + mmDA.trim()).length() - 2);
		// Salvo l'anno 'prima' per avere sempre un formato consono nella stringa (esempio: 9 => 0009, 12 => 0012)
		aaaaDA = ("0000" + aaaaDA.trim()).substring(("0000" + aaaaDA.trim()).length() - 4);

		/*
		 * Effettuo i controlli sul 'PERIODO DA' a seconda del formato previsto dalla causale:
		 * 0 - attributo non previsto
		 * A, C - MMAAAA (MM tra 01 e 12), NON PRECEDENTE al 1998 e NON SUCCESSIVO alla data di versamento
		 * D - NUMERO RATA tra 01 e 04, anno NON PRECEDENTE al 1998
		 * E - MMAAAA (MM tra 01 e 12), NON PRECEDENTE a ottobre 1997 e NON SUCCESSIVO alla data di versamento
		 * F - MMAAAA (MM tra 01 e 12), NON PRECEDENTE al 1989 e NON SUCCESSIVO alla data di versamento
		 * G - MMAAAA (MM tra 01 e 12), NON PRECEDENTE al 1996 e NON SUCCESSIVO alla data di versamento
		 * I, J - facoltativo; se indicato MMAAAA con anno NON SUCCESSIVO a quello di versamento
		 * L - MMAAAA (MM tra 01 e 12), NON PRECEDENTE a febbraio 2001 e NON SUCCESSIVO alla data di versamento
		 * M - MMAAAA (MM tra 01 e 12), NON PRECEDENTE ad aprile 1973
		 * N - MMAAAA (MM tra 01 e 12), NON PRECEDENTE a gennaio 2005
		 * P - MMAAAA coincidente con mese e anno della data di versamento
		 */
		if(strCaus.getFormatIniPer().equals("0")) {
			/*
			 * L'attributo non e' previsto per la causale
			 */
			if(! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' non prevede l'indicazione di questa informazione")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("A"))
		{
			// Formats A and C apply the same rules: required, month 01-12, year not before 1998,
			// and AAAAMM not after the payment month. Only the first failing rule is reported.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0)	{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(aaaaDA.compareTo("1998") < 0)	{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al 1998")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			// Controllo che il MESE/ANNO non sia successivo a quello di versamento
			else if(	
						(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo(
								(new StringBuilder(versaAAAA).append(versaMM)).toString()
								) > 0
					)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '")
										.append(ddMMyyyy)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("C"))
		{
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(aaaaDA.compareTo("1998") < 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al 1998")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			} else if(
						(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo(
								(new StringBuilder(versaAAAA).append(versaMM)).toString()
								) > 0
					)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '")
										.append(ddMMyyyy)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("D"))
		{
			// For format D the first two characters are an instalment number from 01 to 04. There
			// is no upper bound against the payment date.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else  if(mmDA.compareTo("01") < 0 || mmDA.compareTo("04") > 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione del NUMERO RATA da 01 a 04")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(aaaaDA.compareTo("1998") < 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al 1998")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("E"))
		{
			// Format E compares AAAAMM with "199710", so that month is the first accepted period;
			// the payment date is the upper bound.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(	(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo("199710") < 0	)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al '101997' (Ottobre 1997)")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(	(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo(
								(new StringBuilder(versaAAAA).append(versaMM)).toString()
								) > 0
					)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '")
										.append(ddMMyyyy)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("F"))
		{
			// Format F: the year must be at least 1989, plus the payment-date upper bound.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(aaaaDA.compareTo("1989") < 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al 1989")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(
						(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo(
								(new StringBuilder(versaAAAA).append(versaMM)).toString()
								) > 0
					)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '")
										.append(ddMMyyyy)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("G"))
		{
			// Format G: the year must be at least 1996, plus the payment-date upper bound.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(aaaaDA.compareTo("1996") < 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al '011996' (Gennaio 1996)")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(
						(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo(
								(new StringBuilder(versaAAAA).append(versaMM)).toString()
								) > 0
					)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '")
										.append(ddMMyyyy)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("I") || strCaus.getFormatIniPer().equals("J"))
		{
			// Optional. A filled value must have a non-zero year and a valid month, and only its
			// year is compared with the payment year, so any month of that year is accepted.
			if(! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				// Il dato puo' essere non presente, ma se lo e' non puo' essere SUCCESSIVO alla data di versamento
				if(	aaaaDA.equals("0000") ||
						mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0
					)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
											.append(riga.getCodTributo().trim())
											.append("' prevede l'indicazione facoltativa di tale attributo che, se indicato, deve essere nel formato MMAAAA")
											.toString());
					// Mostro l'errore sulla riga in esame
					addError(errore, errors);
				}
				else if(aaaaDA.compareTo(versaAAAA) > 0) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());					
					errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
											.append(riga.getCodTributo().trim())
											.append("' prevede l'indicazione facoltativa di tale attributo che, se indicato, non pu\u00f2 essere SUCCESSIVO all'anno della DATA DI VERSAMENTO '")
											.append(versaAAAA)
											.append("'")
											.toString());
					// Mostro l'errore sulla riga in esame
					addError(errore, errors);
				}
			}
		}
		else if(strCaus.getFormatIniPer().equals("L"))
		{
			// Format L: lower bound "200102" on AAAAMM, plus the payment-date upper bound.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(	(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo("200102") < 0	)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al '022001' (Febbraio 2001)")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(
						(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo(
									(new StringBuilder(versaAAAA).append(versaMM)).toString()
									) > 0
					) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '")
										.append(ddMMyyyy)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("M"))
		{
			// Formats M and N have a lower bound only, "197304" and "200501" respectively; a
			// period after the payment date is accepted.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(	(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo("197304") < 0	)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al '041973' (Aprile 1973)")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("N"))
		{
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(	(new StringBuilder(aaaaDA).append(mmDA)).toString()
						.compareTo("200501") < 0	)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());				
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione di un valore NON PRECEDENTE al '012005' (Gennaio 2005)")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatIniPer().equals("P"))
		{
			// Format P compares the MMAAAA text with the payment month and year, so reference A
			// must name exactly the payment period.
			if(isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(! (	(new StringBuilder(mmDA)).append(aaaaDA)).toString().equals((new StringBuilder(versaMM)).append(versaAAAA).toString()) ) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' prevede l'indicazione del periodo di versamento, indicare '")
										.append(versaMM)
										.append(versaAAAA)
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else
			throw new CtrlSysException("Formato 'INIZIO PERIODO' ("+strCaus.getFormatIniPer()+") non gestito. Occorre installare la nuova versione del software.");

		// CONTROLLO "PERIODO A" (In base al tipo della stringa)
		String aaaaA = riga.getRiferimentoB().substring(2,6), mmA = riga.getRiferimentoB().substring(0,2);
		// Reference B is split into month (0-2) and year (2-6) without the zero-padding applied to
		// reference A. Format "0" requires it to be blank.
		if(strCaus.getFormatFinPer().equals("0")) {
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors) )
				addSuggerimentiOnLastError(new StringBuilder("in relazione a quanto previsto per l'uso della Causale '")
									.append(riga.getCodTributo().trim())
									.append("'")
									.toString(), errors);
		}
		else if(strCaus.getFormatFinPer().equals("A")) {
			// Format A: required, month 01-12, same year as reference A and a month not earlier
			// than it, so the period cannot span two years.
			if(isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmA.compareTo("01") < 0 || mmA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(!aaaaA.equals(aaaaDA)) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
				errore.addSuggerimenti(new StringBuilder("indicare lo stesso anno del 'PERIODO DA' (")
										.append(riga.getRiferimentoA().trim())
										.append(")")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmA.compareTo(mmDA) < 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
				errore.addSuggerimenti(new StringBuilder("indicare un valore 'NON PRECEDENTE' al 'PERIODO DA' (")
										.append(riga.getRiferimentoA().trim())
										.append(")")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatFinPer().equals("B")) {
			// Format B: required, and AAAAMM must not come before reference A, so the period may
			// end in a later year.
			if(isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB()) ) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti(new StringBuilder("in relazione al formalismo previsto per la causale '")
										.append(riga.getCodTributo().trim())
										.append("'")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmA.compareTo("01") < 0 || mmA.compareTo("12") > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
				errore.addSuggerimenti("indicare un mese valido");
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(	(new StringBuilder(aaaaA).append(mmA)).toString()
						.compareTo(
								(new StringBuilder(aaaaDA).append(mmDA)).toString()
								) < 0	)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
				errore.addSuggerimenti(new StringBuilder("indicare un valore NON PRECEDENTE al 'PERIODO DA' (")
										.append(riga.getRiferimentoA().trim())
										.append(")")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
		}
		else if(strCaus.getFormatFinPer().equals("E")) {
			// Il dato e' facoltativo, ma se presente deve essere nel formato MMAAAA
			if(! isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB()) ) {
				// Format E is optional. When filled it must be a proper MMAAAA not before
				// reference A.
				if(	aaaaA.equals("0000") ||
						mmA.compareTo("01") < 0 || mmA.compareTo("12") > 0
					)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti("facoltatico, se indicato deve essere nel formato MMAAAA");
					// Mostro l'errore sulla riga in esame
					addError(errore, errors);
				}
				else if(	(new StringBuilder(aaaaA).append(mmA)).toString()
						.compareTo(
								(new StringBuilder(aaaaDA).append(mmDA)).toString()
								) < 0	)
				{
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
					errore.addSuggerimenti(new StringBuilder("indicare un valore NON PRECEDENTE al 'PERIODO DA' (")
											.append(riga.getRiferimentoA().trim())
											.append(")")
											.toString());
					// Mostro l'errore sulla riga in esame
					addError(errore, errors);
				}
			}
		}
		else if(!strCaus.getFormatFinPer().equals("0")) {
			// Any other end-period format aborts the run with CtrlSysException.
			throw new CtrlSysException("Formato 'FINE PERIODO' ("+strCaus.getFormatFinPer()+") non gestito. Occorre installare la nuova versione del software.");
		}
		
		// Controlli sugli importi, solo per il tipo record 'VD'
		if (TipoRecord.equals("VD")){
			
			// A seconda del "campo_flg_compens" della causale, avviso se manca uno dei due importi
			if(	strCaus.getFieldFlagCompen().equals("R")	)
				if(! verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors) ) {
					addSuggerimentiOnLastError(new StringBuilder("relativamente a quanto previsto per la Causale '")
														.append(riga.getCodTributo())
														.append("'")
														.toString(), errors);
					return false;
				}
			// Flag "R" above requires an empty debit and flag "D" here an empty credit; either
			// violation ends the row check. Afterwards the row may not hold both amounts, and when
			// both are zero the missing-amount finding names the column the flag allows.
			if(	strCaus.getFieldFlagCompen().equals("D")	)
				if(! verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors) ) {
					addSuggerimentiOnLastError(new StringBuilder("relativamente a quanto previsto per la Causale '")
														.append(riga.getCodTributo())
														.append("'")
														.toString(), errors);
					return false;
				}
			// Controllo i valori (debito e credito) per vedere che sia presente uno solo dei due valori
			long impDebito = Long.parseLong(riga.getDebito());
			long impCredito = Long.parseLong(riga.getCredito());
			if (impCredito > 0 && impDebito > 0)
			{
				errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7", Stringhe.formattaEuro(impDebito));
				errore.addSuggerimenti(new StringBuilder("indicare l'IMPORTO A CREDITO '")
										.append(Stringhe.formattaEuro(impCredito))
										.append("' in alternativa all'IMPORTO A DEBITO")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			} else if (impCredito == 0 && impDebito == 0) {
				if(strCaus.getFieldFlagCompen().equals("R")){
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C8", "0,00");
					
					addError(errore, errors);
				} else if(strCaus.getFieldFlagCompen().equals("D")){
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					
					addError(errore, errors);
				} else {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
					
					addError(errore, errors);
				}
			}
		} else { // Per gli altri tipi record l'IMPORTO A DEBITO e' obbligatorio
			// Controllo "IMPORTO A DEBITO"
				if(isDefault(TipoRecord, "E_R01_C7", riga.getDebito()) ) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
					
					// Mostro l'errore sulla riga in esame
					addError(errore, errors);
				}
		}
		
		// The result is false as soon as any entry exists, warnings included; isRigaVCOK and
		// isRigaVDOK judge the row by severity instead.
		return (errors.size() == 0) ? true : false;
	}


	/**
	 * Checks 'R' rows. The tribute must be in ListaTributiRegioni, C3 must be a code from
	 * ListaRegioni, and C4 must be blank. Reference A follows the 0000, 00MM or NNMM rate formats
	 * and reference B the 0000 or AAAA year formats. Amounts follow the compensation flag on VD
	 * and require a debit on VC.
	 */
	private static boolean isRigaRegioniOK(String TipoRecord,RigaF24EPVD riga,String ddMMyyyy,Vector<StrErroreF24> errors)throws CtrlSysException{

		StrErroreF24 errore = null;
		StrTributoRegioni strTrib = null;
		String formatoAnno, formatoRate;

		if(isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())){
			if(!verificaNonValorizzato(TipoRecord,"E_R01_C1",riga.getTipoRiga().trim(),errors))
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(!verificaNonValorizzato(TipoRecord,"E_R01_C3",riga.getCodEnte().trim(),errors))
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(!verificaNonValorizzato(TipoRecord,"E_R01_C4",riga.getElemIdent().trim(),errors)) 
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(!verificaNonValorizzato(TipoRecord,"E_R01_C5",riga.getRiferimentoA().trim(),errors)) 
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(!verificaNonValorizzato(TipoRecord,"E_R01_C6",riga.getRiferimentoB().trim(),errors)) 
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(!verificaNonValorizzato(TipoRecord,"E_R01_C7",riga.getDebito().trim(),errors)) 
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(TipoRecord.equals("VD") && !verificaNonValorizzato(TipoRecord,"E_R01_C8",riga.getCredito().trim(),errors))
			{
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
			}
			if(errors.size()==0) return true;
			else return false;
		}
		else{
			try{
				strTrib = ListaTributiRegioni.getTributo(riga.getCodTributo().trim());
				// An unknown tribute stops the row, since its period format and flag are needed
				// below.
				if(strTrib == null){
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
					errore.addSuggerimenti("indicare un codice valido (v. Tabella dei Tributi Regione)");
					addError(errore,errors);
					return false;
				}
			}
			catch(IOException e){
				throw new CtrlSysException("Tabella TRIBUTI REGIONI non valida o inesistente, ripetre l'installazione del software.");
			}

			try{
				// An unknown region is reported, but the remaining checks still run.
				if(ListaRegioni.getRegione(riga.getCodEnte().trim()) == null){
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("indicare un codice valido (v. Tabella delle Regioni)");
					addError(errore,errors);
				}
			}
			catch(IOException e){
				throw new CtrlSysException("Tabella REGIONI non valida o inesistente, ripetre l'installazione del software");
			}

			if(!verificaNonValorizzato(TipoRecord,"E_R01_C4",riga.getElemIdent().trim(),errors)){
				addSuggerimentiOnLastError("nel caso di pagamenti REGIONI",errors);
			}

			formatoAnno = strTrib.getTipoPeriodo();
			formatoRate = formatoAnno.substring(0,4);
			formatoAnno = formatoAnno.substring(4);

			// Controlli sul riferimento a
			errore = null;
			if(formatoRate.equals("0000")){ // non previsto
				String rate = riga.getRiferimentoA().trim();
				if(rate.equals("0000")) rate = "    ";
				if(!verificaNonValorizzato(TipoRecord,"E_R01_C5",rate,errors)){
					addSuggerimentiOnLastError(("in relazione a quanto previsto per l'uso del Tributo '" + riga.getCodTributo().trim() + "'."),errors);
				}
			}
			else if(formatoRate.equals("00MM")){
				if(riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4))){
					int nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
					int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
					if(nR != 0 || nRR < 1 || nRR > 12){
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti(("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta il valore numerico del Mese al quale si riferisce il versamento"));
						addError(errore,errors);
					}
				}
				else{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM'"));
					addError(errore,errors);
				}
			}
			else if(formatoRate.equals("NNMM")){
				if(riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4))){
					int nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
					int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
					if(nR == 0 || nRR == 0 || nR > nRR){
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti(("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato 'NNMM', dove il numero 'NN 'deve essere maggiore di ZERO e minore o uguale al valore 'MM'"));
						addError(errore,errors);
					}
				}
				else{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico 'NNMM'"));
					addError(errore,errors);
				}
			}

			// Controlli sul riferimento b
			if(formatoAnno.equals("0000")){ // non previsto
				if(!verificaNonValorizzato(TipoRecord,"E_R01_C6",riga.getRiferimentoB().trim(),errors)){
					addSuggerimentiOnLastError(("in relazione a quanto previsto per l'uso del Tributo'" + riga.getCodTributo().trim() + "'"),errors);
				}
			}
			else if(formatoAnno.equals("AAAA")){
				// The comparison is on strings, which orders four-digit years correctly, so the year
				// must be numeric. The range runs from 1985 to the year in ddMMyyyy.
				if(riga.getRiferimentoB().trim().length() != 4 || !Stringhe.isNumeric(riga.getRiferimentoB().trim()) || (riga.getRiferimentoB().trim()).compareTo("1985") < 0 || (riga.getRiferimentoB().trim()).compareTo(ddMMyyyy.substring(4, 8)) > 0){
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti(("in relazione a quanto previsto per l'uso del Tributo'" + riga.getCodTributo().trim() + "', indicare un valore compreso tra il '1985' ed il '"+ddMMyyyy.substring(4, 8)+"'"));
					addError(errore,errors);
				}
			}

			// Controlli sugli importi
			if(TipoRecord.equals("VD")){
				// Same amount rules as isRigaErarioOK: flag "2" requires an empty debit and flag
				// "0" an empty credit, and a violation ends the row check.
				if(strTrib.getFlagCompen().equals("2")){
					if(!verificaNonValorizzato(TipoRecord,"E_R01_C7",riga.getDebito(),errors)){
						addSuggerimentiOnLastError(("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'"),errors);
						return false;
					}
				}
				else
				{
					if(strTrib.getFlagCompen().equals("0")){
						if(!verificaNonValorizzato(TipoRecord,"E_R01_C8",riga.getCredito(),errors)){
							addSuggerimentiOnLastError(("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'"),errors);
							return false;
						}
					}				
				}
				// non possono essere valorizzati sia importo a credito che a debito
				long impDebito = Long.parseLong(riga.getDebito());
				long impCredito = Long.parseLong(riga.getCredito());
				if(impCredito > 0 && impDebito > 0){
					errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7",Stringhe.formattaEuro(impDebito));
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO '"+Stringhe.formattaEuro(impCredito)+"' in alternativa all'IMPORTO A DEBITO");
					addError(errore,errors);
				}
				else{
					if(impCredito == 0 && impDebito == 0){
						if(strTrib.getFlagCompen().equals("2")){
							errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C8","0,00");
							addError(errore,errors);
						}
						else{
							if(strTrib.getFlagCompen().equals("0")){
								errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7","0,00");
								addError(errore,errors);
							}
							else{
								errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7","0,00");
								errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
								addError(errore,errors);
							}
						}
					}
				}
			}
			else{ // EP
				if(isDefault(TipoRecord,"E_R01_C7",riga.getDebito())){ // l'importo a debito deve essere valorizzato
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7",riga.getDebito().trim());
					addError(errore,errors);
				}
			}
		}
		if(errors.size()==0) return true;
		else return false;
	}


    /**
     * Checks 'S' rows. The tribute must be in ListaTributiEntiLocali, and its group decides which
     * table validates C3: 'E' local entities, 'P' provinces for this section, any other group a
     * municipality registered for that group through ListaComuni.getComuneXGruppo. C4 must be
     * blank, both references follow the tribute's period format, and IDENT_OPERAZ must be blank
     * unless the tribute requires it.
     */
    private static boolean isRigaEntiOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors)
                    throws CtrlSysException
    {
        // Controllo riga ENTI (Tributo F24 EP)
        if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) 
        {
            // si controlla che anche gli altri campi siano vuoti
            if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors))
                addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
            if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors))
                addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
            if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
                addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
            if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
                addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
            if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
                addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
            if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors))
                addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
            if (TipoRecord.equals("VD"))
            {
                if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors))
                    addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
            }
            if (errors.size() == 0)
                return true;
            else
                return false;
        }
        
        StrErroreF24 errore = null;
        // Tributo INDICATO, Ok se presente in tabella TRIBUTI ENTI LOCALI
		StrTributoEntiLoc strTrib = null;
        try
		{
            strTrib = ListaTributiEntiLocali.getTributo(riga.getCodTributo().trim() );
            if (strTrib == null)
            {
                errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
                errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Enti Locali)");
                addError(errore, errors);
                // Stoppo l'analisi di questa riga
                return false;
            } 
		}
		catch (IOException e)
		{
			throw new CtrlSysException("Tabella TRIBUTI ENTI LOCALI non valida o inesistente, ripetre l'installazione del software.");
		}

		// CAMPO 3 (insieme al Campo 2)
        if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) 
        {
            // Codice Ente non INDICATO
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
            // The hint for a missing entity code follows the same group split as the lookup below.
            if (strTrib.getGruppo().equalsIgnoreCase("E"))
                errore.addSuggerimenti("indicare un codice valido (v. Tabella Enti Locali)");
            else if (strTrib.getGruppo().equalsIgnoreCase("P"))
                errore.addSuggerimenti("indicare una Sigla Provincia Italiana valida (v. Tabella Province)" );
            else
            {
                errore.addSuggerimenti("indicare un COMUNE ITALIANO coerente con il tributo '"
                        + strTrib.getCodTributo().trim() + "' indicato (v. Tabella Pagamenti di Imposte Comunali)");
            }
            addError(errore, errors);
        }
        else
        {
            // CODICE ENTE INDICATO
            try
            {
                if (strTrib.getGruppo().equalsIgnoreCase("E"))
                {
                    // Controllo che SIA in tabella ENTI LOCALI
                    if (ListaEntiLocali.getEnte(riga.getCodEnte().trim()) == null)
                    {
                        errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
                        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() 
                            + "', prevede l'indicazione di un codice valido (v. Tabella Enti Locali)");
                        addError(errore, errors);
                    }
                }
                else if (strTrib.getGruppo().equalsIgnoreCase("P"))
                {
                    // Controllo che SIA in tabella PROVINCE PER SEZIONE ENTI LOCALI
                    if (ListaProvincie.getProvEntiLoc(riga.getCodEnte().trim()) == null)
                    {
                        errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
                        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() 
                            + "', prevede l'indicazione una Sigla Provincia valida (v. Tabella Province per Sezione Enti Locali)");
                        addError(errore, errors);
                    }
                }
                else 
                {
                    // Controllo che il COMUNE aderisca alla convenzione del gruppo del tributo
                    if (ListaComuni.getComuneXGruppo(strTrib.getGruppo(), riga.getCodEnte()) == null)
                    {
                        errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
                        // Only groups F, G and H get a label in the hint; any other group shows
                        // none. The lookup above receives the untrimmed entity code.
                        String gruppo = strTrib.getGruppo();
                        if (gruppo.equals("F")) gruppo = "(TARSU)";
                        else if (gruppo.equals("G")) gruppo = "(TOSAP)";
                        else if (gruppo.equals("H")) gruppo = "(ISOP)";
                        else gruppo = "";
                        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() 
                              + "', prevede l'indicazione di un COMUNE ITALIANO aderente alla convenzione " 
                              + gruppo + " (v. Tabella Pagamenti di Imposte Comunali)");
                        addError(errore, errors);
                    }                    
                }
            }
            catch (IOException e)
            {
                throw new CtrlSysException(
                        "Tabella ENTI LOCALI non valida o inesistente, ripetre l'installazione del software.");
            }
        }

        // CAMPO 4
        if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
			addSuggerimentiOnLastError("nel caso di pagamenti ENTI LOCALI", errors);
        
		// CAMPO 5 (insieme al Campo 6): i primi 4 caratteri del tipo periodo indicano la rateazione, i restanti l'anno
		String formatoAnno = strTrib.getTipoPeriodo();
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4);
		
		// RATEAZIONE
		if (formatoRate.equals("0000"))
		{
			String rate = riga.getRiferimentoA().trim();
			if (rate.equals("0000")) rate = "    ";
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", rate, errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		}
		else if (formatoRate.equals("NNMM"))
		{
			// NNMM here tests the format first and the instalment rule second. A value such as
			// "0503" fails the rule because 5 exceeds 3.
			if (riga.getRiferimentoA().trim().length() != 4 || 
				!Stringhe.isNumeric( riga.getRiferimentoA().substring(0, 4) ) )
			{
				// indicare un valore nel formato numerico NNMM
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", 
						riga.getRiferimentoA().trim());
				errore.addSuggerimenti("indicare un valore nel formato numerico 'NNMM'");
				addError(errore, errors);
			}
			else
			{
				// NN deve essere maggiore di ZERO e minore o uguale a MM
				int nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				if (nR == 0 || nRR == 0 || nR > nRR )
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", 
							riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + 
							"', prevede l'indicazione di un valore nel formato numerico 'NNMM', dove il numero 'NN' deve essere " +
							"maggiore di ZERO e minore o uguale al valore 'MM'");
					addError(errore, errors);
				}
			}			
		}
		else if (formatoRate.equals("00MM"))
        {
            // Verifico che il Campo 5 sia di 4 cifre numeriche
            if (riga.getRiferimentoA().trim().length() != 4 || 
                    !Stringhe.isNumeric( riga.getRiferimentoA().substring(0, 4) ) )
            {
                // indicare un valore nel formato numerico 00MM
                errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", 
                        riga.getRiferimentoA().trim());
                errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM'");
                addError(errore, errors);
            }
            else
            {
                // 00 deve essere ZERO e MM compreso tra 1 e 12
                int nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
                int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
                if (nR != 0 || nRR < 1 || nRR > 12 )
                {
                    errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", 
                            riga.getRiferimentoA().trim());
                    errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() 
                            + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta "
                            + "il valore numerico del Mese al quale si riferisce il versamento");
                    addError(errore, errors);
                }
            }
        }
        // ANNO
		if (formatoAnno.equals("0000"))
        {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '"
						+ riga.getCodTributo().trim() + "'", errors);
        }
        else if (formatoAnno.equals("AAAA")) // AAAA Formato numerico da "1985" a Anno In corso
        {
            // Compared as text against "1985" and the payment year; isNumeric keeps letters out.
            if (!Stringhe.isNumeric(riga.getRiferimentoB().trim()) || riga.getRiferimentoB().trim().compareTo("1985") < 0 || 
                riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0 )
            {
                errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", 
                        riga.getRiferimentoB().trim());
                errore.addSuggerimenti("indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
                addError(errore, errors);
            }
        }

		// CAMPO 7, 8
		if (TipoRecord.equals("VD")) // In VD è almeno uno tra DEBITO o CREDITO
        {
            // On VD, flag "2" requires an empty debit and flag "0" an empty credit; a violation
            // ends the row check. After that, the same both-amounts and no-amount tests as in the
            // other sections apply.
            if (strTrib.getFlagCompen().equals("2") ) // Solo Debito
            {
                if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors))
                {
                    addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
                    return false;
                }
            }
            else if (strTrib.getFlagCompen().equals("0") ) // Solo Credito
            {
                if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors))
                {
                    addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
                    return false;
                }
            }
            // In VD viene richiesto l'inserimento di almeno uno tra Campo 7 e Campo 8
            long impDebito = Long.parseLong(riga.getDebito());
            long impCredito = Long.parseLong(riga.getCredito());
            if (impCredito > 0 && impDebito > 0)
            {
                // contengono entrambi importi certi
                errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7",
                        Stringhe.formattaEuro(impDebito));
                errore.addSuggerimenti("indicare l'IMPORTO A CREDITO '"
                        + Stringhe.formattaEuro(impCredito) + "' in alternativa all'IMPORTO A DEBITO");
                addError(errore, errors);
            }
            else if (impCredito == 0 && impDebito == 0)
            {
                if (strTrib.getFlagCompen().equals("2") ) // Solo Debito
                {
                    // almeno uno deve contenere un IMPORTO CERTO.
                    errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C8", "0,00");
                    addError(errore, errors);
                }
                else if (strTrib.getFlagCompen().equals("0") ) // Solo Credito
                {
                    // almeno uno deve contenere un IMPORTO CERTO.
                    errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
                    addError(errore, errors);
                }
                else
                {
                    // almeno uno deve contenere un IMPORTO CERTO.
                    errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
                    errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
                    addError(errore, errors);
                }
            }
        }
        else // Negli altri tipi record l'IMPORTO A DEBITO deve essere valorizzato
        {
            if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito()))
            {
                errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
                addError(errore, errors);
            }
        }
       

        // CAMPO 'ID' = IDENT-OPERAZ
        if (!strTrib.isIdObblig())
        {
            // When the tribute does not require an operation identifier, the row's IDENT_OPERAZ
            // must be empty. getRigaVC and getRigaVD attach the record's identifier only for
            // tributes that require it.
            if (!verificaNonValorizzato(TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione(), errors))
                addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo() + "'", errors);
        }
        
        if (errors.size() == 0)
            return true;
        else
            return false;
	}

	
	/**
	 * Checks 'G' rows. The tribute must be in ListaTributiIMUEP, C3 must be a municipality known
	 * to ListaComuni, and C4 must be blank. Reference A is a 6-character code whose problems are
	 * warnings only. Reference B follows the tribute's year format, and the amounts follow the
	 * same rules as the other sections.
	 */
	private static boolean isRigaImuOK(final String TipoRecord, final RigaF24EPVD riga, final String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (TipoRecord.equals("VD")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) 
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			if (errors.size() == 0) return true;
			else return false;
		}
		StrErroreF24 errore = null;
		StrTributoEntiLoc strTrib = null;
		try {
			strTrib = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
			if (strTrib == null) {
				errore = new StrErroreF24('E', 5, TipoRecord,"E_R01_C2",riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi IMU-TASI)");
				addError(errore, errors);
				return false;
			}	
		} catch (IOException e) {
			throw new CtrlSysException("Tabella TRIBUTI IMU-TASI non valida o inesistente, ripetre l'installazione del software.");
		}
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
			errore.addSuggerimenti("indicare un COMUNE ITALIANO coerente con il tributo '" + strTrib.getCodTributo().trim() + "' indicato (v. Tabella Pagamenti di Imposte Comunali)");
			addError(errore, errors);
		}
		else {
			try {
				// ListaComuni.getComune receives the untrimmed code here.
				if (ListaComuni.getComune(riga.getCodEnte()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un COMUNE ITALIANO (v. Tabella Pagamenti di Imposte Comunali)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella Comuni non valida o inesistente, ripetre l'installazione del software.");
			}
		}
		if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
			addSuggerimentiOnLastError("nel caso di pagamenti IMU-TASI", errors);
		// Only the year part of the period format is used; reference A has its own fixed layout
		// below.
		String formatoAnno = strTrib.getTipoPeriodo();
		formatoAnno = formatoAnno.substring(4);
		// A trimmed length other than 6 yields a single warning and skips the part-by-part tests.
		if (riga.getRiferimentoA().trim().length() != 6) {
			errore = new StrErroreF24('W', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
			errore.addSuggerimenti("indicare un valore composto da sei caratteri nel formato richiesto dall'utilizzo del Tributo '" + riga.getCodTributo().trim() + "'");
			addError(errore, errors);
		}
		else {
			// Reference A layout: payment type A, S or U, then R or N, then V or N, then a count
			// from 001 to 999. The bracketed strings make indexOf a membership test. Example:
			// "ANV002" passes every test; each failing part adds its own warning.
			String tipoPag = riga.getRiferimentoA().substring(0, 1);
			String ravvedimento = riga.getRiferimentoA().substring(1, 2);
			String immVariati = riga.getRiferimentoA().substring(2, 3);
			String numImmobili = riga.getRiferimentoA().substring(3, 6);
			if ("[A][S][U]".indexOf("[" + tipoPag + "]") < 0 ) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("nel primo carattere indicare un valore a scelta tra 'A'(acconto), 'S'(saldo), 'U'(unica soluzione)");
				addError(errore, errors);	
			}
			if ("[R][N]".indexOf("[" + ravvedimento + "]") < 0 ) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("nel secondo carattere indicare un valore a scelta tra 'R'(ravvedimento) o 'N'(no ravvedimento)");
				addError(errore, errors);
			}
			if ("[V][N]".indexOf("[" + immVariati + "]") < 0 ) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("nel terzo carattere indicare un valore a scelta tra 'V'(immobili variati) o 'N'(immobili non variati)");
				addError(errore, errors);
			}
			// isNumeric is tested first, so parseInt never sees letters; "000" fails the lower
			// bound.
			if (!Stringhe.isNumeric(numImmobili) || Integer.parseInt(numImmobili) < 1 || Integer.parseInt(numImmobili) > 999) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("negli ultimi tre caratteri indicare il numero degli immobili (da 001 a 999)");
				addError(errore, errors);
			}
		}	
		if (formatoAnno.equals("0000")) {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '" + riga.getCodTributo().trim() + "'", errors);
		}
		else if (formatoAnno.equals("AAAA")) {
			if (!Stringhe.isNumeric(riga.getRiferimentoB().trim()) || riga.getRiferimentoB().trim().compareTo("1985") < 0 || riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
				addError(errore, errors);
			}
		}
		if (TipoRecord.equals("VD")) {
			if (strTrib.getFlagCompen().equals("2")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors)) {
					addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
					return false;
				}	
			}	
			else if (strTrib.getFlagCompen().equals("0")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
					addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
					return false;
				}	
			}
			long impDebito = Long.parseLong(riga.getDebito());
			long impCredito = Long.parseLong(riga.getCredito());
			if (impCredito > 0 && impDebito > 0) {
				errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7", Stringhe.formattaEuro(impDebito));
				errore.addSuggerimenti("indicare l'IMPORTO A CREDITO '" + Stringhe.formattaEuro(impCredito) + "' in alternativa all'IMPORTO A DEBITO");
				addError(errore, errors);
			}
			else if (impCredito == 0 && impDebito == 0) {
				if (strTrib.getFlagCompen().equals("2")) { 
					errore = new StrErroreF24('E', 4,TipoRecord,"E_R01_C8","0,00");
					addError(errore, errors);
				}	
				else if (strTrib.getFlagCompen().equals("0")) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					addError(errore, errors);
				}
				else {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
					addError(errore, errors);
				}
			}
		}	
		else if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);	
		}
		// When the tribute does not require an operation identifier, isDefault must accept
		// IDENT_OPERAZ as blank, which also means the value must have the full field length.
		if (!strTrib.isIdObblig()) {
			if (!isDefault(TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione())) {
				errore = new StrErroreF24('E', 4,TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione());
				errore.addSuggerimenti("l'utilizzo del Tributo '" +  riga.getCodTributo() + "', non prevede l'indicazione di un IDENTIFICATIVO OPERAZIONE (v. Tabella Tributi Enti Locali)");
				addError(errore, errors);
			}
		}	
		if (errors.size() == 0) return true;
		else return false;
	}
	
	/**
	 * Checks '5' rows. The tribute comes from ListaTributiTaresEP, C3 must be a municipality and
	 * C4 must be blank. Both references have fixed 6-character layouts whose problems are warnings
	 * only. Amounts and the operation identifier follow the same rules as isRigaImuOK.
	 */
	private static boolean isRigaTaresOK(final String TipoRecord, final RigaF24EPVD riga, final String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) 
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'.", errors);
			if (TipoRecord.equals("VD")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) 
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			if (errors.size() == 0) return true;
			else return false;
		}
		StrErroreF24 errore = null;
		StrTributoEntiLoc strTrib = null;
		try {
			strTrib = ListaTributiTaresEP.getTributo(riga.getCodTributo().trim());
			if (strTrib == null) {
				errore = new StrErroreF24('E', 5, TipoRecord,"E_R01_C2",riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi TARES-TARI)");
				addError(errore, errors);
				return false;
			}	
		} catch (IOException e) {
			throw new CtrlSysException("Tabella TRIBUTI TARES-TARI non valida o inesistente, ripetre l'installazione del software.");
		}
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4,TipoRecord,"E_R01_C3",riga.getCodEnte().trim());
			errore.addSuggerimenti("indicare un COMUNE ITALIANO coerente con il tributo '" + strTrib.getCodTributo().trim() + "' indicato (v. Tabella Pagamenti di Imposte Comunali)");
			addError(errore, errors);
		}
		else {
			try {
				if (ListaComuni.getComune(riga.getCodEnte()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un COMUNE ITALIANO (v. Tabella Pagamenti di Imposte Comunali)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella Comuni non valida o inesistente, ripetre l'installazione del software.");
			}
		}
		if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
			addSuggerimentiOnLastError("nel caso di pagamenti TARES-TARI", errors);
		if (riga.getRiferimentoA().trim().length() != 6) {
			errore = new StrErroreF24('W', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
			errore.addSuggerimenti("indicare un valore composto da sei caratteri nel formato richiesto dall'utilizzo del Tributo '" + riga.getCodTributo().trim() + "'");
			addError(errore, errors);
		}
		else {
			// Reference A holds "RA" or "00" followed by a four-character year.
			String tipoPag = riga.getRiferimentoA().substring(0, 2);
			String anno = riga.getRiferimentoA().substring(2, 6);
			if ("[RA][00]".indexOf("[" + tipoPag + "]") < 0 ) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("nei primi due caratteri indicare un valore a scelta tra 'RA'(ravvedimento) o '00'(versamento ordinario)");
				addError(errore, errors);
			}
			// The year is compared as text with "1985" and the payment year from ddMMyyyy; an
			// out-of-range year is only a warning here.
			if (anno.trim().compareTo("1985") < 0 || anno.trim().compareTo(ddMMyyyy.substring(4, 8)) > 0) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("negli ultimi 4 caratteri, indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
				addError(errore, errors);
			}
			
		}	
		// Reference B must be six digits: instalment NN of RR, then a property count from 01 to
		// 99. Example: "010302" is instalment 1 of 3 covering 2 properties.
		if (riga.getRiferimentoB().trim().length() != 6 || !Stringhe.isNumeric(riga.getRiferimentoB())) {
			errore = new StrErroreF24('W', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
			errore.addSuggerimenti("indicare un valore composto da sei caratteri nel formato numerico richiesto dall'utilizzo del Tributo '" + riga.getCodTributo().trim() + "'");
			addError(errore, errors);
		}
		else {
			int nR = Integer.parseInt(riga.getRiferimentoB().substring(0, 2));
			int nRR = Integer.parseInt(riga.getRiferimentoB().substring(2, 4));
			if (nR == 0 || nRR == 0 || nR > nRR) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato 'NNRR', dove il numero 'NN 'deve essere maggiore di ZERO e minore o uguale al valore 'RR'");
				addError(errore, errors);
			}
			String numImmobili = riga.getRiferimentoB().substring(4, 6);
			if (!Stringhe.isNumeric(numImmobili) || Integer.parseInt(numImmobili) < 1 || Integer.parseInt(numImmobili) > 99) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("negli ultimi due caratteri indicare il numero degli immobili (da 01 a 99)");
				addError(errore, errors);
			}
		}
		if (TipoRecord.equals("VD")) {
			if (strTrib.getFlagCompen().equals("2")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors)) {
					addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
					return false;
				}	
			}	
			else if (strTrib.getFlagCompen().equals("0")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
					addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
					return false;
				}
			}
			long impDebito = Long.parseLong(riga.getDebito());
			long impCredito = Long.parseLong(riga.getCredito());
			if (impCredito > 0 && impDebito > 0) {
				errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7", Stringhe.formattaEuro(impDebito));
				errore.addSuggerimenti("indicare l'IMPORTO A CREDITO '" + Stringhe.formattaEuro(impCredito) + "' in alternativa all'IMPORTO A DEBITO");
				addError(errore, errors);
			}
			else if (impCredito == 0 && impDebito == 0) {
				if (strTrib.getFlagCompen().equals("2")) {  	
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C8", "0,00");
					addError(errore, errors);
				}	
				else if (strTrib.getFlagCompen().equals("0")) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					addError(errore, errors);
				}
				else {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", "0,00");
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
					addError(errore, errors);
				}
			}
		}	
		else if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		if (!strTrib.isIdObblig()) {
			if (!isDefault(TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione());
				errore.addSuggerimenti("l'utilizzo del Tributo '" +  riga.getCodTributo() + "', non prevede l'indicazione di un IDENTIFICATIVO OPERAZIONE (v. Tabella Tributi Enti Locali)");
				addError(errore, errors);
			}
		}
		if (errors.size() == 0) return true;
		else return false;
	}


	
	/**
	 * Checks 'N' rows. Emptiness is judged on the office code C3, not on C2. A filled row needs an
	 * office from ListaSediInail, a 6-digit non-zero C2, an 8-digit non-zero C4, reference A equal
	 * to "P", an empty reference B, a debit and, on VD, an empty credit.
	 */
	private static boolean isRigaInailOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		
		StrErroreF24 errore = null;
		
		// controllo se la sezione non e` valorizzata
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C2", riga.getCodTributo().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);
			
			if (TipoRecord.equals("VD")) { 
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) 
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			
			// restituisco l'esito
			if (errors.size()==0)
				return true;
			else
				return false;
			
		}
		
		// Codice Sede
		try {
			if (ListaSediInail.getSede(riga.getCodEnte().trim()) == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INAIL)");
				addError(errore, errors);
			}
		} catch (IOException e) {
			throw new CtrlSysException("Tabella SEDI INAIL non valida o inesistente, ripetre l'installazione del software.");
		}
		// Codice Tributo Inail
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
			addError(errore, errors);
		} else {
			// The length, numeric and non-zero tests are chained with ||, so parseLong only runs
			// on six numeric characters: "000000" fails and "000001" passes.
			if (riga.getCodTributo().trim().length() != 6
					|| !Stringhe.isNumeric(riga.getCodTributo())
					|| Long.parseLong(riga.getCodTributo()) == 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("per effettuare il pagamento di premi ed accessori INAIL, occorre indicare un valore numerico comperso tra 000001 e 999999");
				addError(errore, errors);
			}
		}
		// Matricola Posizione INAIL
		if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
			addError(errore, errors);
		} else {
			// Same scheme for C4 with eight digits: "00000000" fails and "00000001" passes.
			if (riga.getElemIdent().trim().length() != 8
					|| !Stringhe.isNumeric(riga.getElemIdent().trim())
					|| Long.parseLong(riga.getElemIdent().trim()) == 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("per effettuare il pagamento di premi ed accessori INAIL, occorre indicare un valore numerico comperso tra 00000001 e 99999999");
				addError(errore, errors);
			}
		}
		// Causale
		String causale = riga.getRiferimentoA().trim();
		// The trimmed value must be exactly "P". Reference B must then be blank; its finding
		// carries no extra hint.
		if (!causale.equals("P")) {
			errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", causale);
			errore.addSuggerimenti("per effettuare il pagamento di premi ed accessori INAIL, occorre indicare sempre la causale 'P'");
			addError(errore, errors);
		}
		
		// Rif B
		verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors);
		
		// Debito
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		// Credito
		if (TipoRecord.equals("VD")) { 
			// On VD the credit must be empty; a violation ends the row check.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per la Sezione INAIL", errors);
				return false;
			}
		}
		
		// restituisco l'esito
		if (errors.size()==0)
			return true;
		else
			return false;
		
	}
	
	
	/**
	 * Checks 'Q' rows. The entity code must be a province known to ListaProvincie.getProvRisco,
	 * and the causal must exist in ListaCausaliAltriEnti under "0003". Both references are MMAAAA
	 * periods between 011985 and December of the payment year, in the same year, with reference A
	 * not after reference B.
	 */
	private static boolean isRigaInpdapOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		
		StrErroreF24 errore = null;

		// controllo se la sezione non e` valorizzata
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (TipoRecord.equals("VD")) { 
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) 
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			
			// restituisco l'esito
			if (errors.size()==0)
				return true;
			else
				return false;
			
		}
		
		// nel caso sia valorizzata faccio i seguenti contrlli
		
		// Ubicazione: controllo che sia presente e che sia una sigla provincia valida
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
			errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INPDAP)");
			addError(errore, errors);
		} else {
			try {
				// An unknown province is reported, and the causal checks still run.
				if (ListaProvincie.getProvRisco(riga.getCodEnte().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("indicare una Sigla Provincia valida (v. Tabella Provincie Italiane)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella PROVINCE non valida o inesistente, ripetre l'installazione del software.");
			}
		}
		// Causale INPDAP
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
			errore.addSuggerimenti("indicare un causale valida per l'ente 'INPDAP'");
			addError(errore, errors);
		} else {
			StrCausaleAltriEnti strCau = null;
			try {
				strCau = ListaCausaliAltriEnti.getCausale("0003", riga.getCodTributo().trim());
				if (strCau == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
					errore.addSuggerimenti("indicare un causale valida per l'ente 'INPDAP'");
					addError(errore, errors);							
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella CAUSALI ALTRI ENTI non valida o inesistente, ripetre l'installazione del software.");
			}
			// The period checks run only for a causal found in the table.
			if (strCau != null) {
				// se sono riuscito a recuperare la causale vado avanti
				
				String DAmm = null;
				String DAaaaa = null;
				String Amm = null;
				String Aaaaa = null;
				
				// currYear is the payment year from ddMMyyyy and bounds both periods from above.
				String currYear = ddMMyyyy.substring(4,8);
				
				// Rif A: controllo che il primo riferimento sia corretto
				if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore nel formato 'MMAAAA'");
					addError(errore, errors);
				} else {
					// Month and year are compared as text, which orders correctly because both are
					// fixed-width digit strings taken from the row.
					DAmm = riga.getRiferimentoA().substring(0,2);
					DAaaaa = riga.getRiferimentoA().substring(2,6);  
					if (DAmm.compareTo("01")<0 || DAmm.compareTo("12")>0 
							|| DAaaaa.compareTo("1985")<0 || DAaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore compreso tra '011985' e '12"+currYear+"'");
						addError(errore, errors);
						// Clearing the parts of an invalid period skips the cross-period
						// comparison below, so one bad value is not reported twice.
						DAmm=null;
						DAaaaa=null;
					}
				}
				// Rif B: controllo che il secondo riferimento sia corretto
				if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore nel formato 'MMAAAA'");
					addError(errore, errors);
				} else {
					Amm = riga.getRiferimentoB().substring(0,2);
					Aaaaa = riga.getRiferimentoB().substring(2,6);  
					if (Amm.compareTo("01")<0 || Amm.compareTo("12")>0 
							|| Aaaaa.compareTo("1985")<0 || Aaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore compreso tra '011985' e '12"+currYear+"'");
						addError(errore, errors);
						Amm=null;
						Aaaaa=null;
					}
				}
				// Both periods must share the year, and then the month of reference A may not
				// exceed that of reference B. Example: "03AAAA" to "06AAAA" passes, while "06AAAA"
				// to "03AAAA" fails.
				if (DAaaaa != null && DAmm != null && Aaaaa != null && Amm != null) {
					if (!DAaaaa.equals(Aaaaa)) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare entrambi i periodi di riferimento appartenenti allo stesso anno");
						addError(errore, errors);
					} else {
						if (DAmm.compareTo(Amm)>0) {
							errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
							errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore del Periodo A non superiore al valore del Periodo B '"+riga.getRiferimentoB().trim()+"'");
							addError(errore, errors);
						}
					}
				}
			}
		}
		
		// Debito
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		// Credito
		if (TipoRecord.equals("VD")) { 
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per la Causale '"+riga.getCodTributo()+"'", errors);
				return false;
			}
		}
		
		// restituisco l'esito
		if (errors.size()==0)
			return true;
		else
			return false;
		
	}
	
	////// CONTROLLI FONDI REGIONALI TRENTINO 
	private static boolean isRigaFondoTrentinoOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		
		// Checks 'W' rows. The office must be known to ListaSediCovip, the causal must exist in
		// ListaCausaliAltriEnti under "0004", C4 must be blank, and both references must be MMAAAA
		// periods within range. Unlike isRigaInpdapOK, the periods are compared as AAAAMM, so they
		// may span two years as long as reference A comes first.
		StrErroreF24 errore = null;
		
		// controllo se la sezione non e` valorizzata
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors))
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			
			if (TipoRecord.equals("VD")) { 
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) 
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			
			// restituisco l'esito
			if (errors.size()==0)
				return true;
			else
				return false;
			
		}
		
		// Codice Sede Trentino 
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
			errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi della Regione Trentino)");
			addError(errore, errors);
		} else {
			try {
				// An unknown office is reported, and the causal and period checks still run.
				if (ListaSediCovip.getSede(riga.getCodEnte().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi della Regione Trentino)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella SEDI REGIONE TRENTINO non valida o inesistente, ripetre l'installazione del software.");
			}
		}
		
		// Causale REGIONE TRENTINO
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
			errore.addSuggerimenti("indicare un causale valida per l'ente 'Regione Trentino'");
			addError(errore, errors);
		} else {
			StrCausaleAltriEnti strCau = null;
			try {
				strCau = ListaCausaliAltriEnti.getCausale("0004", riga.getCodTributo().trim());
			}catch(IOException e) {
				throw new CtrlSysException("Tabella CAUSALI ALTRI ENTI non valida o inesistente, ripetre l'installazione del software.");
			}
			if (strCau == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un causale valida per l'ente 'REGIONE TRENTINO'");
				addError(errore, errors);							
			} else {
				// se sono riuscito a recuperare la causale vado avanti
				
				String DAmm = null;
				String DAaaaa = null;
				String Amm = null;
				String Aaaaa = null;
				
				String currYear = ddMMyyyy.substring(4,8);
				
				// AA Contributo: controllo che non sia presente
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors))
					addSuggerimentiOnLastError("nel caso di pagamenti CONTRIBUTI FONDO PENSIONI TRENTINO", errors);

				// Rif A: controllo che il primo riferimento sia sempre corretto
				if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore nel formato 'MMAAAA'");
					addError(errore, errors);
				} else {
					DAmm = riga.getRiferimentoA().substring(0,2);
					DAaaaa = riga.getRiferimentoA().substring(2,6);  
					if (DAmm.compareTo("01")<0 || DAmm.compareTo("12")>0 
							|| DAaaaa.compareTo("1985")<0 || DAaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore compreso tra '011985' e '12"+currYear+"'");
						addError(errore, errors);
						DAmm=null;
						DAaaaa=null;
					}
				}
				// Rif B: controllo che il secondo riferimento sia sempre corretto
				if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore nel formato 'MMAAAA'");
					addError(errore, errors);
				} else {
					Amm = riga.getRiferimentoB().substring(0,2);
					Aaaaa = riga.getRiferimentoB().substring(2,6);  
					if (Amm.compareTo("01")<0 || Amm.compareTo("12")>0 
							|| Aaaaa.compareTo("1985")<0 || Aaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore compreso tra '011985' e '12"+currYear+"'");
						addError(errore, errors);
						Amm=null;
						Aaaaa=null;
					}
				}
				// The AAAAMM concatenation orders periods across years, so a period that starts
				// late in one year may end in the next.
				if (DAaaaa != null && DAmm != null && Aaaaa != null && Amm != null) {
					if ((DAaaaa+DAmm).compareTo(Aaaaa+Amm)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore del Periodo A non superiore al valore del Periodo B '"+riga.getRiferimentoB().trim()+"'");
						addError(errore, errors);
					}
				}
			}
		}
		
		// Debito
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		// Credito
		if (TipoRecord.equals("VD")) { 
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per la Causale '"+riga.getCodTributo()+"'", errors);
				return false;
			}
		}
		
		// restituisco l'esito
		if (errors.size()==0)
			return true;
		else
			return false;
		
	}




	/**
	 * Controlla una riga INPGI; restituisce true se la lista degli errori e' vuota.
	 */
	private static boolean isRigaInpgiOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		// Checks 'P' rows. The causal is looked up with ListaTributiAccise.getTributo("P", code),
		// and its identifier format drives the C4 test. C3 must be blank, reference A uses 00MM,
		// reference B must be a year between 1985 and the payment year, a debit is required and,
		// on VD, the credit must be empty.
		StrErroreF24 errore = null;

		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			// Tipo riga
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			}
			// Codice ente pubblico
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			}
			// Riferimento di identificazione
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			}
			// Riferimento mese
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			}
			// Riferimento anno
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			}
			// Importo a debito
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);
			}
			if (TipoRecord.equals("VD")) {
				// Importo a credito
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) {
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
				}
			}
			// ci sono errori o warning
			if (errors.size() == 0) {
				return true;
			} else {
				return false;
			}
		}
		/**
		 * CONTROLLO: CODICE TRIBUTO
		 */
		/**
		 * c'e' codice tributo ma non e' valido
		 */
		StrTributoAccise strTrib = null;
		try {
			// An unknown causal stops the row, since the identifier format is needed for the C4
			// test.
			strTrib = ListaTributiAccise.getTributo("P",riga.getCodTributo().trim());
			if (strTrib == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Causali INPGI Enti Pubblici)");

				addError(errore, errors);
				return false;
			}
		} catch (IOException e) {
			throw new CtrlSysException("Tabella CAUSALI INPGI  non valida o inesistente, ripetere l'installazione del software.");
		}

		/**
		 * CONTROLLO: RIFERIMENTO CONTRIBUENTE (Ente mittente)
		 */
		// controllo di non valorizzazione
		if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors)) {
			// The entity code is passed untrimmed and must be empty.
			addSuggerimentiOnLastError("per un uso corretto della Causale '" + riga.getCodTributo().trim() + "'.", errors);
		}

		/**
		 * CONTROLLO: RIFERIMENTO DI IDENTIFICAZIONE (codice azienda)
		 */
		// controllo di non valorizzazione (pieno di '0'.)
		if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
			// C4 is required, and a filled value must match the causal's identifier format through
			// Stringhe.isAcciseIdent, called with an empty second argument.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
			addError(errore, errors);
		}
		else if (!Stringhe.isAcciseIdent(riga.getElemIdent(),"",strTrib.getFormatoIdent())){
			errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
			errore.addSuggerimenti("indicare un Codice azienda numerico comperso tra 00001 e 29200");
			addError(errore, errors);
		}

		/**
		 * CONTROLLO: RIFERIMENTO MESE DI COMPETENZA
		 */
		// va verificato che sia numerico nel formato '00MM'
		if ((riga.getRiferimentoA().trim().length() == 4) && (Stringhe.isNumeric(riga.getRiferimentoA().substring(0, 4)))) {
			// "00MM" as in the other sections: "0007" passes, while "0700" and "0013" fail.
			int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
			int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
			if ((nR != 0) || (nRR<1 || nRR>12)) {
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("l'utilizzo della Causale '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta in valore numerico del Mese al quale si riferisce il versamento");
				addError(errore, errors);
			}
		} else {
			errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
			errore.addSuggerimenti("l'utilizzo della Causale '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM' allineato a sinistra");
			addError(errore, errors);
		}

		/**
		 * CONTROLLO: RIFERIMENTO ANNO
		 */
		// va verificato se l'anno è < 1985 oppure è > dell'anno di ddMMyyyy
		if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
			// The reference year is mandatory; a filled value must be numeric and lie between
			// "1985" and the payment year, compared as text.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
			errore.addSuggerimenti("l'utilizzo della Causale '" + riga.getCodTributo().trim() + "', prevede l'indicazione dell'anno di riferimento");
			addError(errore, errors);
		} 
		else {
			if (!Stringhe.isNumeric(riga.getRiferimentoB().trim()) || (riga.getRiferimentoB().trim().compareTo("1985") < 0) || (riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo della Causale '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore compreso tra il 1985 ed il "	+ ddMMyyyy.substring(4, 8));
				addError(errore, errors);
			}
		}

		// controllo di non valorizzazione (pieno di '0'.)
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}

		if (TipoRecord.equals("VD")) {
			// On VD the credit must be empty; a violation ends the row check at once.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per la Causale '" + riga.getCodTributo() + "'", errors);
				return false;
			}
		}
		// ci sono errori o warning
		if (errors.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return il codice di ritorno massimo tra gli errori (4 = W, 8 = E, 16 = S)
	 */
	public int getMaxRc(Vector<StrErroreF24> errors) {
		// Scans every entry and keeps the highest severity. Example: entries 'W', 'I', 'E' give 8.
		// 'I' entries and plain text lines count as rcOK, so a list holding only those yields 0.
		int rc = rcOK;
		for (int i = 0; i < errors.size(); i++) {
			StrErroreF24 errore = errors.elementAt(i);
			if (errore.getTipo() == 'W') {
				if (rc < rcWarning)
					rc = rcWarning;
			} else if (errore.getTipo() == 'E') {
				if (rc < rcError)
					rc = rcError;
			} else if (errore.getTipo() == 'S') {
				if (rc < rcSystemError)
					rc = rcSystemError;
			}
		}
		return rc;
	}

	/**
	 *  Aggiorna la percentuale di avanzamento.
	 */
	private void refreshPercentuale(long totale, long parziale) {
		// I controlli valgono 80 punti della percentuale, contati da _oldPerc.
		long newPerc = Math.round((((double) parziale / (double) totale) * 80d));
		// Example: with a baseline of 10, step 6 of 12 gives round(0.5 × 80) = 40, so CtrlFile
		// receives 50 out of 100.
		CtrlFile.refreshPercentuale(100L, _oldPerc + newPerc);
	}

	/**
	 * Stampa il riepilogo del pagamento.
	 */
	private void printRiepilogo(int nP, Vector<StrErroreF24> errors) throws CtrlSysException {
		// Adds an 'I' 7 entry and three framed text lines to the payment's vector. The long '='
		// tail and the 80-space pad guarantee more than 79 characters, so substring(0, 79) never
		// fails, and every line closes its border at the same width.
		String spaces = "                                                                                ";
		String saldo = getContenutoCampo(nP, 0, "M", "DISPLAY_SALDO_TOT").trim();
		String dtVer = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
		String msg="";
		addError(new StrErroreF24('I', 7), errors);
		msg = "+===> Pagamento n°" + nP + " di \u20ac " + saldo + " del " + dtVer + " <================================================================================";
		addError(new StrErroreF24(msg.substring(0,79)+"+"), errors);
		
		// coordinate del conto di addebito
		String paese = getContenutoCampo(nP,0,"M","CONTO_PAESE");
		String cc    = getContenutoCampo(nP,0,"M","CONTO_CC");
		String cin   = getContenutoCampo(nP,0,"M","CONTO_CIN");
		String abi   = getContenutoCampo(nP,0,"M","CONTO_ABI");
		String cab   = getContenutoCampo(nP,0,"M","CONTO_CAB");
		String ccn   = getContenutoCampo(nP,0,"M","CONTO_NUMERO");

		msg = "|   con addebito sul CONTO:'" + paese + "-" + cc + "-" + cin + "-" + abi + "-" + cab + "-" + ccn + "'";
		msg = msg+spaces;
		addError(new StrErroreF24(msg.substring(0,79)+"|"), errors);
		
		String cf = "";
		String denom = getContenutoCampo(nP,0,"M","CONTR_DENOM").trim();
		cf = getContenutoCampo(nP,0,"M","CONTR_CF").trim();
		msg = "|   Contribuente : " + cf + " - " + denom;
		msg = msg+spaces;
		addError(new StrErroreF24(msg.substring(0,79)+"|"), errors);
	}

	/**
	 * Aggiunge il messaggio di esito del pagamento o del file.
	 */
	private void printEsito(boolean isEsitoOk, String tipo, Vector<StrErroreF24> errors) {
		// Payments get 'I' 5 on success and 'I' 6 on failure; any other kind gets 'I' 15 or 'I'
		// 16.
		if (tipo.equals("PAGAMENTO")) {
			if (isEsitoOk) {
				addError(new StrErroreF24('I', 5), errors);
			} else {
				addError(new StrErroreF24('I', 6), errors);
			}
		} else {
			if (isEsitoOk) {
				addError(new StrErroreF24('I', 15), errors);
			} else {
				addError(new StrErroreF24('I', 16), errors);
			}
		}
		return;
	}

	/**
	 * Aggiunge gli errori a listaErrori e aggiorna maxRc.
	 */
	private void setErrorsCommit(Vector<StrErroreF24> listaErrori, Vector<StrErroreF24> errors) {
		// Copies the stage findings to the overall list in order and raises maxRc to the worst
		// severity seen.
		for (int i = 0; i < errors.size(); i++) {
			StrErroreF24 errore = errors.elementAt(i);
			listaErrori.addElement(errore);
			int rc = rcOK;
			if (errore.getTipo() == 'W') {
				rc = rcWarning;
			}
			else if (errore.getTipo() == 'E') {
				rc = rcError;
			} else if (errore.getTipo() == 'S') {
				rc = rcSystemError;
			}
			if (maxRc < rc) {
				maxRc = rc;
			}
		}
		// oltre 100 messaggi con errori il codice diventa 16
		if ((maxRc > rcWarning) && (listaErrori.size() > 100))
			maxRc = rcSystemError;
	}

	/**
	 * Imposta il messaggio finale.
	 */
	public void setEsitoFinale(Vector<StrErroreF24> errors) {
		// Builds the report header by inserting at index 0, so entries appear in the reverse of
		// their insertion order. The top of the finished list reads: 'I' 0, 'I' 1, the OGGETTO
		// line, 'I' 12, 'I' 0, 'I' 3, 'I' 0, the verdict text, 'I' 0, the 'I' 15 or 16 marker, 'I'
		// 0, and then the previous content.
		StrErroreF24 errore = null;

		errors.add(0, new StrErroreF24('I', 0));
		// codice di ritorno massimo degli errori
		int rc = getMaxRc(errors);
		// E ed S
		if (rc > rcWarning) {
			// An 'E' or 'S' anywhere gives the negative verdict. Warnings alone still give a
			// positive verdict, with a text that mentions them.
			errore = new StrErroreF24('I', 16);
			errors.add(0, errore);
			
			errors.add(0, new StrErroreF24('I', 0));
			errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno riscontrato gli ERRORI, che non ne consentono la validazione (ESITO NEGATIVO), e le anomalie non gravi di seguito riportate.");
			errors.add(0, errore);
		}
		// W
		else if (rc > 0) {
			errore = new StrErroreF24('I', 15);
			errors.add(0, errore);
			
			errors.add(0, new StrErroreF24('I', 0));
			errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno dato ESITO POSITIVO, pur evidenziando alcune anomalie non gravi. Il file risulta comunque VALIDATO e pronto per la fase di 'Predisposizione all'invio'.");
			errors.add(0, errore);
		}
		// nessun errore
		else {
			errore = new StrErroreF24('I', 15);
			errors.add(0, errore);
			
			errors.add(0, new StrErroreF24('I', 0));
			errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno dato ESITO POSITIVO. Il file risulta quindi VALIDATO e pronto per la fase di 'Predisposizione all'invio'.");
			errors.add(0, errore);
		}
		errors.add(0, new StrErroreF24('I', 0));
		
		// inserisce l'intestazione
		errors.add(0, new StrErroreF24('I', 3));
		
		errors.add(0, new StrErroreF24('I', 0));
		String msg = "";
		errors.add(0, new StrErroreF24('I', 12));
		// riga OGGETTO con il nome del file
		msg = "* OGGETTO: FILE '" + F24.getFileName();
		// oltre 74 caratteri tronca e aggiunge "..."
		if (msg.length() > 74) {
			// A line that would be too long is cut to 74 characters plus "...". The closing quote
			// and space padding are then cut to 78 characters, and " *" closes the box at 80.
			// Example: a 5-character name gives "* OGGETTO: FILE '" plus the name, a quote, and
			// spaces up to the border.
			msg = msg.substring(0, 74) + "...";
		}
		msg = msg + "'                                                                                ";
		msg = msg.substring(0, 78) + " *";
		errors.add(0, new StrErroreF24(msg));
		
		errors.add(0, new StrErroreF24('I', 1));
		
		errors.add(0, new StrErroreF24('I', 0));
		return;
	}

	/**
	 * @param newAnnulla
	 *            Boolean
	 */
	public static void setAnnulla(Boolean newAnnulla) {
		// Sets the shared cancellation flag. Because controlla and the constructor reset it to
		// false, it only takes effect while a run is in progress.
		_annulla = newAnnulla;
	}

	/**
	 * Azzera i campi di controllo e autenticazione del record A.
	 * 
	 * @throws CtrlSysException
	 */
	public void clear() throws CtrlSysException {
		// Blanks the listed control and authentication fields of record A, in the order shown,
		// through an F24EPFactory built on the same file.
		F24EPFactory fact = new F24EPFactory(F24, -1);
		fact.setContenutoCampo(0, 0, "A", "VER_PACCH_COMPILAZ", "");
		fact.setContenutoCampo(0, 0, "A", "DT_PACCH_COMPILAZ", "");
		fact.setContenutoCampo(0, 0, "A", "VER_MOD_CONTROLLI", "");
		fact.setContenutoCampo(0, 0, "A", "DT_MOD_CONTROLLI", "");
		fact.setContenutoCampo(0, 0, "A", "FLAG_CONTROLLATO", "");
		fact.setContenutoCampo(0, 0, "A", "HASH_CODE_CONTR", "");
		fact.setContenutoCampo(0, 0, "A", "PINCODE", "");
		fact.setContenutoCampo(0, 0, "A", "HASH_CODE_AUTENTICA", "");
		fact.setContenutoCampo(0, 0, "A", "COD_APPLICAZIONE", "");
		fact.setContenutoCampo(0, 0, "A", "FLAG_TRASM_ENTRATEL", "");
		fact.setContenutoCampo(0, 0, "A", "FLAG_COMP_CONTR", "");
		return;
	}

}
