/*
 * Holds one payment as raw strings: the M record and its ordered V records, each addressed from 1.
 * V records are classified by the character at index 89. The balance is read from a fixed field of
 * the M record and cached.
 */
package zallavo.BQJEP100.strutture;

import java.util.Vector;

public class PagamentoF24EP {
	// Attributo Record M
	private String fieldRecM = null;
	// Vettore collezione record V
	private Vector<String> fieldAllRecV = new Vector<String>();
	// Attributo Importo Saldo Finale
	private String SaldoFinale = "";

public PagamentoF24EP() {
	super();
}
/**
 * @return int
 */
public int getNumRecV() {
	return fieldAllRecV.size();
}
public String getRecM() {
	return fieldRecM;
}
/**
 * Returns null outside 1..getNumRecV(), and the isRecord methods call length() on the result, so
 * they need a valid index.
 */
public String getRecV(int progRecV) {

	if((progRecV < 1)||(progRecV > fieldAllRecV.size())) {
		return null;  // Non annullo il flusso dell'applicazione.
	}

	return fieldAllRecV.elementAt(progRecV-1);
}
public void setRecM(String recM) {
	fieldRecM  = recM;
}
/**
 * An out-of-range index appends. For example, setRecV(5, s) with two records stored makes s the
 * third.
 */
public void setRecV(int progRecV,String recV) {
	if((progRecV < 1)||(progRecV > fieldAllRecV.size())) {
		addRecV(recV);  // In questo caso inserisce il parametro in coda al vettore.
	} else {
		fieldAllRecV.setElementAt(recV,progRecV-1);
	}
}
public void addRecV(String RecV) {
	fieldAllRecV.addElement(RecV);
}
/**
 * Checks run in the order 6, 7, C, D. "X" covers any other character and records shorter than 90.
 */
public String getTipoRecordV(int progRecV) {

	if(isRecord6(progRecV)) {
		return "V6";
	}

	if(isRecord7(progRecV)) {
		return "V7";
	}

	if(isRecordC(progRecV)) {
		return "VC";
	}

	if(isRecordD(progRecV)) {
		return "VD";
	}

	return "X";
}
public boolean isRecord6(int progRecV) {

	String record = getRecV(progRecV);

	if(record.length() < 90) {
		return false;
	}

	if(record.charAt(89) == '6') {
		return true;
	} else {
		return false;
	}
}
public boolean isRecord7(int progRecV) {
	String record = getRecV(progRecV);
	if (record.length() < 90) {
		return false;
	}

	if(record.charAt(89) == '7') {
		return true;
	} else {
		return false;
	}
}
public boolean isRecordC(int progRecV) {
	String record = getRecV(progRecV);


	if (record.length() < 90) {
		return false;
	}

	if(record.charAt(89) == 'C') {
		return true;
	} else {
		return false;
	}
}
public boolean isRecordD(int progRecV) {
	String record = getRecV(progRecV);


	if (record.length() < 90) {
		return false;
	}


	if(record.charAt(89) == 'D') {
		return true;
	} else {
		return false;
	}
}
public String getSaldoDisplay() throws CtrlSysException {
	if (SaldoFinale.length() == 0) {
		if(fieldRecM == null) {
			throw new CtrlSysException("Pagamento().getSaldoDisplay(): Record M non inizializzato.");
		}

		if(fieldRecM.length() < 1888) {
			throw new CtrlSysException("Pagamento().getSaldoDisplay(): Record M formalmente errato.");
		}

		// Characters 1872–1886 (15 of them) hold the balance, trimmed. An empty result leaves the
		// cache empty, so the field is read again on the next call.
		SaldoFinale = (fieldRecM.substring(1872, 1887)).trim();
	}

	return SaldoFinale;
}
}
