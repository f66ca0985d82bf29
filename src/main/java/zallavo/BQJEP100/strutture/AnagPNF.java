package zallavo.BQJEP100.strutture;

/**
 * Taxpayer identity. Each setter raises the modified flag only when the normalised value differs,
 * so setting the same value again leaves the flag unchanged.
 */
public class AnagPNF {

	private boolean modificato = false;

	/**
	 * Attributo Codice Fiscale.
	 */
	private String codiceFiscale = "";

	/**
	 * Attributo Denominazione.
	 */
	private String denominazione = "";

	/**
	 * Attributo EMail.
	 */
	private String eMail = "";

	public AnagPNF() {
		super();
	}
	/**
	 * Metodo getTipoSoggetto.
	 * @return String
	 */
	public String getTipoSoggetto() {
		return "14";
	}
	/**
	 * Metodo getCodiceFiscale.
	 * @return String
	 */
	public String getCodiceFiscale() {
		return codiceFiscale.trim();
	}
	/**
	 * Metodo setCodiceFiscale.
	 * @param newCodiceFiscale
	 */
	public void setCodiceFiscale(String newCodiceFiscale) {

		// Null is stored as "", so the getters never return null and later equals calls have a
		// non-null receiver.
		String newCF = (newCodiceFiscale == null) ? "" : newCodiceFiscale.trim();

		if(!codiceFiscale.equals(newCF)) {
			setModificato(true);
		}

		codiceFiscale = newCF;
	}

	/**
	 * Metodo getDenominazione.
	 * @return String
	 */
	public String getDenominazione() {
		return denominazione.trim();
	}

	/**
	 * Metodo setDenominazione.
	 * @param newDenominazione
	 */
	public void setDenominazione(String newDenominazione) {
		// Semicolons are turned into commas before the comparison, so the stored name never
		// contains ';'.
		String newDenom = (newDenominazione == null) ? "" : newDenominazione.replaceAll(";",",").trim();

		if(!denominazione.equals(newDenom)) {
			setModificato(true);
		}

		denominazione = newDenom;
	}

	/**
	 * Metodo getEMail.
	 * @return String
	 */
	public String getEMail() {
		return eMail.trim();
	}

	/**
	 * Metodo setEMail.
	 * @param newEMail
	 */
	public void setEMail(String newEMail) {

		String mail = (newEMail == null) ? "" : newEMail.replaceAll(";", ",").trim();

		if(!eMail.equals(mail)) {
			setModificato(true);
		}

		eMail = mail;
	}
	/**
	 * @return Returns the modificato.
	 */
	public boolean isModificato() {
		return modificato;
	}
	/**
	 * @param modificato The modificato to set.
	 */
	public void setModificato(boolean modificato) {
		this.modificato = modificato;
	}

}
