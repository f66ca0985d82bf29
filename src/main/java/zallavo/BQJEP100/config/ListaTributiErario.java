/*
 * Looks up an Erario tributo by code in TributiErarioEP.cfg, which is read once, on the first
 * getTributo call.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;

/**
 * Singleton cache of TributiErarioEP.cfg, keyed by tributo code.
 */
public class ListaTributiErario extends ListaCodici<StrTributoErario> {
    private static ListaTributiErario instance = null;

    public ListaTributiErario(String fileName) throws IOException {
        super(fileName, StrTributoErario::new, StrTributoErario::getCodTributo);
    }

    public static synchronized StrTributoErario getTributo(String codTributo) throws IOException {
        if (instance == null)
            instance = new ListaTributiErario("TributiErarioEP.cfg");
        // Returns null for an unknown code; "741E " matches "741E" because the key is trimmed
        // first.
        return instance.get(codTributo);
    }
}
