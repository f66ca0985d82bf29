/*
 * Finds an excise causale by section and code; each record of TributiAcciseEP.cfg is stored under
 * the key "sezione;codice".
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoAccise;

import java.io.IOException;

/**
 * Singleton cache of TributiAcciseEP.cfg, keyed by section and code.
 */
public class ListaTributiAccise extends ListaCodici<StrTributoAccise> {
    private static ListaTributiAccise instance = null;

    public ListaTributiAccise(String fileName) throws IOException {
        super(fileName, StrTributoAccise::new, e -> e.getSezione() + ";" + e.getCodice());
    }

    public static synchronized StrTributoAccise getTributo(String sezione, String codice) throws IOException {
        if (instance == null)
            instance = new ListaTributiAccise("TributiAcciseEP.cfg");
        // Both parts are trimmed before joining, so (" P", "C01 ") looks up "P;C01"; the same code
        // under another section is a different key.
        return instance.get(sezione.trim() + ";" + codice.trim());
    }
}
