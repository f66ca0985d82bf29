package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaCausaliInps;
import zallavo.BQJEP100.config.ListaSediInps;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrCausaleInps;
import zallavo.BQJEP100.strutture.StrErroreF24;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Static validation of F24 rows. Checks append StrErroreF24 entries to the caller's vector and
 * usually continue, so one row can collect several errors. Missing or unreadable tables, and
 * formats not handled here, raise CtrlSysException instead.
 */
public class F24EPValidate 
{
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
			// The credit field is checked only for VD records, here and in the amount checks
			// below.
			if(TipoRecord.equals("VD"))  // Solo per il tipo record 'VD' si controlla anche l'importo a credito
				if(! verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors))
					addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);

			// With an empty causale no table lookup is done and every other field must be empty.
			// The result counts every entry in errors, including any that were there before the
			// call.
			return (errors.size() == 0) ? true : false;
		}
		
		// Controllo la validita' del campo "CODICE SEDE INPS"
		try {
			// An unknown sede does not stop validation. The causale is still checked, so both
			// errors can be reported for the same row.
			if (ListaSediInps.getSede(riga.getCodEnte().trim()) == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INPS)");
				
				addError(errore, errors);
			}
		} catch (IOException e) {
			// A failure to read the sedi table is raised as a CtrlSysException, a system error
			// separate from the row errors collected in errors.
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
				
				// Every later check reads formats from strCaus, so an unknown causale ends
				// validation here with a single error. An invalid sede reported just above stays
				// in the vector.
				return false;
			}
		} catch (IOException e) {
			// As for the sedi table, a read failure on the causali table aborts the whole
			// validation instead of adding a row error.
			throw new CtrlSysException("Tabella CAUSALI INPS non valida o inesistente, ripetre l'installazione del software.");
		}

		// Controllo l'esistenza o meno della matricola
		if (strCaus.getFormatMatr().equals("6") || strCaus.getFormatMatr().equals(" ")) {// Matricola non trattata o non prevista
			if (!isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				// Formats "6" and " " both mean the matricola must be left at its default. Any
				// value given is rejected with code 3.
				errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti(new StringBuilder("l'utilizzo della causale '")
										.append(riga.getCodTributo().trim())
										.append("' non prevede l'indicazione di questa informazione")
										.toString());
				// Setto l'errore per la causale sprovvista di matricola
				addError(errore, errors);
			}
		} else { // Controllo l'effettiva esistenza della matricola
			// With matricola format "7" the value is always passed to isMatrINPS, even when the
			// field is at its default. An empty matricola therefore gets the format error (code 2)
			// from this branch instead of the "mandatory" error (code 4) from the else branch.
			// Other formats validate only a value that is present.
			if (strCaus.getFormatMatr().equals("7") || !isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				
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
				// Reached only when the matricola is at its default and the format is neither "6",
				// " " nor "7".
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
		// By here RiferimentoA must be at least 6 characters and ddMMyyyy at least 8, otherwise
		// the substrings above throw StringIndexOutOfBoundsException. The payment year is taken
		// from positions 4 to 8 and the month from positions 2 to 4.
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
				// The month range is tested as strings. After padding, "1" becomes "01" and
				// passes, while "00" and "13" fail.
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
				// The period and the payment date are both joined year first, as YYYYMM, so a
				// plain string comparison orders them chronologically. For example "199709" sorts
				// before "199710". This holds only while both keys are six digits, which the zero
				// padding above keeps for the period.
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
				// For format D the first two characters carry the instalment number, not a month,
				// so only 01 to 04 is accepted after padding. This format has no bound against the
				// payment date.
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
				// "199710" is the YYYYMM key for the lower bound, so "199709" and earlier fail.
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
				// Only the year is compared, which is equivalent to a lower bound key of "199601".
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
			if(! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA()) ) {
				// Il dato puo' essere non presente, ma se lo e' non puo' essere SUCCESSIVO alla data di versamento
				if(	aaaaDA.equals("0000") ||
						mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0
					)
				{
					// A blank year trims and pads to "0000", so a month given without a year fails
					// here with code 2.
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
				// "200102" is the YYYYMM lower bound; "200101" fails.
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
				// "197304" is the YYYYMM lower bound. Formats M and N have no upper bound against
				// the payment date.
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
				// "200501" is the YYYYMM lower bound, with no check against the payment date.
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
				// The padded period must equal the payment month and year character for character,
				// as MMYYYY. The hint shows the value to use, e.g. "041997" for a payment date
				// with month 04 and year 1997.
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
		// The Periodo A substrings above run before the end-period format is tested, so
		// RiferimentoB must hold at least 6 characters even for format "0", or substring throws
		// StringIndexOutOfBoundsException. Unlike the Periodo da parts, mmA and aaaaA are neither
		// trimmed nor zero-padded. A month written as " 9" stays " 9", sorts below "01" because a
		// space precedes '0', and fails the month range check.
		if(strCaus.getFormatFinPer().equals("0")) {
			if(! verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors) )
				addSuggerimentiOnLastError(new StringBuilder("in relazione a quanto previsto per l'uso della Causale '")
									.append(riga.getCodTributo().trim())
									.append("'")
									.toString(), errors);
		}
		else if(strCaus.getFormatFinPer().equals("A")) {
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
				// The unpadded RiferimentoB year is compared with the padded Periodo da year. Both
				// must therefore be written as four identical characters.
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());				
				errore.addSuggerimenti(new StringBuilder("indicare lo stesso anno del 'PERIODO DA' (")
										.append(riga.getRiferimentoA().trim())
										.append(")")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			}
			else if(mmA.compareTo(mmDA) < 0) {
				// The years are equal here, so comparing the months alone is enough to keep the
				// end not before the start.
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
				// The end period must not precede the start, compared as YYYYMM keys.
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
				// For end format E the field is optional. A value that is present must have a
				// non-zero year and a month from 01 to 12, and must not precede the start.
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
			// Any end format other than 0, A, B or E from the causali table stops validation with
			// a system error.
			throw new CtrlSysException("Formato 'FINE PERIODO' ("+strCaus.getFormatFinPer()+") non gestito. Occorre installare la nuova versione del software.");
		}
		
		// Controlli sugli importi, solo per il tipo record 'VD'
		if (TipoRecord.equals("VD")){
			
			// A seconda del "campo_flg_compens" della causale, avviso se manca uno dei due importi
			if(	strCaus.getFieldFlagCompen().equals("R")	)
				if(! verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito(), errors) ) {
					// When the check on a causale with flag "R" fails, the method returns at once.
					// The both-amounts and no-amount checks below are then skipped for this row.
					addSuggerimentiOnLastError(new StringBuilder("relativamente a quanto previsto per la Causale '")
														.append(riga.getCodTributo())
														.append("'")
														.toString(), errors);
					return false;
				}
			if(	strCaus.getFieldFlagCompen().equals("D")	)
				if(! verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito(), errors) ) {
					// Same early return as for flag "R", here for flag "D" and the credit amount.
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
				// When both amounts are positive, the error is placed on the debit field showing
				// the debit amount, and the hint quotes the credit amount.
				errore = new StrErroreF24('E', 11, TipoRecord, "E_R01_C7", Stringhe.formattaEuro(impDebito));
				errore.addSuggerimenti(new StringBuilder("indicare l'IMPORTO A CREDITO '")
										.append(Stringhe.formattaEuro(impCredito))
										.append("' in alternativa all'IMPORTO A DEBITO")
										.toString());
				// Mostro l'errore sulla riga in esame
				addError(errore, errors);
			} else if (impCredito == 0 && impDebito == 0) {
				if(strCaus.getFieldFlagCompen().equals("R")){
					// With flag "R" the error for two zero amounts is placed on the credit field
					// (E_R01_C8). With "D" it goes on the debit field, and with any other flag on
					// the debit field with a hint to fill in either one.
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
					// Outside VD the credit amount is never examined, apart from the empty-causale
					// case above.
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
					
					// Mostro l'errore sulla riga in esame
					addError(errore, errors);
				}
		}
		
		// The result reflects the whole vector, including errors already present when the method
		// was called, not only those added here.
		return (errors.size() == 0) ? true : false;
	}
}
