package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Cache of the two province tables, each keyed by sigla: ProvincieRiscossione.cfg for the
 * riscossione sections and ProvincieEntiLocali.cfg for the Enti Locali section. Each is read on
 * first use.
 */
public class ListaProvincie extends ListaCodici<StrEnte> {
    private static ListaProvincie instanceRisco = null;
    private static ListaProvincie instanceEntiLoc = null;

    public ListaProvincie(String fileName) throws IOException {
        super(fileName, StrEnte::new, StrEnte::getCodice);
    }

    public static synchronized StrEnte getProvRisco(String sigla) throws IOException {
        if (instanceRisco == null)
            instanceRisco = new ListaProvincie("ProvincieRiscossione.cfg");
        return instanceRisco.get(sigla);
    }

    public static synchronized StrEnte getProvEntiLoc(String sigla) throws IOException {
        if (instanceEntiLoc == null)
            instanceEntiLoc = new ListaProvincie("ProvincieEntiLocali.cfg");
        return instanceEntiLoc.get(sigla);
    }
}
