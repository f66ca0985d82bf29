/*
 * Maps an office code to its StrEnte record from SediInail.cfg, which is read into a table on the
 * first getSede call.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Singleton cache of SediInail.cfg, keyed by office code.
 */
public class ListaSediInail extends ListaCodici<StrEnte> {
    private static ListaSediInail instance = null;

    public ListaSediInail(String fileName) throws IOException {
        super(fileName, StrEnte::new, StrEnte::getCodice);
    }

    /**
     * synchronized stops two threads from each building a table on first use.
     */
    public static synchronized StrEnte getSede(String codSede) throws IOException {
        if (instance == null)
            instance = new ListaSediInail("SediInail.cfg");
        return instance.get(codSede);
    }
}
