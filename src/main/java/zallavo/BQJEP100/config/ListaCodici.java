package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Base of the lists that only look a code up in a table of "codice;descrizione" records (regions,
 * provinces, INPS, INAIL and Trentino offices).
 */
abstract class ListaCodici extends Lista {
    private Hashtable<String, StrEnte> lstCodici = new Hashtable<String, StrEnte>();

    protected ListaCodici(String fileName) throws IOException {
        super(fileName);
        try {
            String sbuffer = "";
            StrEnte elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrEnte(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstCodici.put(elemento.getCodice(), elemento);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    protected StrEnte get(String codice) {
        return lstCodici.get(codice.trim());
    }
}
