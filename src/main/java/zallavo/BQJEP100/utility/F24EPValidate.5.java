package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaEntiT3;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaUffici;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

// -----------------------------------------------------------------------------
public class F24EPValidate {

//	------------------------------------------------------------------------------
//	Controllo di una riga Erario: tributo, formati di rate e anno, codice ufficio/atto,
//	importi a debito e a credito. Gli errori trovati vengono aggiunti a errors.
	private static boolean isRigaErarioOK(String TipoRecord, RigaF24EPVD riga, String ddMMyyyy, Vector<StrErroreF24> errors)
		throws zallavo.BQJEP100.strutture.CtrlSysException {

		// strTrib is always assigned past the try below, because the catch always throws.
		StrTributoErario strTrib;

		// errore is reused for every error built below. Each instance is added to errors before
		// the variable is overwritten.
		StrErroreF24 errore = null;
//		------------------------------------------------------------------------------
//		1. GESTIONE DEL CODICE TRIBUTO NON VALORIZZATO
//		------------------------------------------------------------------------------
		if(F24EPValidate.isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			// An empty tributo code requires every other field to be empty as well. Each failing
			// field gets the suggestion appended to the error just added.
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
			// The credit field exists only for VD records, so only they check it.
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
        	// An unknown tributo ends the checks for this row at once, because every later step
        	// depends on strTrib.
        	if (strTrib == null) {
        		errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim()); 
        		errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Erario Enti Pubblici)");
        		addError(errore, errors);
        		return false;
        		}
        	} 
        catch (IOException e) {
//			Excezzione bloccante
       		throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella TRIBUTI ERARIO non valida o inesistente, ripetere l'installazione del software.");
			}
		
		// The tipo periodo of the tributo packs two formats: the first four characters give the
		// format of RIFERIMENTO_A and the rest give that of RIFERIMENTO_B. For example "00MMAAAA"
		// gives formatoRate "00MM" and formatoAnno "AAAA". The value must have at least four
		// characters or substring throws.
		String formatoAnno = strTrib.getTipoPeriodo();
		String formatoRate = formatoAnno.substring(0, 4);
		formatoAnno = formatoAnno.substring(4);
		
		if (formatoRate.equals("0000")) {
//		------------------------------------------------------------------------------
//			3. CONTROLLO DEL RIFERIMENTO_A = rate
//		------------------------------------------------------------------------------
			String rate = riga.getRiferimentoA().trim();
			if (rate.equals("0000"))
				rate = "    ";
			// When the tributo has no installment format, RIFERIMENTO_A must be left empty.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		} else if (formatoRate.equals("00MM")) {
//			3a. RIFERIMENTO_A nel formato 00MM
			if (riga.getCodTributo().trim().equals("165E") && riga.getRiferimentoA().trim().equals(""))
				riga.setRiferimentoA("0000");
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().trim()) ) {
				int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
				int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
				// In the 00MM format the first two digits must be zero and MM must be a month from
				// 01 to 12. For example "0007" passes, while "0013" and "0107" fail.
				if (nR != 0 || nRR < 1 ||nRR > 12 ) {
					// Tributo 165E with "0000" is only a warning ('W'). This also covers an empty
					// RIFERIMENTO_A, because that was just replaced by "0000". Every other
					// out-of-range value is an error.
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
        		errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
        		errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM' allineato a sinistra");
        		addError(errore, errors);
				}
			} else if (formatoRate.equals("NNMM")) {
//			  3b. RIFERIMENTO_A nel formato NNMM
				if (riga.getRiferimentoA().trim().length()==4 && Stringhe.isNumeric(riga.getRiferimentoA().trim())) {
					int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
					int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
					// In the NNMM format both parts must be nonzero and NN may not exceed MM. For
					// example "0203" passes, while "0302" and "0003" fail.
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
			try {
				// The 00T0 to 00T4 branches share a pattern. A wrong "00" prefix gives error 2
				// (format), and an unknown code gives error 5. Only one of the two is ever
				// reported.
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
		   		throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella REGIONI non valida o inesistente, ripetere l'installazione del software.");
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
		   		throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella ENTI LOCALI non valida o inesistente, ripetere l'installazione del software.");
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
				throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella PROVINCE non valida o inesistente, ripetere l'installazione del software.");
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
			 	throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella ENTI-T3 non valida o inesistente, ripetere l'installazione del software.");
					}
		} else if (formatoRate.equals("00T4")) { // RIFERIMENTO_A: 00T4: Comuni
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato '00T4', dove 'T4' è un CODICE CATASTALE valido (v. Tabella Comuni)");
					addError(errore, errors);
					}
				else if ( ListaComuni.getComune(riga.getRiferimentoA().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un CODICE CATASTALE valido (v. Tabella Comuni)");
					addError(errore, errors);
					}
				} 
			catch (IOException e) {
			 	throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella COMUNI non valida o inesistente, ripetere l'installazione del software.");
					}
		}
