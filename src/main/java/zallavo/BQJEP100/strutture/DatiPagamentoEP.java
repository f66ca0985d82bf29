/*
 * Holds the data of one payment: an AnagPNF record, a list of RigaF24EPVD rows, a payment date,
 * the CONTO_ bank fields, cfCoobbligato and an identifier. The final balance is the sum of row
 * debits minus credits. addRiga updates it, and replaceAllRow and reCalc rebuild it. Each setter
 * raises a dirty flag when the value changes, and isModificato also reports changes made in the
 * AnagPNF record.
 */
package zallavo.BQJEP100.strutture;

import java.util.Date;
import java.util.Vector;

public class DatiPagamentoEP {

	private boolean modificato = false;

	private AnagPNF _contribuente = new AnagPNF();
	/**
	 * getRigheF24EP returns this live vector, so editing it directly leaves _saldoFinale unchanged
	 * until reCalc runs.
	 */
	private Vector<RigaF24EPVD> _righeF24EP = new Vector<>();

	private Date _dataVersamento = new Date();
	/**
	 * Debits add to this balance and credits subtract from it, so a negative value means credits
	 * exceed debits.
	 */
	private long _saldoFinale = 0;

	private String _CONTO_PAESE = "";
	private String _CONTO_CC = "";
	private String _CONTO_CIN = "";
	private String _CONTO_ABI = "";
	private String _CONTO_CAB = "";
	private String _CONTO_NUMERO = "";
	private String cfCoobbligato = "";
	private String codiceIdentificativo =  "";

	public DatiPagamentoEP() {
		super();
	}
	/**
	 * @return AnagPNF
	 */
	public AnagPNF getAnagraficaContribuente() {
		return _contribuente;
	}

	public String getCfCoobbligato() {
		return cfCoobbligato;
	}

	public void setCfCoobbligato(String cfCoobbl) {

		if(!cfCoobbligato.equals(cfCoobbl)) {
			setModificato(true);
		}

		cfCoobbligato = cfCoobbl;
	}

	public String getCodiceIdentificativo() {
		return codiceIdentificativo;
	}

	public void setCodiceIdentificativo(String codiceIdentif) {
		if(!codiceIdentificativo.equals(codiceIdentif)) {
			setModificato(true);
		}
		this.codiceIdentificativo = codiceIdentif;
	}

	/**
	 * @return Vector
	 */
	public Vector<RigaF24EPVD> getRigheF24EP() {
		return _righeF24EP;
	}

	public Date getDataVersamento() {
		return _dataVersamento;
	}

	public long getSaldoFinale() {
		return _saldoFinale;
	}


	public String getCONTO_PAESE() {
		return _CONTO_PAESE;
	}


	public String getCONTO_CC() {
		return _CONTO_CC;
	}


	public String getCONTO_CIN() {
		return _CONTO_CIN;
	}


	public String getCONTO_ABI() {
		return _CONTO_ABI;
	}


	public String getCONTO_CAB() {
		return _CONTO_CAB;
	}


	public String getCONTO_NUMERO() {
		return _CONTO_NUMERO;
	}


	public void setDataVersamento(Date dt) {

		// Compares object identity, so a different Date with the same time still counts as a
		// change.
		if(_dataVersamento!=dt) {
			setModificato(true);
		}

		_dataVersamento = dt;
	}


	public void setCONTO_PAESE(String paese) {
		if(!_CONTO_PAESE.equals(paese)) {
			setModificato(true);
		}

		_CONTO_PAESE = paese;
	}


	public void setCONTO_CC(String cc) {
		if(!_CONTO_CC.equals(cc)) {
			setModificato(true);
		}

		_CONTO_CC = cc;
	}


	public void setCONTO_CIN(String cin) {
		if(!_CONTO_CIN.equals(cin)) {
			setModificato(true);
		}

		_CONTO_CIN = cin;
	}


	public void setCONTO_ABI(String abi) {
		if(!_CONTO_ABI.equals(abi)) {
			setModificato(true);
		}

		_CONTO_ABI = abi;
	}


	public void setCONTO_CAB(String cab) {
		if(!_CONTO_CAB.equals(cab)) {
			setModificato(true);
		}

		_CONTO_CAB = cab;
	}


	public void setCONTO_NUMERO(String numero) {
		if(!_CONTO_NUMERO.equals(numero)) {
			setModificato(true);
		}

		_CONTO_NUMERO = numero;
	}


	/**
	 * A null row is ignored and leaves both the balance and the dirty flag as they were.
	 */
	public void addRiga(RigaF24EPVD row) {

		if(row==null){
			return;
		}

		// Amounts must be decimal integer strings for Long.parseLong; for example, debit "1500"
		// and credit "200" raise the balance by 1300.
		_saldoFinale += Long.parseLong(row.getDebito());
		_saldoFinale -= Long.parseLong(row.getCredito());

		_righeF24EP.addElement(row);

		setModificato(true);
	}

	public void replaceAllRow(Vector<RigaF24EPVD> righeF24EP) {

		// The list and the balance are cleared first, then rebuilt through addRiga from a copy, so
		// the vector of getRigheF24EP may be passed back; null entries are skipped.
		righeF24EP = new Vector<RigaF24EPVD>(righeF24EP);
		_righeF24EP.removeAllElements();
		_saldoFinale = 0;

		for (int r=0; r<righeF24EP.size();r++) {
			addRiga(righeF24EP.elementAt(r));
		}

		setModificato(true);
	}

	public void reCalc() {

		long oldSaldo = _saldoFinale;
		_saldoFinale = 0;

		// Rows past F24EPStruttura.MAX_ROWS_x_M are cut off before summing, so the balance covers
		// only the rows that are kept.
		if(_righeF24EP.size()>F24EPStruttura.MAX_ROWS_x_M) {
			_righeF24EP.setSize(F24EPStruttura.MAX_ROWS_x_M);
			setModificato(true);
		}

		for(int r=0; r<_righeF24EP.size();r++) {
			_saldoFinale += Long.parseLong(_righeF24EP.elementAt(r).getDebito());
			_saldoFinale -= Long.parseLong(_righeF24EP.elementAt(r).getCredito());
		}

		// The flag is raised only if the recomputed sum differs or rows were cut, so a call on
		// consistent data leaves the flag alone.
		if(oldSaldo!=_saldoFinale) {
			setModificato(true);
		}
	}

	/**
	 * True when this object or its AnagPNF record has changed since the last setModificato(false).
	 */
	public boolean isModificato() {
		if(modificato) {
			return true;
		}

		if(getAnagraficaContribuente().isModificato()) {
			return true;
		}

		return false;
	}

	/**
	 * Clearing also clears the AnagPNF flag. Setting true touches only this flag, which
	 * isModificato already combines with the other.
	 */
	public void setModificato(boolean modificato) {
		this.modificato = modificato;
		if(!modificato) {
			getAnagraficaContribuente().setModificato(false);
		}
	}

}
