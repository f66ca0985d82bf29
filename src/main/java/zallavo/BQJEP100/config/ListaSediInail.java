package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Singleton cache of SediInail.cfg, keyed by office code.
 */
public class ListaSediInail extends Lista {
    private static ListaSediInail instance = null;
    private Hashtable<String, StrEnte> lstElementi = null;

    public ListaSediInail(String fileName) throws IOException {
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

    private static synchronized ListaSediInail getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaSediInail("SediInail.cfg");
        return instance;
    }

    public static StrEnte getSede(String codSede) throws IOException {
        return getIstance().lstElementi.get(codSede.trim());
    }
}
