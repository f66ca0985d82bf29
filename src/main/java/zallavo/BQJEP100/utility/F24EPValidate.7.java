package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaTributiRegioni;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoRegioni;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate {

	/**
	 * Validates one region row; "VD" rows also check the credit amount, any other record type is
	 * handled as EP. ddMMyyyy supplies the upper year limit from chars 4-7. Returns true only if
	 * the whole errors vector is empty, so errors already in it from earlier calls also give
	 * false.
	 */
	private static boolean isRigaRegioniOK(String TipoRecord,RigaF24EPVD riga,String ddMMyyyy,Vector<StrErroreF24> errors)throws CtrlSysException{

		StrErroreF24 errore = null;
		StrTributoRegioni strTrib = null;
		String formatoAnno, formatoRate;

		// With no tax code, every other field must also be empty. Each failure gets the same hint
		// appended.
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
				// An unknown code returns at once because every later check reads the period
				// format and flag from strTrib.
				strTrib = ListaTributiRegioni.getTributo(riga.getCodTributo().trim());
				if(strTrib == null){
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
					errore.addSuggerimenti("indicare un codice valido (v. Tabella dei Tributi Regione)");
					addError(errore,errors);
					return false;
				}
			}
			catch(IOException e){
				// A table that cannot be read aborts validation with CtrlSysException instead of
				// being reported as a row error.
				throw new CtrlSysException("Tabella TRIBUTI REGIONI non valida o inesistente, ripetre l'installazione del software.");
			}

			try{
				// An unknown region is recorded but checking goes on, so one pass reports further
				// errors.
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

			// The first four chars of the period type give the format for reference A, the rest
			// the format for reference B. For example, "00MMAAAA" splits into "00MM" and "AAAA".
			formatoAnno = strTrib.getTipoPeriodo();
			formatoRate = formatoAnno.substring(0,4);
			formatoAnno = formatoAnno.substring(4);

			// Controlli sul riferimento a
			errore = null;
			if(formatoRate.equals("0000")){ // non previsto
				String rate = riga.getRiferimentoA().trim();
				// A zero-filled "0000" counts the same as blanks.
				if(rate.equals("0000")) rate = "    ";
				if(!verificaNonValorizzato(TipoRecord,"E_R01_C5",rate,errors)){
					addSuggerimentiOnLastError(("in relazione a quanto previsto per l'uso del Tributo '" + riga.getCodTributo().trim() + "'."),errors);
				}
			}
			else if(formatoRate.equals("00MM")){
				// "00MM" needs 00 followed by a month from 01 to 12. So "0007" passes, while
				// "0013" and "0107" fail.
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
					// "NNMM" needs NN from 1 to MM. So "0312" passes, while "0000", "0500" and
					// "0503" fail.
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
				// The comparison is on strings, which orders four-digit years correctly. The range
				// runs from 1985 to the year in ddMMyyyy.
				if(riga.getRiferimentoB().trim().length() != 4 || (riga.getRiferimentoB().trim()).compareTo("1985") < 0 || (riga.getRiferimentoB().trim()).compareTo(ddMMyyyy.substring(4, 8)) > 0){
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti(("in relazione a quanto previsto per l'uso del Tributo'" + riga.getCodTributo().trim() + "', indicare un valore compreso tra il '1985' ed il '"+ddMMyyyy.substring(4, 8)+"'"));
					addError(errore,errors);
				}
			}

			// Controlli sugli importi
			if(TipoRecord.equals("VD")){
				// Flag "2" forbids a debit amount and flag "0" forbids a credit amount. Returning
				// on failure skips the amount parsing below.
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
				// Credit and debit cannot both be positive.
				if(impCredito > 0 && impDebito > 0){
					errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7",Stringhe.formattaEuro(impDebito));
					errore.addSuggerimenti("indicare l'IMPORTO A CREDITO '"+Stringhe.formattaEuro(impCredito)+"' in alternativa all'IMPORTO A DEBITO");
					addError(errore,errors);
				}
				else{
					// When both amounts are zero, the flag decides which column is reported. Flag
					// "2" reports credit, "0" reports debit, and any other flag reports debit with
					// a hint to fill either column.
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
				// EP rows have no credit column, so only the debit amount must be filled.
				if(isDefault(TipoRecord,"E_R01_C7",riga.getDebito())){ // l'importo a debito deve essere valorizzato
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7",riga.getDebito().trim());
					addError(errore,errors);
				}
			}
		}
		if(errors.size()==0) return true;
		else return false;
	}

}
