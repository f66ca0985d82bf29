/*
 * Loads coobbligato codes from ListaCoobbligatoEP.cfg into a lazily created, shared instance that
 * offers a hashtable by code and a vector of display Items for combo boxes. The vector starts with
 * a placeholder Item with an empty label, followed by one Item per file line in file order. The
 * placeholder is not in the hashtable. getIstance loads the file on first use, and refresh
 * discards the instance so the next call reloads it.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrCodice;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaCoobbligatoEP extends Lista {
    private static ListaCoobbligatoEP instance = null;
    private Hashtable<String, StrCodice> lstCodici = null;

    private Vector<Item> vCodici = null;

    public ListaCoobbligatoEP(String fileName) throws IOException {

        super(fileName);
        try {

            lstCodici = new Hashtable<String, StrCodice>();
            vCodici = new Vector<Item>();
            String sbuffer = "";

            Item x = null;
            StrCodice elemento = null;

            // Prima riga manuale
            elemento = new StrCodice("  ;");
            x = new Item("", elemento);
            vCodici.addElement(x);

            while ((sbuffer = getLine()) != null) {
                elemento = new StrCodice(sbuffer);
                // The first malformed line aborts the load with an IOException; the finally block
                // still runs releaseAll.
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                // A repeated code replaces the earlier entry in the hashtable, but both stay in
                // the vector.
                lstCodici.put(elemento.getCodice(), elemento);

                String descrizione = "";
                // A code that is blank after trimming gets an empty label; otherwise the label is
                // the code, " - ", then the description.
                if (elemento.getCodice().trim().length() > 0)
                    descrizione = elemento.getCodice() + " - " + elemento.getDescrizione();

                x = new Item(descrizione, elemento);
                vCodici.addElement(x);
            }
        }
        finally {
            super.releaseAll();
        }
    }

    /**
     * Lazily builds the shared instance under the class lock; after a failed load instance stays
     * null and the next call retries.
     */
    private static synchronized ListaCoobbligatoEP getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaCoobbligatoEP("ListaCoobbligatoEP.cfg");
        return instance;
    }

    /**
     * Returns the index of the first combo item whose StrCodice code equals codice after both are
     * trimmed. Returns -1 when cmb or its item list is null or nothing matches. codice must be
     * non-null.
     */
    public static int findIndex(ComboBoxDoc cmb, String codice) {
        if (cmb == null) {
            return -1;
        }

        Vector<Item> v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            for (int j = 0; j < i; j++) {
                x = v.elementAt(j);
                cod = ((StrCodice) x.getItemHide()).getCodice();
                if (cod.trim().equals(codice.trim())) {
                    return j;
                }
            }
            return -1;
        }
        else {
            System.out.println("ListaCoobbligato.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
            return -1;
        }
    }

    private static Hashtable<String, StrCodice> getLstCodici() throws IOException {
        return getIstance().lstCodici;
    }

    /**
     * Exact hashtable lookup; unlike findIndex, the argument is not trimmed.
     */
    public static StrCodice getCodice(String codice) throws IOException {
        Hashtable<String, StrCodice> h = getLstCodici();
        if (h != null)
            return h.get(codice);
        else
            return null;
    }

    public static Vector<Item> getVCodici() throws IOException {
        return getIstance().vCodici;
    }

    /**
     * On a loading error these three getters return their fallback value without printing
     * anything.
     */
    public static String getFileName() {
        try {
            return getIstance().getFN();
        }
        catch (IOException e) {
            return "";
        }
    }

    public static String getVersione() {
        try {
            return getIstance().getVersion();
        }
        catch (IOException e) {
            return "000000";
        }
    }

    public static Date getVersioneData() {
        try {
            return getIstance().getVersionDate();
        }
        catch (IOException e) {
            return new Date(0L);
        }
    }

    public static void refresh() {
        instance = null;
    }

    /**
     * Linear scan in vector order, starting with the placeholder; returns the first Item with an
     * exactly equal code, or null.
     */
    public static Item getItem(String codice) throws IOException {
        Vector<Item> v = getVCodici();
        for (int r = 0; r < v.size(); r++) {
            Item elem = v.elementAt(r);
            StrCodice sez = (StrCodice) elem.getItemHide();
            if (codice.equals(sez.getCodice())) {
                return elem;
            }
        }
        return null;
    }
}
