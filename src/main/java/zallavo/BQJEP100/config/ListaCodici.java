package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrCfgRecord;

import java.io.IOException;
import java.util.Hashtable;
import java.util.function.Function;

/**
 * Base of the lists that only look a record up by its key: each line of the table is parsed
 * into a record and kept under the key that chiave gives.
 */
abstract class ListaCodici<T extends StrCfgRecord> extends Lista {
    private Hashtable<String, T> lstCodici = new Hashtable<String, T>();

    protected ListaCodici(String fileName, Function<String, T> parser, Function<T, String> chiave) throws IOException {
        super(fileName);
        try {
            String sbuffer = "";
            T elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = parser.apply(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstCodici.put(chiave.apply(elemento), elemento);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    protected T get(String codice) {
        return lstCodici.get(codice.trim());
    }
}
