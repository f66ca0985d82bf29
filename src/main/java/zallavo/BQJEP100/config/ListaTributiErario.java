package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Singleton cache of TributiErarioEP.cfg, keyed by tributo code.
 */
public class ListaTributiErario extends Lista {
    private static ListaTributiErario instance = null;
    private Hashtable<String, StrTributoErario> lstElementi = null;

    public ListaTributiErario(String fileName) throws IOException {
        super(fileName);
        try {
            lstElementi = new Hashtable<String, StrTributoErario>();
            String sbuffer = "";
            StrTributoErario elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrTributoErario(sbuffer);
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

    private static synchronized ListaTributiErario getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaTributiErario("TributiErarioEP.cfg");
        return instance;
    }

    public static StrTributoErario getTributo(String codTributo) throws IOException {
        return getIstance().lstElementi.get(codTributo.trim());
    }
}
