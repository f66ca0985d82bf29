package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Singleton cache of Regioni.cfg, keyed by region code.
 */
public class ListaRegioni extends Lista {
    private static ListaRegioni instance = null;
    private Hashtable<String, StrEnte> lstElementi = null;

    public ListaRegioni(String fileName) throws IOException {
        super(fileName);
        try {
            lstElementi = new Hashtable<String, StrEnte>();
            String sbuffer = "";
            StrEnte elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrEnte(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstElementi.put(elemento.getCodice(), elemento);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    private static synchronized ListaRegioni getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaRegioni("Regioni.cfg");
        return instance;
    }

    public static StrEnte getRegione(String codRegione) throws IOException {
        return getIstance().lstElementi.get(codRegione.trim());
    }
}
