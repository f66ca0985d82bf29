/*
 * Maps an office code to its StrEnte record; SediCovip.cfg is read once, on the first getSede
 * call.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Singleton cache of SediCovip.cfg, keyed by office code.
 */
public class ListaSediCovip extends ListaCodici<StrEnte> {
    private static ListaSediCovip instance = null;

    public ListaSediCovip(String fileName) throws IOException {
        super(fileName, StrEnte::new, StrEnte::getCodice);
    }

    public static synchronized StrEnte getSede(String codSede) throws IOException {
        if (instance == null)
            instance = new ListaSediCovip("SediCovip.cfg");
        // The code is trimmed by ListaCodici.get; an unknown code gives null.
        return instance.get(codSede);
    }
}
