/*
 * Reads and writes F24EP files made of fixed 1900-character windows-1252 records: 1898 data
 * characters followed by CR LF. Reading checks the order A, then one or more groups of M followed
 * by V records, then Z. Each M record and the V records after it become a PagamentoF24EP, which is
 * added when the next M or the Z record arrives. salva writes the records back in the same order.
 * Progress counters and the cancel flag are static, so getPercentuale and setAnnulla act on
 * whichever read or write is running.
 */
package zallavo.BQJEP100.strutture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class FileF24EP {
	private String _fileName = "";
// Attributo Record A
	private String RecA = null;
// Attributo vettore contenente la collezione Pagamenti
	private Vector<PagamentoF24EP> vPagamenti = new Vector<PagamentoF24EP>();
// Attributo Record Z
	private String RecZ = null;
// Attributo Flag di origine (A=Agenzia)
	private char _flagOrigine = 0;

	/**
	 * These are static, so all instances share one cancel flag and one progress count; volatile,
	 * so another thread sees a change at once.
	 */
	private static volatile Boolean _annulla = new Boolean(false);
	/**
	 * Denominator for getPercentuale. It is the file length when reading from a path, and the
	 * computed output size when saving.
	 */
	private static volatile long fileLength = 0;
	/**
	 * Grows by 1900 per record handled. Because windows-1252 uses one byte per character, this
	 * matches byte counts.
	 */
	private static volatile long processedBytes = 0;
public FileF24EP(InputStream is) throws CtrlSysException {
	super();

	_annulla = new Boolean(false);
	apri(is);
}
public FileF24EP(String FileName) throws CtrlSysException {
	super();
	_annulla = new Boolean(false);
	_fileName = FileName;
	apri();
}
public FileF24EP() {
	super();
	_annulla = new Boolean(false);
}
/**
 * Checks existence, readability and non-empty size before opening, so each case gets its own
 * message instead of a generic I/O error.
 */
private void apri() throws CtrlSysException {

	resetPercentuale();
	_annulla = new Boolean(false);
	File myFile =  new File(_fileName);

	if( myFile == null) {
         throw new CtrlSysException("Nome File '" + _fileName + "' errato.");
    }

    if(!myFile.exists()) {
         throw new CtrlSysException("File '" + _fileName + "' inesistente.");
    }

    if(!myFile.canRead()) {
		 throw new CtrlSysException("File '" + _fileName + "' non leggibile.");
    }

    if(myFile.length() == 0) {
		 throw new CtrlSysException("File '" + _fileName + "' vuoto.");
	}
    
    fileLength = myFile.length();
    FileInputStream myFileIs = null;
	try {
		myFileIs = new FileInputStream(myFile);
	    apri(myFileIs);

	} catch (FileNotFoundException e) {
			throw new CtrlSysException("File '" + _fileName + "' non trovato.");
	}
	finally {
		try {
			if(myFileIs != null) {
				myFileIs.close();
			}
		} catch (IOException e) {
		}
	}

}
private void apri(InputStream myFileIs) throws CtrlSysException {

	_annulla = new Boolean(false);

	int nRec = 0;
	int cntRecA = 0;
	int cntRecM = 0;
	int cntRecV = 0;
	int cntRecZ = 0;

	PagamentoF24EP iF24 = null;
	InputStreamReader myIs = null;
	try {
	    myIs = new InputStreamReader(myFileIs,"windows-1252");
		char [] rec = new char[1900];
		int letti = 0;

        // Each record is read whole, however many reads the stream needs; end of stream ends the
        // loop, and a record cut short by it is reported below.
        while((letti = leggiRecord(myIs, rec)) == 1900) {
        	// Cancellation is checked once per record, so a setAnnulla(true) call from another
        	// thread stops reading at the next record boundary.
        	if(_annulla) {
        		throw new CtrlSysException("Operazione interrotta dall'utente.");
        	}
        	
        	processedBytes += 1900;
        	doEvents();
	    	nRec += 1;

			// Every full record must end with CR LF; the 1898 characters before them are the
			// stored content.
			if((rec[1898] != '\r')||(rec[1899] != '\n')) {
				throw new CtrlSysException("Lunghezza errata per il record n°" + nRec + ".");
			}
			// Nothing may follow the Z record.
			if(cntRecZ > 0) {
				throw new CtrlSysException("Errore di sequenza, record n°" + nRec + " dopo i dati di riepilogo. (RECORD Z)");
			}

	        switch(rec[0]) {
	        	case 'A':
				// Recuperato il record A
					if(cntRecA + cntRecM + cntRecV + cntRecZ > 0) {
						throw new CtrlSysException("Errore di sequenza nel posizionamento dei (Dati Anagrafici del Fornitore).");
					}
					setRecA(new String(rec,0,1898));
					cntRecA += 1;
					break;
	    		case 'M':
	    		// Recuperato il record M > (Sessione Contribuente) PAGAMENTO del contribuente
					if(cntRecA == 0) {
						throw new CtrlSysException("Dati anagrafici del fornitore, mancanti.");
					}
					// On a second or later M, the previous payment must have had at least one V
					// before it is stored; cntRecV is then reset for the new payment.
					if(cntRecM > 0) {
						if(cntRecV == 0) {
							throw new CtrlSysException("Errore riscontrato nel pagamento n°" + cntRecM + ", dettaglio importi mancante. (RECORD V assente).");
						}
						// Si deve legare la struttura Record M e i dettagli Record V al file
						addPagamento(iF24);
						cntRecV = 0;
					}

					cntRecM += 1;
					iF24 = new PagamentoF24EP();
					iF24.setRecM(new String(rec,0,1898));
					break;
				case 'V':
				// Recuperato il record V
					if(cntRecA == 0) {
						throw new CtrlSysException("Dati anagrafici del fornitore mancanti.");
	                }
					if(cntRecM == 0) {
						throw new CtrlSysException("Dati anagrafici del contribuente mancanti.");
						                    }
					if(iF24 != null) {
						iF24.addRecV(new String(rec,0,1898));
					}
					cntRecV += 1;
					break;
				case 'Z':
				// Recuperato il record Z
					if(cntRecA == 0) {
						throw new CtrlSysException("Dati anagrafici del fornitore mancanti.");
	                }
					if(cntRecM == 0) {
						throw new CtrlSysException("Nessun pagamento trovato all'interno del file.");
                    }
					// The payment started by the last M is only stored here, so a file without a Z
					// record never adds it.
					if(cntRecV == 0) {
						throw new CtrlSysException("Errore riscontrato nel pagamento n°" + cntRecM + ", dettaglio importi mancante. (RECORD V assente).");
					}
					// Si deve legare la struttura Record M e i dettagli Record V al file
					addPagamento(iF24);
					setRecZ(new String(rec,0,1898));
					cntRecZ += 1;
					break;
				default:
					// Un tipo record sconosciuto oltre il primo record di un file F24EP indica contenuto non congruente
					if(nRec != 1 && getRecA() != null && getRecA().substring(15, 20).equals("F24EP")) {
						throw new CtrlSysException("Contenuto del file non congruente. (TIPO RECORD sconosciuto)");
					}else {
						throw new CtrlSysException("Il file '" + _fileName + "' non è di tipo F24EP.");
					}
	    	}
		}

		// A shorter final chunk means the data stopped mid-record. For example, 3900 characters
		// give two records plus 100 characters, reported as record 3.
		if(letti > 0) {
			throw new CtrlSysException("Lunghezza errata per il record n°" + (nRec + 1) + ".");
		}
		if(cntRecZ == 0) { // Il file interno non è completo
			throw new CtrlSysException("File non completo, mancano i dati di riepilogo. (RECORD Z mancante)");
        }
	}
	catch(IOException e) {
		throw new CtrlSysException(e.toString());
    }
	finally {
		try {
			if(myIs != null) {
				myIs.close();
			}

		} catch (IOException e) {
		}
	}
}
/**
 * Legge un record: ripete la lettura finche' il record e' completo o lo stream e' finito.
 * @return il numero di caratteri letti, 1900 per un record completo
 */
private static int leggiRecord(InputStreamReader is, char[] rec) throws IOException {
	int letti = 0;
	int n = 0;
	// A single read may return fewer characters than asked, so reading repeats until the buffer is
	// full or end of stream returns -1.
	while((letti < rec.length) && ((n = is.read(rec, letti, rec.length - letti)) != -1)) {
		letti += n;
	}
	return letti;
}
public void salva(String fileName) throws CtrlSysException {

	resetPercentuale();
	if((fileName==null)||(fileName.length()==0)) {
		throw new CtrlSysException("Attenzione! Nome del file da creare, obbligatorio.");
	}

	File appo = new File(fileName);

	// An existing target is deleted first; if deletion fails, nothing is written.
	if(appo.exists()) {
		if(!appo.delete()) {
			throw new CtrlSysException("Il file '" + fileName + "' è in uso da un'altra applicazione, impossibile sovrascriverlo.");
		}
	}

	appo = null;
	// Expected size is 1900 × (A + each M and its V records + Z). For example, two payments with 3
	// and 1 V records give 1900 × 8 = 15200.
	fileLength += 1900;

	for (int p=1; p<= getNumeroPagamenti(); p++) {
		fileLength += 1900;
		fileLength += (1900 * getPagamento(p).getNumRecV());
	}
	
	fileLength += 1900;

	File myFileOut = null;
	FileOutputStream myFileOs = null;
	OutputStreamWriter myOs = null;

    try {
		myFileOut = new File(fileName);
        myFileOs = new FileOutputStream(myFileOut);
        myOs = new OutputStreamWriter(myFileOs,"windows-1252");

        // Record di intestazione
		myOs.write(getRecA() + '\r' + '\n');
		myOs.flush();
		
		processedBytes += 1900;
    	doEvents();

		// Linea dei pagamenti
		for (int p=1; p<= getNumeroPagamenti(); p++) {			
			// Payments past F24EPStruttura.MAX_RECORD_M and V records past
			// F24EPStruttura.MAX_RECORD_V_x_M are left out, and the rest of the file is still
			// written.
			if (p > F24EPStruttura.MAX_RECORD_M) {
				System.out.println("Superato il numero massimo di record M per file!");
				break;
			}

			PagamentoF24EP pagamento = getPagamento(p);

			// Riga Record M
			myOs.write(pagamento.getRecM() + '\r' + '\n');
            myOs.flush();
			
            processedBytes += 1900;
        	doEvents();

			// Linee dei Record V
			for (int m=1; m<= pagamento.getNumRecV(); m++) {
				if (m > F24EPStruttura.MAX_RECORD_V_x_M) {
					System.out.println("Superato il numero massimo di record V per pagamento!");
					break;
				}

				myOs.write(pagamento.getRecV(m) + '\r' + '\n');
				myOs.flush();
				
				processedBytes += 1900;
            	doEvents();
			}
		}

		// Riga di riassunto
		myOs.write(getRecZ() + '\r' + '\n');
		myOs.flush();
		
		processedBytes += 1900;
    	doEvents();

		// The stored name changes only after every record has been written.
		_fileName = fileName;

	}
	catch (IOException e) {

			String msg = e.getMessage() == null ? e.toString() : e.getMessage();
			throw new CtrlSysException(msg + ". Salvataggio interrotto!");

	}
	finally {
			try {
				if(myOs != null) {
					myOs.close();
				}
			} catch (IOException e) {
			}

			try {
				if(myFileOs != null) {
					myFileOs.close();
				}
			} catch (IOException e) {
			}
	}
}
public boolean isFileAgenzia() throws CtrlSysException {
	if(getFlagOrigine() == 'A' ) {
		return true;
	} else {
		return false;
	}
}
public String getRecA() {
	return RecA;
}
public PagamentoF24EP getPagamento(int progPagam) throws CtrlSysException {
	if(vPagamenti == null) {
		throw new CtrlSysException("File '" + _fileName + "' privo di pagamenti.");
	}

	if((progPagam < 1)||(progPagam > vPagamenti.size())) {
		throw new CtrlSysException("Pagamento n°" + progPagam + ", non presente nel file '" + _fileName + "'.");
    }

	return vPagamenti.elementAt(progPagam-1);
}
public int getNumeroPagamenti() {

	if(vPagamenti == null) {
		return 0;
	} else {
		return vPagamenti.size();
    }
}
public String getRecZ() {
	return RecZ;
}
public void setRecA(String recA) {
	RecA = recA;
}
public void addPagamento(PagamentoF24EP pagam) {

	if(vPagamenti == null) {
		vPagamenti = new Vector<>();
	}
	vPagamenti.addElement(pagam);
}
public void setRecZ(String recZ) {
	RecZ = recZ;
}
public char getFlagOrigine() throws CtrlSysException {

	// Zero means the flag has not been read yet. Once cached, it stays as it is even if setRecA
	// later replaces record A.
	if(_flagOrigine == 0) {
		if(getRecA() == null) {
			throw new CtrlSysException("File F24 non inizializzato.");
		}
		if(getRecA().length() < 440) {
			throw new CtrlSysException("Record A non completo.");
        }
		// Index 439 is the 440th character of record A, so the length check above rules out
		// shorter records.
		_flagOrigine = getRecA().charAt(439);
	}

	return _flagOrigine;

}
public String getFileName() {
	return _fileName;
}

public static void setAnnulla(Boolean newAnnulla) {
	_annulla = newAnnulla;
}

public static void resetPercentuale() {
	fileLength = 0;
	processedBytes = 0;
}

public static int getPercentuale() {
	if(fileLength == 0) {
		return 0;
	}
	
	if(processedBytes == 0) {
		return 0;
	}
	
	// For example, 3800 processed out of 15200 gives 25.
	return Math.round((float)processedBytes / (float)fileLength * 100) ;
}

/**
 * Pauses for 1 ms per record so that other threads, such as one polling getPercentuale, get a
 * chance to run.
 */
private static void doEvents() {
	try {
        Thread.sleep(1);
    } catch(InterruptedException e) {}

}

}
