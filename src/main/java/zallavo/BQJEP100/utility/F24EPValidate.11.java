package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaTributiAccise;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoAccise;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate {
	/**
	 * Annullamento controlli in esecuzione.
	 */
	public static Boolean _annulla;

	// percentuale di avanzamento gia' raggiunta
	private int _oldPerc = 0;

	// File F24 utilizzato per i controlli
	private FileF24EP F24 = null;

	// codice di ritorno massimo degli errori registrati
	private int maxRc = 0;

	/**
	 * Controlla una riga INPGI; restituisce true se la lista degli errori e' vuota.
	 */
	private static boolean isRigaInpgiOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		StrErroreF24 errore = null;

		// With no Causale, every other field must be empty too. Each filled field gets the same
		// hint appended to its error.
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
			// The table lookup must succeed before the identification check, which relies on
			// strTrib's format. An unknown code therefore returns early.
			strTrib = ListaTributiAccise.getTributo("P",riga.getCodTributo().trim());
			if (strTrib == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Causali INPGI Enti Pubblici)");

				addError(errore, errors);
				return false;
			}
		} catch (IOException e) {
			// A missing or unreadable table is a system fault, not a row error, so it stops the
			// whole run.
			throw new CtrlSysException("Tabella CAUSALI INPGI  non valida o inesistente, ripetere l'installazione del software.");
		}

		/**
		 * CONTROLLO: RIFERIMENTO CONTRIBUENTE (Ente mittente)
		 */
		// controllo di non valorizzazione
		if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors)) {
			addSuggerimentiOnLastError("per un uso corretto della Causale '" + riga.getCodTributo().trim() + "'.", errors);
		}

		/**
		 * CONTROLLO: RIFERIMENTO DI IDENTIFICAZIONE (codice azienda)
		 */
		// controllo di non valorizzazione (pieno di '0'.)
		if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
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
		if ((riga.getRiferimentoA().trim().length() == 4) && (Stringhe.isNumeric(riga.getRiferimentoA().trim()))) {
			// The two digit pairs are read from the untrimmed value, so they must start in the
			// first position. "0003" passes, while "0013" and "0103" fail.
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
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
			errore.addSuggerimenti("l'utilizzo della Causale '" + riga.getCodTributo().trim() + "', prevede l'indicazione dell'anno di riferimento");
			addError(errore, errors);
		} 
		else {
			// Years are compared as strings, which orders correctly only for four-digit values.
			// ddMMyyyy must have at least 8 characters, because positions 4-7 give the upper bound
			// year.
			if ((riga.getRiferimentoB().trim().compareTo("1985") < 0) || (riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)) {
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
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per la Causale '" + riga.getCodTributo() + "'", errors);
				// The credit check is the last one, so returning here skips only the final size
				// test.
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
		int rc = 0;
		for (int i = 0; i < errors.size(); i++) {
			StrErroreF24 errore = errors.elementAt(i);
			if (errore.getTipo() == 'W') {
				if (rc < 4)
					rc = 4;
			} else if (errore.getTipo() == 'E') {
				if (rc < 8)
					rc = 8;
			} else if (errore.getTipo() == 'S') {
				if (rc < 16)
					rc = 16;
			}
		}
		return rc;
	}

	/**
	 *  Aggiorna la percentuale di avanzamento.
	 */
	private void refreshPercentuale(long totale, long parziale) {
		// Scales the ratio into at most 0.8 before rounding, so each call adds 0 or 1 to _oldPerc.
		// A ratio of 1.0 gives 0.8, which rounds to 1. A ratio of 0.5 gives 0.4, which rounds to
		// 0.
		long newPerc = (long) Math.round(((((double) parziale / (double) totale) * 80d) / 100d));
		CtrlFile.refreshPercentuale(100L, _oldPerc + newPerc);
	}

	/**
	 * Stampa il riepilogo del pagamento.
	 */
	private void printRiepilogo(int nP, Vector<StrErroreF24> errors) throws CtrlSysException {
		String spaces = "                                                                                ";
		String saldo = getContenutoCampo(nP, 0, "M", "DISPLAY_SALDO_TOT").trim();
		String dtVer = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
		String msg="";
		addError(new StrErroreF24('I', 7), errors);
		msg = "+===> Pagamento n°" + nP + " di \u20ac " + saldo + " del " + dtVer + " <================================================================================";
		// The trailing '=' run guarantees at least 79 characters, so the line is always 80 wide
		// and closed by '+'.
		addError(new StrErroreF24(msg.substring(0,79)+"+"), errors);
		
		// coordinate del conto di addebito
		String paese = getContenutoCampo(nP,0,"M","CONTO_PAESE");
		String cc    = getContenutoCampo(nP,0,"M","CONTO_CC");
		String cin   = getContenutoCampo(nP,0,"M","CONTO_CIN");
		String abi   = getContenutoCampo(nP,0,"M","CONTO_ABI");
		String cab   = getContenutoCampo(nP,0,"M","CONTO_CAB");
		String ccn   = getContenutoCampo(nP,0,"M","CONTO_NUMERO");

		msg = "|   con addebito sul CONTO:'" + paese + "-" + cc + "-" + cin + "-" + abi + "-" + cab + "-" + ccn + "'";
		// The padding keeps substring(0,79) in range when the content is short. Content over 79
		// characters is cut.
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
		// Only "PAGAMENTO" selects the per-payment codes. Any other value produces the file-level
		// outcome.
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
		for (int i = 0; i < errors.size(); i++) {
			StrErroreF24 errore = errors.elementAt(i);
			listaErrori.addElement(errore);
			int rc = 0;
			if (errore.getTipo() == 'W') {
				rc = 4;
			}
			else if (errore.getTipo() == 'E') {
				rc = 8;
			} else if (errore.getTipo() == 'S') {
				rc = 16;
			}
			if (maxRc < rc) {
				maxRc = rc;
			}
		}
		// oltre 100 messaggi con errori il codice diventa 16
		if ((maxRc > 4) && (listaErrori.size() > 100))
			maxRc = 16;
	}

	/**
	 * Imposta il messaggio finale.
	 */
	public void setEsitoFinale(Vector<StrErroreF24> errors) {
		StrErroreF24 errore = null;

		// Every insert goes to index 0, so the header ends up in reverse order of insertion. The
		// final top is I0, I1, OGGETTO, I12, I0, I3, I0, message, I0, I15/I16, I0, followed by the
		// original entries. The I0 added here has no effect on getMaxRc.
		errors.add(0, new StrErroreF24('I', 0));
		// codice di ritorno massimo degli errori
		int rc = getMaxRc(errors);
		// E ed S
		if (rc > 4) {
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
			msg = msg.substring(0, 74) + "...";
		}
		msg = msg + "'                                                                                ";
		// The prefix is 17 characters. A long name is cut to 74 characters plus "...", which makes
		// 77, and the closing quote makes 78. Padding then keeps the line at exactly 80 characters
		// ending in " *".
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
		_annulla = newAnnulla;
	}

	/**
	 * Azzera i campi di controllo e autenticazione del record A.
	 * 
	 * @throws CtrlSysException
	 */
	public void clear() throws CtrlSysException {
		// All fields are written in record A, payment 0, row 0.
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
