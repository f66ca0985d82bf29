package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoEntiLoc;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Singleton cache of TributiEntiLocaliEP.cfg, keyed by tributo code.
 */
public class ListaTributiEntiLocali extends Lista {
    private static ListaTributiEntiLocali instance = null;
    private Hashtable<String, StrTributoEntiLoc> lstElementi = null;

    public ListaTributiEntiLocali(String fileName) throws IOException {
        super(fileName);
        try {
            lstElementi = new Hashtable<String, StrTributoEntiLoc>();
            String sbuffer = "";
            StrTributoEntiLoc elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrTributoEntiLoc(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstElementi.put(elemento.getCodTributo(), elemento);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    private static synchronized ListaTributiEntiLocali getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaTributiEntiLocali("TributiEntiLocaliEP.cfg");
        return instance;
    }

    public static StrTributoEntiLoc getTributo(String codTributo) throws IOException {
        return getIstance().lstElementi.get(codTributo.trim());
    }
}
