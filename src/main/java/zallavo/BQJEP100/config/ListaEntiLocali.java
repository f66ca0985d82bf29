/*
 * Loads the local enti list from Enti.cfg on first use and keeps it in one shared instance. The
 * instance holds a hashtable of StrEnte by code and a vector of Items labelled "code -
 * description" in file order. Each file line must pass StrEnte's format check, or the whole load
 * fails with an IOException. The static getters all go through getIstance, and refresh drops the
 * instance so the next access rereads the file.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaEntiLocali extends Lista {
    private static ListaEntiLocali instance = null;
    private Hashtable<String, StrEnte> lstEnti = null;
    private Vector<Item> vEnti = null;

    public ListaEntiLocali(String fileName) throws IOException {
        super(fileName);
        try {
            lstEnti = new Hashtable<String, StrEnte>();
            vEnti = new Vector<Item>();

            String sbuffer = "";
            Item x = null;
            StrEnte elemento = null;

            while ((sbuffer = getLine()) != null) {
                elemento = new StrEnte(sbuffer);
                // The first line that fails the check stops the load; releaseAll still runs in the
                // finally block.
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                // A repeated code replaces the earlier hashtable entry, while the vector keeps an
                // Item for each line.
                lstEnti.put(elemento.getCodice(), elemento);
                x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
                vEnti.addElement(x);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    /**
     * Lazily builds the shared instance under the class lock; if the constructor throws, instance
     * stays null and the next call retries.
     */
    private static synchronized ListaEntiLocali getIstance() throws IOException {
        if (instance != null)
            return instance;

        instance = new ListaEntiLocali("Enti.cfg");
        return instance;
    }

    /**
     * Returns the index of the first combo item whose StrEnte code equals ente exactly, with no
     * trimming. The scan stops with -1 at the first item whose hidden object is not a StrEnte,
     * even if a later item would match. A null ente never matches, since equals(null) is false.
     */
    public static int findIndex(ComboBoxDoc cmb, String ente) {
        if (cmb == null) {
            return -1;
        }
        else {
            Vector<?> v = cmb.getElencoCombo();
            if (v != null) {
                int i = v.size();
                Item x = null;
                String cod = "";
                for (int j = 0; j < i; j++) {
                    x = (Item) v.elementAt(j);
                    Object obj = x.getItemHide();
                    if (obj instanceof StrEnte) {
                        cod = ((StrEnte) obj).getCodice();
                        if (cod.equals(ente)) {
                            return j;
                        }
                    }
                    else {
                        System.out.println("ListaEntiLocali.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
                        return -1;
                    }
                }
                return -1;
            }
            else {
                System.out.println("ListaEntiLocali.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
                return -1;
            }
        }
    }
    
    /**
     * Linear scan for the first Item whose code equals codice exactly, without trimming; codice
     * must be non-null. Returns null when none matches.
     */
    public static Item getItem(String codice) throws IOException {
        Vector<Item> v = getVEnti();
        for (int r = 0; r < v.size(); r++) {
            Item elem = v.elementAt(r);
            StrEnte ente = (StrEnte) elem.getItemHide();
            if (codice.equals(ente.getCodice())) {
                return elem;
            }
        }
        return null;
    }
    
    /**
     * Hashtable lookup with the argument trimmed; null when the code is absent.
     */
    public static StrEnte getEnte(String codEnte) throws IOException {
        Hashtable<String, StrEnte> h = getLstEnti();
        if (h != null)
            return h.get(codEnte.trim());
        else
            return null;
    }

    private static Hashtable<String, StrEnte> getLstEnti() throws IOException {
        return getIstance().lstEnti;
    }

    public static Vector<Item> getVEnti() throws IOException {
        return getIstance().vEnti;
    }

    /**
     * On a loading error the stack trace is printed and a fallback is returned: an empty name,
     * "000000" as the version or the epoch Date(0).
     */
    public static String getFileName() {
        try {
            return getIstance().getFN();
        }
        catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersione() {
        try {
            return getIstance().getVersion();
        }
        catch (IOException e) {
            e.printStackTrace();
            return "000000";
        }
    }

    public static Date getVersioneData() {
        try {
            return getIstance().getVersionDate();
        }
        catch (IOException e) {
            e.printStackTrace();
            return new Date(0L);
        }
    }

    /**
     * Clears the cached instance; the next static call reloads the file.
     */
    public static void refresh() {
        instance = null;
    }

}
