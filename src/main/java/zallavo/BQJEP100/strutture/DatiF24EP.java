package zallavo.BQJEP100.strutture;

import java.util.Vector;

/**
 * Dati di un file F24 EP: il fornitore e i pagamenti, numerati da 1.
 */
public class DatiF24EP {

	private boolean temporaneo = false;
	private boolean modificato = false;

	private AnagPNF _fornitore = new AnagPNF();
	private Vector<DatiPagamentoEP> _pagamenti = new Vector<DatiPagamentoEP>();

	public boolean isTemporaneo() {
		return temporaneo;
	}

	public void setTemporaneo(boolean temporaneo) {
		this.temporaneo = temporaneo;
	}

	public AnagPNF getAnagraficaFornitore() {
		return _fornitore;
	}

	public int getNumPagamenti() {
		return _pagamenti.size();
	}

	public DatiPagamentoEP getPagamento(int progPagam) {
		return _pagamenti.elementAt(progPagam - 1);
	}

	public void addPagamento(DatiPagamentoEP pagamento) {
		_pagamenti.addElement(pagamento);
		setModificato(true);
	}

	/**
	 * Come in DatiPagamentoEP, azzerare il flag azzera anche quelli del fornitore e dei pagamenti.
	 */
	public void setModificato(boolean modificato) {
		this.modificato = modificato;
		if (!modificato) {
			_fornitore.setModificato(false);
			for (int p = 0; p < _pagamenti.size(); p++)
				_pagamenti.elementAt(p).setModificato(false);
		}
	}
}
