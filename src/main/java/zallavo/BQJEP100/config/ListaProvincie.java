package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Cache of the two province tables, each keyed by sigla: ProvincieRiscossione.cfg for the
 * riscossione sections and ProvincieEntiLocali.cfg for the Enti Locali section. Each is read on
 * first use.
 */
public class ListaProvincie extends Lista {
    private static ListaProvincie instanceRisco = null;
    private static ListaProvincie instanceEntiLoc = null;
    private Hashtable<String, StrEnte> lstProvincie = null;

    public ListaProvincie(String fileName) throws IOException {
        super(fileName);
        try {
            lstProvincie = new Hashtable<String, StrEnte>();
            String sbuffer = "";
            StrEnte elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrEnte(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstProvincie.put(elemento.getCodice(), elemento);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    public static synchronized StrEnte getProvRisco(String sigla) throws IOException {
        if (instanceRisco == null)
            instanceRisco = new ListaProvincie("ProvincieRiscossione.cfg");
        return instanceRisco.lstProvincie.get(sigla.trim());
    }

    public static synchronized StrEnte getProvEntiLoc(String sigla) throws IOException {
        if (instanceEntiLoc == null)
            instanceEntiLoc = new ListaProvincie("ProvincieEntiLocali.cfg");
        return instanceEntiLoc.lstProvincie.get(sigla.trim());
    }
}
