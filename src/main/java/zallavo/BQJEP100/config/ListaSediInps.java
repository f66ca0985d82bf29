/*
 * Maps an office code to its StrEnte record; SediInps.cfg is parsed once and kept for the life of
 * the class.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Singleton cache of SediInps.cfg, keyed by office code.
 */
public class ListaSediInps extends ListaCodici<StrEnte> {
    private static ListaSediInps instance = null;

    public ListaSediInps(String fileName) throws IOException {
        super(fileName, StrEnte::new, StrEnte::getCodice);
    }

    public static synchronized StrEnte getSede(String codSede) throws IOException {
        if (instance == null)
            instance = new ListaSediInps("SediInps.cfg");
        // A missing code returns null rather than throwing.
        return instance.get(codSede);
    }
}