//		------------------------------------------------------------------------------
//		4. CONTROLLO DEL RIFERIMENTO B = anno
//		------------------------------------------------------------------------------
		if (formatoAnno.equals("0000")) {
			// When the tributo has no year format, RIFERIMENTO_B must be left empty.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		} else if (formatoAnno.equals("AAAA")) {
			if (F24EPValidate.isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
				// A missing year is error 4, whereas a year out of range is error 5.
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione dell'anno di riferimento");
				addError(errore, errors);
			} else {
				// annoMax is the yyyy part of ddMMyyyy, so "15032024" gives "2024". For tributo
				// 2506 it becomes "2025".
				String annoMax = ddMMyyyy.substring(4, 8);
				if (strTrib.getCodTributo().equals("2506"))
//					Per il Tributo 2506 e' ammesso anche l'anno successivo
					annoMax = Integer.toString(Integer.parseInt(annoMax) + 1);
				// The bounds are compared as strings, which follows numeric order only for
				// four-digit years. "1985" and annoMax are both accepted, so the range is
				// inclusive.
				if (riga.getRiferimentoB().trim().compareTo("1985") < 0 || riga.getRiferimentoB().trim().compareTo(annoMax) > 0) {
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
		// codUff and codAtto choose one of the four general cases below. The special tributi 260E,
		// C300, C301 and C302 are handled first and override them.
		boolean codAtto = strTrib.withCodAtto();
		
//		------------------------------------------------------------------------------
//		1) CASO PARTICOLARE TRIBUTI 260E, C300, C301 e C302
//		------------------------------------------------------------------------------
        if ( "'260E','C300','C301','C302'".indexOf("'"+riga.getCodTributo().trim()+"'") > -1) {
//			codiceEnte
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
				}
			// The message names a certification number for 260E and a UIBM identifier for C300,
			// C301 and C302.
			String tipologia = riga.getCodTributo().trim().equals("260E")?"del Numero di Certificazione":"dell'Identificativo UIBM";
//			elementiIdentificativi
			if (F24EPValidate.isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione " + tipologia);
				addError(errore, errors);
			} else if ( riga.getCodTributo().trim().equals("260E") && (riga.getElemIdent().trim().length()!=16 || !Stringhe.isNumeric(riga.getElemIdent().trim())) ) {
				// For 260E the identifying element must be exactly 16 digits. The other special
				// tributi only require it to be present.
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
			// When neither office nor act is required, both fields must be empty.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent(), errors))
//				Il campo "elementiIdentificativi" NON deve essere valorizzato
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
//		------------------------------------------------------------------------------
		} else if (codUff && !codAtto) { // 3) CASO CON CODICE UFFICIO = S e ATTO = °
//		------------------------------------------------------------------------------
			try {
				// When only the office is required, codiceEnte must be present and found in the
				// office table, and elementiIdentificativi must be empty.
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
				throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella UFFICI FINANZIARI non valida o inesistente, ripetere l'installazione del software.");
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
					// When both are required, the office code is checked as in case 3 and the
					// identifying element must pass checkCodAtto.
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
					throw new zallavo.BQJEP100.strutture.CtrlSysException("Tabella UFFICI FINANZIARI non valida o inesistente, ripetere l'installazione del software.");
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
		    // Each code is wrapped in brackets before searching, so a shorter code cannot match
		    // inside a longer one, for example "806" inside "8060". The quoted list of special
		    // tributi above uses the same trick. The listed tributi skip the CODICE ATTO check and
		    // must leave elementiIdentificativi empty instead.
		    if ("[8060][8065][8066][8067][8068][8069][8071][8072][8073][8074][8081][8090][8091][8092][8093][8094][8101][8102][8103][8104][8105][8106]".indexOf("["+riga.getCodTributo().trim()+"]")>=0) {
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
			// With flagCompen "2" the debit amount must be empty. With flagCompen "0" the credit
			// amount must be empty. Each violation returns before the amounts are parsed or
			// cross-checked.
			if (strTrib.getFlagCompen().equals("2") && !verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
				return false;
			}
			if (strTrib.getFlagCompen().equals("0") && !verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors)) {
				addSuggerimentiOnLastError("relativamente a quanto previsto per il Tributo '" + riga.getCodTributo() + "'", errors);
				return false;
			}
			// Both amounts are parsed as long. Only their sign and zero-ness are used below.
			long impDebito=Long.parseLong(riga.getDebito());
			long impCredito=Long.parseLong(riga.getCredito());
			// A nonzero debit and a nonzero credit on the same row are mutually exclusive. The
			// error is reported on the debit field.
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
					// With any other flag either amount is acceptable, so the suggestion names
					// both.
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C07", "0,00");
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO o l'IMPORTO A DEBITO");
					addError(errore, errors);
				}
			}
		} else if (F24EPValidate.isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			// For record types other than VD, only the debit is checked, and it must be filled in.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		
//		Se tutti OK, passiamo alla prossima riga
		return (errors.size()==0) ? true : false;
 	
	}
 	
}
