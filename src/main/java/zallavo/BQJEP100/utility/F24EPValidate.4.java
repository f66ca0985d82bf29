package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import java.util.Vector;

public class F24EPValidate {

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

		String numRiga = "00" + nR;
		numRiga = numRiga.substring(numRiga.length() - 2);
		// A null tipo riga throws NullPointerException here. Any value not matched below,
		// including an empty string or more than one space, throws CtrlSysException.
		String sezione = riga.getTipoRiga();
		// Each tipo riga goes to its own section check with "VC" as record type. Those checks add
		// their findings to the local list, not straight to vErrors.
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
			// A blank tipo riga is accepted only when every data field is empty after trimming.
			// Each hint is added right after its own check, before the next check can add to
			// errors. A null field throws NullPointerException.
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
			// Throws before anything is merged, so vErrors gets nothing from this row.
			throw new CtrlSysException("Sezione '" + sezione + "' non gestita!");
		}

		// Only types 'E' and 'S' fail the row. Any other type is still passed on to vErrors but
		// leaves the result true.
		boolean rc = true;
		StrErroreF24 errore = null;
		for (int i = 0; i < errors.size(); i++)
		{
			errore = errors.elementAt(i);
			if (errore.getTipo() == 'E' ||
					errore.getTipo() == 'S')
				rc = false;
			// Every error found is appended, in the order found, whether or not it fails the row.
			// The caller's vector is only ever appended to.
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

		String numRiga = "00" + nR;
		numRiga = numRiga.substring(numRiga.length() - 2);
		// Same dispatch as isRigaVCOK, but with "VD" as record type.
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

			// Unlike the VC row, the VD row also has a Credito field, which must be empty too when
			// tipo riga is blank.
			if (!verificaNonValorizzato("VD", "E_R01_C8", riga.getCredito().trim(), errors))
				addSuggerimentiOnLastError(
						"in assenza di 'Tipo Riga'", 
						errors);
		}
		else
		{
			throw new CtrlSysException("Sezione '" + sezione + "' non gestita!");
		}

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

}
