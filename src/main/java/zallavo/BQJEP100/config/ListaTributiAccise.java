package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoAccise;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Singleton cache of TributiAcciseEP.cfg, keyed by section and code.
 */
public class ListaTributiAccise extends Lista {
    private static ListaTributiAccise instance = null;
    private Hashtable<String, StrTributoAccise> lstElementi = null;

    public ListaTributiAccise(String fileName) throws IOException {
        super(fileName);
        try {
            lstElementi = new Hashtable<String, StrTributoAccise>();
            String sbuffer = "";
            StrTributoAccise elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrTributoAccise(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstElementi.put(elemento.getSezione() + ";" + elemento.getCodice(), elemento);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    private static synchronized ListaTributiAccise getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaTributiAccise("TributiAcciseEP.cfg");
        return instance;
    }

    public static StrTributoAccise getTributo(String sezione, String codice) throws IOException {
        return getIstance().lstElementi.get(sezione.trim() + ";" + codice.trim());
    }
}
