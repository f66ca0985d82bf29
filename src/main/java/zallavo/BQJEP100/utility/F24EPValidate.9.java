package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaTributiIMUEP;
import zallavo.BQJEP100.config.ListaTributiTaresEP;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Row validators for F24 EP payments. Each appends StrErroreF24 entries to the caller's vector and
 * never clears it.
 */
public class F24EPValidate {
	
	/**
	 * Validates an IMU-TASI row. TipoRecord "VD" enables the credit checks, and ddMMyyyy supplies
	 * the upper year bound. Table load failures are thrown as CtrlSysException.
	 */
	private static boolean isRigaImuOK(final String TipoRecord, final RigaF24EPVD riga, final String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		// With no tribute code, the row must be entirely empty. Each filled field gets its own
		// error with the same hint.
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
			// The credit field is checked only for "VD" records.
			if (TipoRecord.equals("VD")) {
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors)) 
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// The result reflects the whole shared vector, not just this row. Any entry already in
			// errors when the method was called makes it return false.
			if (errors.size() == 0) return true;
			else return false;
		}
		StrErroreF24 errore = null;
		StrTributoEntiLoc strTrib = null;
		try {
			strTrib = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
			// An unknown code stops validation here, because every later check reads strTrib.
			if (strTrib == null) {
				errore = new StrErroreF24('E', 5, TipoRecord,"E_R01_C2",riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi IMU-TASI)");
				addError(errore, errors);
				return false;
			}	
		} catch (IOException e) {
			// A table that fails to load aborts the run as a CtrlSysException instead of being
			// reported as a row error.
			throw new CtrlSysException("Tabella TRIBUTI IMU-TASI non valida o inesistente, ripetre l'installazione del software.");
		}
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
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
			addSuggerimentiOnLastError("nel caso di pagamenti IMU-TASI", errors);
		String formatoAnno = strTrib.getTipoPeriodo();
		// getTipoPeriodo() must be at least four characters long, or substring(4) throws. Only the
		// suffixes "0000" and "AAAA" trigger a check on Riferimento B below. Any other suffix
		// leaves it unchecked.
		formatoAnno = formatoAnno.substring(4);
		if (riga.getRiferimentoA().trim().length() != 6) {
			errore = new StrErroreF24('W', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
			errore.addSuggerimenti("indicare un valore composto da sei caratteri nel formato richiesto dall'utilizzo del Tributo '" + riga.getCodTributo().trim() + "'");
			addError(errore, errors);
		}
		else {
			String tipoPag = riga.getRiferimentoA().substring(0, 1);
			String ravvedimento = riga.getRiferimentoA().substring(1, 2);
			String immVariati = riga.getRiferimentoA().substring(2, 3);
			// Riferimento A is laid out as payment type, ravvedimento flag, variation flag, then a
			// three-digit count. For example "ANV003".
			String numImmobili = riga.getRiferimentoA().substring(3, 6);
			// Each code is wrapped in brackets so indexOf matches only a whole entry. "S" becomes
			// "[S]" and is found, while an empty or longer code cannot match.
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
			// isNumeric is tested first, so parseInt is reached only for text it accepts. The
			// range 1-999 rejects "000".
			if (!Stringhe.isNumeric(numImmobili) || Integer.parseInt(numImmobili) < 1 || Integer.parseInt(numImmobili) > 999) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("negli ultimi tre caratteri indicare il numero degli immobili (da 001 a 999)");
				addError(errore, errors);
			}
		}	
		// With suffix "0000", Riferimento B must be left unfilled.
		if (formatoAnno.equals("0000")) {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '" + riga.getCodTributo().trim() + "'", errors);
		}
		else if (formatoAnno.equals("AAAA")) {
			// This compares text, not numbers, which works for four-digit years. The upper bound
			// is the year taken from characters 4-8 of ddMMyyyy, e.g. "15062024" gives "2024".
			if (riga.getRiferimentoB().trim().compareTo("1985") < 0 || riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
				addError(errore, errors);
			}
		}
		if (TipoRecord.equals("VD")) {
			// Flag "2" requires the debit field to be unfilled and flag "0" requires the credit
			// field to be unfilled. A violation returns at once, so the amount and identifier
			// checks are skipped.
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
			// Both amounts must be plain digit strings by now. A blank or non-numeric value makes
			// parseLong throw NumberFormatException, and this method does not catch it.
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
		// An operation identifier is accepted only for tributes that allow it. When isIdObblig()
		// is true, nothing is checked here.
		if (!strTrib.isIdObblig()) {
			if (!isDefault(TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione())) {
				errore = new StrErroreF24('E', 4,TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione());
				errore.addSuggerimenti("l'utilizzo del Tributo '" +  riga.getCodTributo() + "', non prevede l'indicazione di un IDENTIFICATIVO OPERAZIONE (v. Tabella Tributi Enti Locali)");
				addError(errore, errors);
			}
		}	
		// As in the empty-code branch, this returns false if errors holds any entry, including
		// ones added before this call and the 'W' entries added above.
		if (errors.size() == 0) return true;
		else return false;
	}
	
	/**
	 * Validates a TARES-TARI row under the same rules for TipoRecord, ddMMyyyy and errors as the
	 * IMU-TASI check. Only the layout of Riferimento A and B differs.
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
			// Riferimento A here is a two-character type followed by a four-character year, e.g.
			// "RA2023".
			String tipoPag = riga.getRiferimentoA().substring(0, 2);
			String anno = riga.getRiferimentoA().substring(2, 6);
			// The bracket wrapping keeps a two-character code from matching across entries. "A0"
			// becomes "[A0]", which is not found even though "A][0" sits inside the list.
			if ("[RA][00]".indexOf("[" + tipoPag + "]") < 0 ) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("nei primi due caratteri indicare un valore a scelta tra 'RA'(ravvedimento) o '00'(versamento ordinario)");
				addError(errore, errors);
			}
			if (anno.trim().compareTo("1985") < 0 || anno.trim().compareTo(ddMMyyyy.substring(4, 8)) > 0) {
				errore = new StrErroreF24('W', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("negli ultimi 4 caratteri, indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
				addError(errore, errors);
			}
			
		}	
		if (riga.getRiferimentoB().trim().length() != 6 || !Stringhe.isNumeric(riga.getRiferimentoB())) {
			errore = new StrErroreF24('W', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
			errore.addSuggerimenti("indicare un valore composto da sei caratteri nel formato numerico richiesto dall'utilizzo del Tributo '" + riga.getCodTributo().trim() + "'");
			addError(errore, errors);
		}
		else {
			// Riferimento B is NNRR plus a two-digit count. "020305" passes, while "030205" fails
			// because NN is greater than RR.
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
		// Returns false if errors holds any entry, whether added by this call or earlier.
		if (errors.size() == 0) return true;
		else return false;
	}

}
