/*
 * Looks up a local-authority tributo by its code in TributiEntiLocaliEP.cfg, which is loaded once,
 * on the first getTributo call.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoEntiLoc;

import java.io.IOException;

/**
 * Singleton cache of TributiEntiLocaliEP.cfg, keyed by tributo code.
 */
public class ListaTributiEntiLocali extends ListaCodici<StrTributoEntiLoc> {
    private static ListaTributiEntiLocali instance = null;

    public ListaTributiEntiLocali(String fileName) throws IOException {
        super(fileName, StrTributoEntiLoc::new, StrTributoEntiLoc::getCodTributo);
    }

    public static synchronized StrTributoEntiLoc getTributo(String codTributo) throws IOException {
        if (instance == null)
            instance = new ListaTributiEntiLocali("TributiEntiLocaliEP.cfg");
        // A code with surrounding blanks still matches because ListaCodici.get trims it; if two
        // lines share a code, the later line is kept.
        return instance.get(codTributo);
    }
}
