/*
 * Maps a region code to its StrEnte record; Regioni.cfg is read once, on the first getRegione
 * call.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Singleton cache of Regioni.cfg, keyed by region code.
 */
public class ListaRegioni extends ListaCodici<StrEnte> {
    private static ListaRegioni instance = null;

    public ListaRegioni(String fileName) throws IOException {
        super(fileName, StrEnte::new, StrEnte::getCodice);
    }

    public static synchronized StrEnte getRegione(String codRegione) throws IOException {
        // A failed load leaves instance null, so the next call tries again.
        if (instance == null)
            instance = new ListaRegioni("Regioni.cfg");
        return instance.get(codRegione);
    }
}
