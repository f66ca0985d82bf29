package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaCausaliAltriEnti;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaSediCovip;
import zallavo.BQJEP100.config.ListaSediInail;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrCausaleAltriEnti;
import zallavo.BQJEP100.strutture.StrErroreF24;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Static checks for the rows of an F24 EP form, one method per ente section. Each method appends
 * StrErroreF24 entries to the vector passed in and also returns whether that vector is empty.
 */
public class F24EPValidate {
	
	/**
	 * Checks an INAIL row. In these methods error code 4 is used for a missing value, 5 for a
	 * value not found or badly formed, and 2 for a value out of range.
	 */
	private static boolean isRigaInailOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {
		
		StrErroreF24 errore = null;
		
		// controllo se la sezione non e` valorizzata
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			
			// When Codice Sede is the default value, the section counts as unused and every other
			// field must be empty. Each field that is filled in gets its own error with a hint.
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
			
			// Credit is checked only for "VD" records.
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
			// A table that cannot be read stops the whole validation with CtrlSysException instead
			// of being recorded as a row error.
			throw new CtrlSysException("Tabella SEDI INAIL non valida o inesistente, ripetre l'installazione del software.");
		}
		// Codice Tributo Inail
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
			addError(errore, errors);
		} else {
			// Accepts exactly six digits that are not all zero, so 000001 to 999999. The
			// short-circuit means parseLong runs only after the numeric check has passed.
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
			// Accepts exactly eight digits that are not all zero, so 00000001 to 99999999.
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
		// The causale must be exactly "P" after trimming, so an empty value is an error too.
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
	 * Checks an INPDAP row: the province, the causale, the two MMAAAA periods and the debit.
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
				// The location is checked against the province table.
				if (ListaProvincie.getProvRisco(riga.getCodEnte().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("indicare una Sigla Provincia valida (v. Tabella Provincie Italiane)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				// A province table that cannot be read stops the whole validation with
				// CtrlSysException.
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
				// A causali table that cannot be read stops the whole validation with
				// CtrlSysException.
				throw new CtrlSysException("Tabella CAUSALI ALTRI ENTI non valida o inesistente, ripetre l'installazione del software.");
			}
			// The period checks run only when the causale is found in the table. With an unknown
			// causale, Rif A and Rif B are not checked.
			if (strCau != null) {
				// se sono riuscito a recuperare la causale vado avanti
				
				String DAmm = null;
				String DAaaaa = null;
				String Amm = null;
				String Aaaaa = null;
				
				// Takes the year from positions 4 to 7 of the date, so "15032024" gives "2024".
				// The date must be at least 8 characters long.
				String currYear = ddMMyyyy.substring(4,8);
				
				// Rif A: controllo che il primo riferimento sia corretto
				if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore nel formato 'MMAAAA'");
					addError(errore, errors);
				} else {
					// The untrimmed value is split as MM plus AAAA, so "031999" gives "03" and
					// "1999". The bounds are compared as strings, which orders them correctly only
					// while both sides are digit strings of equal length.
					DAmm = riga.getRiferimentoA().substring(0,2);
					DAaaaa = riga.getRiferimentoA().substring(2,6);  
					// A month from 01 to 12 is accepted, with a year from 1985 up to the year of
					// the given date.
					if (DAmm.compareTo("01")<0 || DAmm.compareTo("12")>0 
							|| DAaaaa.compareTo("1985")<0 || DAaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore compreso tra '011985' e '12"+currYear+"'");
						addError(errore, errors);
						// Clearing the parts marks Rif A as invalid, so the joint A/B check below
						// is skipped and no second error is raised for the same value.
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
						// Clearing the parts marks Rif B as invalid, so the joint A/B check below
						// is skipped.
						Amm=null;
						Aaaaa=null;
					}
				}
				if (DAaaaa != null && DAmm != null && Aaaaa != null && Amm != null) {
					// Both INPDAP periods must fall in the same year, and only then are the months
					// compared. For example, A "032020" with B "052020" passes, while A "052020"
					// with B "032020" is an error on E_R01_C5.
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
				if (DAaaaa != null && DAmm != null && Aaaaa != null && Amm != null) {
					// Unlike INPDAP, the periods may span years. Comparing the year followed by
					// the month orders them by time, so "201912" before "202001" passes and
					// "202003" after "202001" is an error.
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


}
