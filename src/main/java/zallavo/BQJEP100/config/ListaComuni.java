/*
 * Loads a list of comuni from ListaComuni.cfg once, on first use, and serves it through static
 * methods. The constructor turns each line into a StrComune and files it in several indexes at
 * once. These are a hashtable by catastale code, a vector of display Items in file order, vectors
 * of Items per province code, and a vector plus a hashtable for each one-character group the
 * comune belongs to. Every public lookup goes through getIstance, so the first call of any of them
 * reads the file, and refresh makes the next call read it again.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrComune;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaComuni extends Lista {
    private static ListaComuni instance = null;
    /**
     * Group key (one character) to the Items of that group's comuni in file order; kept in step
     * with hComuXGruppo, which holds the same comuni keyed by catastale code.
     */
    private Hashtable<String, Vector<Item>> ComuXGruppo = null;
    private Hashtable<String, Hashtable<String, StrComune>> hComuXGruppo = null;
    private Hashtable<String, StrComune> lstComuni = null;
    private Hashtable<String, Vector<Item>> ComuXProv = null;
    private Vector<Item> vComuAll = null;

    public ListaComuni(String fileName) throws IOException {
        super(fileName);
        try {
            lstComuni = new Hashtable<String, StrComune>();
            ComuXProv = new Hashtable<String, Vector<Item>>();
            ComuXGruppo = new Hashtable<String, Vector<Item>>();
            hComuXGruppo = new Hashtable<String, Hashtable<String, StrComune>>();
            vComuAll = new Vector<Item>();
            String sbuffer = "";
            StrComune elemento = null;

            Item x = null;
            Vector<Item> CoXPr = null;
            Vector<Item> CoXGr = null;
            Hashtable<String, StrComune> hCoXGr = null;
            // Reads until the inherited getLine returns null; the first line that fails
            // StrComune's own format check aborts the whole load with an IOException, so
            // getIstance never stores a half-built instance.
            while ((sbuffer = getLine()) != null) {
                elemento = new StrComune(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                x = new Item(elemento.getDescrizione(), elemento);
                // When two lines share a catastale code, the later one replaces the earlier in
                // this hashtable, while vComuAll and the other vectors keep both.
                lstComuni.put(elemento.getCatastale(), elemento);
                // The same Item object x goes into vComuAll, the province vector and every group
                // vector, so all of them share it.
                vComuAll.addElement(x);

                // Gestione Comuni con provincia
                CoXPr = ComuXProv.get(elemento.getSiglaProv());
                if (CoXPr == null) { // Mai inizializzato
                    CoXPr = new Vector<Item>();
                    ComuXProv.put(elemento.getSiglaProv(), CoXPr);
                }
                CoXPr.addElement(x);

                // Gestione comuni con gruppi

                String group = elemento.getGruppo().trim();
                // Each character of the trimmed group string is its own group key: a comune with
                // group "AB" joins groups "A" and "B", one with a blank group joins none, and one
                // with "AA" is added twice to the group-A vector but only once to its hashtable.
                for (int i = 0; i < group.length(); i++) {
                    String gruppo = group.substring(i, i + 1);
                    CoXGr = ComuXGruppo.get(gruppo);
                    hCoXGr = hComuXGruppo.get(gruppo);
                    // The vector and the hashtable for a group are created and registered
                    // together, so whenever CoXGr is found, hCoXGr was found with it and is not
                    // null.
                    if (CoXGr == null) { // Mai inizializzato
                        CoXGr = new Vector<Item>();
                        hCoXGr = new Hashtable<String, StrComune>();
                        ComuXGruppo.put(gruppo, CoXGr);
                        hComuXGruppo.put(gruppo, hCoXGr);
                    }
                    CoXGr.addElement(x);
                    hCoXGr.put(elemento.getCatastale(), elemento);
                }

            }
        }
        finally {
            // In finally so that releaseAll on the base class runs both after a complete read and
            // after the format IOException.
            super.releaseAll();
        }
    }

    /**
     * Lazily builds the single shared instance under the class lock; if loading throws, instance
     * stays null and the next call tries the file again.
     */
    private static synchronized ListaComuni getIstance() throws IOException {
        if (instance != null)
            return instance;
        instance = new ListaComuni("ListaComuni.cfg");
        return instance;
    }

    /**
     * Returns the index of the first combo item whose StrComune matches either the catastale code
     * (trimmed, exact) or the description (trimmed, case-insensitive). A null or blank argument is
     * left out of the test, so with both blank the result is -1. Example: codice "" and
     * descrizione "roma" matches an item described "ROMA ". Every hidden object must be a
     * StrComune or the cast fails.
     */
    public static int findIndex(ComboBoxDoc cmb, String codice, String descrizione) {
        if (cmb == null) {
            return -1;
        }
        else {
            Vector<?> v = cmb.getElencoCombo();
            if (v != null) {
                int i = v.size();
                Item x = null;
                String descr = "";
                String cod = "";
                for (int j = 0; j < i; j++) {
                    x = (Item) v.elementAt(j);
                    descr = ((StrComune) x.getItemHide()).getDescrizione();
                    cod = ((StrComune) x.getItemHide()).getCatastale();
                    if (codice != null && codice.trim().length() > 0) {
                        if (cod.trim().equals(codice.trim())) {
                            return j;
                        }
                    }
                    if (descrizione != null && descrizione.trim().length() > 0) {
                        if (descr.trim().equalsIgnoreCase(descrizione.trim())) {
                            return j;
                        }
                    }
                }
                return -1;
            }
            else {
                System.out.println("ListaComuni.findIndex(ModelDocument.ComboBoxDoc cmb, String descrizione): cmb == null.");
                return -1;
            }
        }
    }

    /**
     * Scans the group's vector for the first Item whose catastale code equals the argument
     * exactly, with no trimming; returns null when none matches.
     */
    public static Item getItem(String catastale, String gruppo) throws IOException {
        Vector<Item> v = getVComuXGruppo(gruppo);
        for (int r = 0; r < v.size(); r++) {
            Item elem = v.elementAt(r);
            StrComune com = (StrComune) elem.getItemHide();
            if (catastale.equals(com.getCatastale())) {
                return elem;
            }
        }
        return null;
    }
    
    // Si cerca direttamente nella lista vettori il comune richiesto.
    public static Item getItem(String catastale ) throws IOException {
        // This scan returns the first matching line in file order when a code repeats, whereas
        // getComune returns the last one stored in the hashtable.
        Vector<Item> v = getVComuAll();
        for (int r = 0; r < v.size(); r++) {
            Item elem = v.elementAt(r);
            StrComune com = (StrComune) elem.getItemHide();
            if (catastale.equals(com.getCatastale())) {
                return elem;
            }
        }
        return null;
    }

    /**
     * Hashtable lookup by catastale code after trimming the argument; null when the code is
     * unknown.
     */
    public static StrComune getComune(String catastale) throws IOException {
        Hashtable<String, StrComune> h = getLstComuni();
        if (h != null) {
            return h.get(catastale.trim());
        }
        else
            return null;
    }

    /**
     * Looks up the group's hashtable first, then the trimmed code; returns null when either the
     * group or the code is missing. The group argument itself is not trimmed here.
     */
    public static StrComune getComuneXGruppo(String Gruppo, String catastale) throws IOException {
        Hashtable<String, Hashtable<String, StrComune>> h = getHComuXGruppo();
        if (h != null) {
            Hashtable<String, StrComune> C = h.get(Gruppo);
            if (C != null)
                return C.get(catastale.trim());
        }
        return null;
    }

    private static Hashtable<String, Hashtable<String, StrComune>> getHComuXGruppo() throws IOException {
        return getIstance().hComuXGruppo;
    }

    private static Hashtable<String, StrComune> getLstComuni() throws IOException {
        return getIstance().lstComuni;
    }

    public static Vector<Item> getVComuAll() throws IOException {
        return getIstance().vComuAll;
    }

    /**
     * Trims the key; returns null for a group that no comune belongs to.
     */
    public static Vector<Item> getVComuXGruppo(String gruppo) throws IOException {
        return getIstance().ComuXGruppo.get(gruppo.trim());
    }

    public static Vector<Item> getVComuXProv(String sigla) throws IOException {
        return getIstance().ComuXProv.get(sigla.trim());
    }

    /**
     * A loading error is printed and replaced by a fallback value: an empty name here, "000000"
     * for the version and the epoch Date(0) for the version date.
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
     * Drops the cached instance so the next static call reloads the file; vectors already handed
     * out still hold the old data.
     */
    public static void refresh() {
        instance = null;
    }

}
