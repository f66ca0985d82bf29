package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Singleton cache of SediInps.cfg, keyed by office code.
 */
public class ListaSediInps extends Lista {
    private static ListaSediInps instance = null;
    private Hashtable<String, StrEnte> lstElementi = null;

    public ListaSediInps(String fileName) throws IOException {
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

    private static synchronized ListaSediInps getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaSediInps("SediInps.cfg");
        return instance;
    }

    public static StrEnte getSede(String codSede) throws IOException {
        return getIstance().lstElementi.get(codSede.trim());
    }
}
