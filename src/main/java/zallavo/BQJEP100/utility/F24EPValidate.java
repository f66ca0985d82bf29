package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import java.util.StringTokenizer;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate {

	/**
	 * Static, so cancelling affects every instance. The constructor and controlla reset it, and
	 * the steps poll it between records.
	 */
	public static Boolean _annulla = new Boolean(false);

	public static final String creditoPA = "260E";

	public static final String elemIdentObblig = "'260E','C300','C301','C302'";

	private int _oldPerc = 0;

	private FileF24EP F24 = null;

	private String fieldRiepilogo = null;

	public static final int rcOK = 0;
	public static final int rcWarning = 4;
	public static final int rcError = 8;
	public static final int rcSystemError = 16;
	
	
	private int maxRc = 0;
	
	public F24EPValidate(FileF24EP f24) throws CtrlSysException {
		_annulla = new Boolean(false);
		// Keeps the progress value found at creation.
		_oldPerc = CtrlFile.getPercentuale();
		F24 = f24;

		if (F24 == null)
			throw new CtrlSysException("Errore di attivazione F24EPValidate(), il file è inesistente.");
	}

	/**
	 * Types other than 'W', 'E' and 'S' add the entry but return rcOK.
	 */
	private static int addError(StrErroreF24 errore, Vector<StrErroreF24> v) {
		v.addElement(errore);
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
	 * errors must not be empty.
	 */
	private static void addSuggerimentiOnLastError(String str, Vector<StrErroreF24> errors) {
		StrErroreF24 errore = (StrErroreF24) errors.elementAt(errors.size() - 1);
		errore.addSuggerimenti(str);
	}

	/**
	 * The checks run only when the field's formal severity is 'W' or 'E'. A null field or value is
	 * ignored.
	 */
	private void checkFormato(String TipoRecord, StrField strField, String valore) throws CtrlFieldException {
		if (strField == null || valore == null)
			return;

		// Se c'e' un tipo di errore formale
		if (strField.getTipoErroreFormale() == 'W' || strField.getTipoErroreFormale() == 'E') {
			// Il valore contiene Nul
			int idxChar = valore.indexOf(0);
			// NUL is always reported as 'E', whatever the field severity. The position is 1-based.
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
					// Any other range is a list of quoted values. The raw value, padding included,
					// must match one of them exactly.
					String msg = "";
					// A single allowed value in quotes is exactly two characters longer than the
					// field, so a longer range must be a list. For example, length 4 with range
					// '260E' is 6 characters and asks for that value; '260E','C300' is 13
					// characters and lists the choices.
					if (strField.getRange().length() > strField.getLunghezza() + 2)
						msg = "atteso uno dei seguenti valori " + strField.getRange();
					else
						msg = "indicare obbligatoriamente il valore indicato tra gli apici " + strField.getRange();
					throw new CtrlFieldException(strField.getTipoErroreFormale(), 5, TipoRecord, strField.getCodice(), valore,
							msg);
				}
			}

			// The type check runs even when the value already passed the range. CONTO is exempt
			// from left alignment.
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

	public static boolean verificaNonValorizzato(String TipoRecord, String NomeCampo, String valore, Vector<StrErroreF24> errors) throws CtrlSysException  {
		StrErroreF24 errore = null;
		StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);

		// NU must be all zeros and AN all spaces. Only blanks count as empty for AN, so tabs are
		// content. Other types always pass. The method stops at the first error.
		if (field.getTipologia().equals("NU") && Stringhe.removeHeadingZeroes(valore).length() != 0) {
			errore = new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
			errore.addSuggerimenti("impostare a zero");
			addError(errore, errors);
			return false;
		}

		if (field.getTipologia().equals("AN") && valore.replaceAll(" ", "").length() != 0) {
			errore = new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
			errore.addSuggerimenti("impostare a spazi");
			addError(errore, errors);
			return false;
		}
		return true;
	}

	private String getCampoObbligatorio(int prPag, int prRecV, String TipoRecord, String NomeCampo, Vector<StrErroreF24> errors) throws CtrlSysException{
		String valore = getContenutoCampo(prPag, prRecV, TipoRecord, NomeCampo);
		return getCampoObbligatorio(TipoRecord, NomeCampo, valore, errors);
	}

	/**
	 * Returns "" on error so callers can test for emptiness. AN uses trim, so any whitespace
	 * counts as empty.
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
	
	public void controlla(Vector<StrErroreF24> errors) throws CtrlSysException {
		
		_annulla = new Boolean(false);
		
		if(F24 == null)
			throw new CtrlSysException("Oggetto F24 non inizializzato.");
		
		StrErroreF24 errore = null;
		// Contiamo quanti record da controllare ci sono
		int nPagam = F24.getNumeroPagamenti();
		int nModelli = 0;
		for(int np=1; np<=nPagam; np++)	{
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			nModelli += F24.getPagamento(np).getNumRecV();
		}
		// Each record counts two steps, one formal and one relational. For example, 2 payments and
		// 4 V records give 2 + 4 + 8 + 2 = 16.
		int totSteps = 0;
		totSteps += 2; // (costanti) controlli formale e relazionale del record 'A'
		totSteps += nPagam * 2; // (dipende dal numero di pagamenti) controlli
		// formale e relazionale dei record 'M'
		totSteps += nModelli * 2; // (dipende dai modelli) controlli formale e
		// relazionale dei record 'V'
		totSteps += 2; // (costanti) controlli formale e relazionale del record 'Z'
		int progStep = 0;
	
		int prRec = 0;

		Vector<StrErroreF24> vErrori = new Vector<StrErroreF24>();
		//
		// - Controllo formale del record di tipo 'A'
		//
		prRec = 1;
		if (isRecA_FormaliOK(vErrori)) {
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, progStep++);
			//
			// - Controllo relazionale del record di tipo 'A'
			//
			isRecA_RelazioneOK(vErrori);
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, progStep++);
		} else {
			// Skipping the relational check still advances both steps, so progress can reach
			// totSteps.
			progStep += 2;
			refreshPercentuale(totSteps, progStep);
		}
		//
		// - Controllo formale del record di tipo 'Z'
		//
		prRec = 1 + nPagam + nModelli + 1;
		if (isRecZ_FormaliOK(prRec, vErrori)) {
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, progStep++);
			//
			// - Controllo relazionale del record di tipo 'Z'
			//
			isRecZ_RelazioneOK(prRec, vErrori);
			if (_annulla)
				throw new CtrlSysException("Operazione annullata dall'utente.");
			// aggiornamento avanzamento operazione
			refreshPercentuale(totSteps, progStep++);
		} else {
			progStep += 2;
			refreshPercentuale(totSteps, progStep);
		}
		// aggiungo il box riassuntivo degli errori formali se esistono
		if (vErrori.size() > 0) {
			// aggiungo l'errore di chiusura degli esami iniziali
			vErrori.add(0, new StrErroreF24('I', 7));
		}
		// The A and Z errors are committed to errors before the threshold check, so getMaxRc sees
		// them.
		setErrorsCommit(errors, vErrori);

		// Formal errors in A or Z above warning level stop the run before any M or V record is
		// checked.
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
		int numPagam = F24.getNumeroPagamenti();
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
					refreshPercentuale(totSteps, progStep++);
					//
					// - Controllo relazionale del record di tipo 'M'
					//
					isRecM_RelazioneOK(prPag, vErrori);
					if (_annulla)
						throw new CtrlSysException("Operazione annullata dall'utente.");

					// aggiornamento avanzamento
					// operazione
					refreshPercentuale(totSteps, progStep++);
				} else {
					progStep += 2;
					refreshPercentuale(totSteps, progStep);
				}
				long saldoInvio = 0;
				boolean chkSaldoFinale = true;

				//
				// - Controllo formale del singolo Record  di tipo 'V'
				//
				int numRecV = F24.getPagamento(prPag).getNumRecV();
				// This aborts the whole check, not only the current payment.
				if (numRecV > 999)
					throw new CtrlSysException("Elaborazione pagamento n." + prPag
							+ ". Il numero massimo dei record di tipo V per ciascun record di tipo M, non può superare il limite massimo di " + 999 + ".");
				for (int prRecV = 1; prRecV <= numRecV; prRecV++) {
					String tipoRecord = F24.getPagamento(prPag).getTipoRecordV(prRecV);
					if (_annulla)
						throw new CtrlSysException("Operazione annullata dall'utente.");

					prRec++;
					if (isRecV_FormaliOK(prPag, prRecV, vErrori)) {
						if (_annulla)
							throw new CtrlSysException("Operazione annullata dall'utente.");
						// aggiornamento avanzamento operazione
						refreshPercentuale(totSteps, progStep++);
						//
						// - Controllo relazionale del singolo Record di tipo 'V'
						//
						isRecV_RelazioneOK(prPag, prRecV, tipoRecord, vErrori);
						// sommo il dovuto per il saldo finale
						saldoInvio += Long.parseLong(getContenutoCampo(prPag, prRecV, tipoRecord, "SALDO"));
						// aggiornamento avanzamento operazione
						refreshPercentuale(totSteps, progStep++);
					} else {
						// A V record that fails its formal checks adds no SALDO, so the total is
						// not compared against a partial sum.
						chkSaldoFinale = false;
						progStep += 2;
						refreshPercentuale(totSteps, progStep);
					}
				}
				// controllo del saldo totale dei modelli
				if (chkSaldoFinale) {
					String displaySaldo = "";
					String saldo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT");
					displaySaldo = Stringhe.formattaEuro(saldoInvio);
					// The placeholder can never match a real total, so a failed format still
					// reports the mismatch.
					if (displaySaldo == null)
						displaySaldo = "?.???,??";
					// Above 15 characters the dots are removed before the comparison.
					if (displaySaldo.length() > 15)
						displaySaldo = Stringhe.replace(displaySaldo, ".", "");
					if (!displaySaldo.equals(saldo.trim())) {

						errore = new StrErroreF24('E', 5, "M", "DISPLAY_SALDO_TOT", saldo);
						errore.setProgPagam(prPag);
						errore
								.addSuggerimenti("indicare la somma dei campi SALDO di ciascun modello F24 contenuto nell'invio, correttamente formattato con i separatori di migliaia e n°2 cifre decimali (valore atteso "
										+ Stringhe.formattaEuro(saldoInvio) + ")");
						addError(errore, vErrori);
					}
				}
				if (getMaxRc(vErrori) > 0)
					printEsito(getMaxRc(vErrori) < rcError, "PAGAMENTO", vErrori);
			} catch (BreakPagamException e) {
				printEsito(false, "PAGAMENTO", vErrori);
			}
			// Only a payment whose collected errors reach a code above zero is committed to
			// errors.
			if (getMaxRc(vErrori) > 0)
				setErrorsCommit(errors, vErrori);
			// Exit-Code ed soglia
			rc = getMaxRc(errors);
			// The run stops early only when the highest code exceeds rcError and more than 4000
			// entries have piled up.
			if (rc > rcError && rc > rcWarning && errors.size() > 4000) {
				addError(new StrErroreF24('I', 999), errors);
				break;
			}
			// Each payment collects its errors in a fresh vector.
			vErrori = new Vector<StrErroreF24>();
		}
		if (_annulla)
			throw new CtrlSysException("Operazione annullata dall'utente.");

		// se non ci sono errori bloccanti
		if (getMaxRc(errors) < rcError) {
			// inseriamo nella sequenza degli errori il report con la
			// riga riepilogativa
			int pr = 0;
			String riepilogo = getRiepilogo(errors);
			// With "\r\n" as delimiters, empty lines are skipped. Summary lines go to the front of
			// errors in order, followed by the 'I',0 marker.
			StringTokenizer st = new StringTokenizer(riepilogo, "\r\n");
			while (st.hasMoreTokens()) {
				errors.add(pr, new StrErroreF24(st.nextToken()));
				pr++;
			}
			errors.add(pr, new StrErroreF24('I', 0));
		}
		return;

	}
	
	private String getContenutoCampo(String record, StrField field) throws CtrlSysException	{

		if(field == null)
			throw new CtrlSysException("Errore di sistema, funzione getContenutoCampo() attivata con parametri null.");
		// inizio is zero-based. For example, inizio 10 and lunghezza 4 take characters 10 to 13,
		// so the record needs at least 14 characters.
		if(record == null || record.length() < (field.getInizio() + field.getLunghezza()))
			throw new CtrlSysException("Lunghezza record insufficiente per l'estrazione del campo '" + field.getCodice() + "'.");

		int offsetStart = field.getInizio();
		int offsetEnd = offsetStart + field.getLunghezza();
		return record.substring(offsetStart, offsetEnd);
	}

	private String getContenutoCampo(int progPagam, int progRecV, String TipoRecord, String nomeCampo) throws CtrlSysException {

		// A progressive of 0 skips its bound check. The A and Z records and the M record use 0 for
		// the V progressive.
		if (progPagam > 0 && progPagam > F24.getNumeroPagamenti())
			throw new CtrlSysException("getContenutoCampo(): progressivo pagamento non presente nel flusso.");
		if (progRecV > 0 && progRecV > F24.getPagamento(progPagam).getNumRecV())
			throw new CtrlSysException("getContenutoCampo(): progressivo Modello F24 non presente nel Pagamento prog." + progPagam + ".");

		String record = "";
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

}
