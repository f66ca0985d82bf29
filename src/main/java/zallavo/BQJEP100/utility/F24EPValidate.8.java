package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate
{
    /**
     * Validates one ENTI row for record type TipoRecord, appending each problem to errors. A
     * CtrlSysException is thrown only when a lookup table cannot be read.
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
            // With Codice Tributo at its default, every other field of the row must also be empty;
            // each filled field gets its own error.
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
                // The credit field exists only in VD records, so it is checked only there.
                if (!verificaNonValorizzato(TipoRecord, "E_R01_C8", riga.getCredito().trim(), errors))
                    addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
            }
            // The result looks at the whole error vector, so errors already in it before this call
            // also make the row fail.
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
            // An unknown tribute stops the row at once, because every later check reads the
            // tribute's table entry.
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
			// A missing or unreadable table aborts the whole validation with a system error
			// instead of adding a row error.
			throw new CtrlSysException("Tabella TRIBUTI ENTI LOCALI non valida o inesistente, ripetre l'installazione del software.");
		}

		// CAMPO 3 (insieme al Campo 2)
        if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) 
        {
            // Codice Ente non INDICATO
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
            // The tribute's group decides where Codice Ente must be found: "E" means the Enti
            // Locali table, "P" means provinces, and any other group means municipalities joined
            // to that group's agreement.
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
                        String gruppo = strTrib.getGruppo();
                        // Groups F, G and H get a label in the hint; any other group gets no
                        // label.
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
		// The tribute's period type packs two formats: the first 4 characters give the instalment
		// format and the rest give the year format, so "NNMMAAAA" splits into "NNMM" and "AAAA".
		// It must be at least 4 characters long.
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4);
		
		// RATEAZIONE
		if (formatoRate.equals("0000"))
		{
			String rate = riga.getRiferimentoA().trim();
			// With no instalment expected, an all-zero "0000" counts the same as a blank field.
			if (rate.equals("0000")) rate = "    ";
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", rate, errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		}
		else if (formatoRate.equals("NNMM"))
		{
			// The length test uses the trimmed value, but the numeric test reads the first four
			// raw characters.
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
				// NN is the instalment number and MM the total: "0203" passes, while "0003" and
				// "0302" are rejected.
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
                // "0012" passes; "0013" (month out of range) and "0100" (non-zero prefix) are
                // rejected.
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
            // The year is checked by comparing 4-character strings, which orders four-digit years
            // numerically. The upper bound is the yyyy part of ddMMyyyy, so "15032024" gives
            // "2024".
            if (riga.getRiferimentoB().trim().compareTo("1985") < 0 || 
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
            // Flag "2" allows only a debit, so the credit field must be empty. Flag "0" allows
            // only a credit. Either mismatch ends the row at once, skipping the later checks.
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
            // A positive debit and a positive credit together are not allowed; only one of the two
            // may carry an amount.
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
                // When both amounts are zero, the flag decides which field carries the error. Only
                // tributes that allow either amount add a hint.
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
            // Outside VD there is no credit field, so the debit must always be given.
            if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito()))
            {
                errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
                addError(errore, errors);
            }
        }
       

        // CAMPO 'ID' = IDENT-OPERAZ
        if (!strTrib.isIdObblig())
        {
            // When the tribute does not require an operation ID, the ID field must be left empty.
            if (!verificaNonValorizzato(TipoRecord, "IDENT_OPERAZ", riga.getIdOperazione(), errors))
                addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo() + "'", errors);
        }
        
        // As above, true only when the shared error vector is still empty, including errors added
        // before this call.
        if (errors.size() == 0)
            return true;
        else
            return false;
	}
}
