/*
 * Loads a list of other entities from the file EntiAltriEP.cfg once and keeps it in memory. The
 * Lista constructor finds the file and checks its header and signature. Each remaining line then
 * becomes a StrEnte, which goes into a table keyed by code and into a vector of combo items in
 * file order. The static accessors share one instance that is built on first use and dropped by
 * refresh.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Fornisce l'elenco degli altri enti.
 */
public class ListaAltriEnti extends Lista {

    private static ListaAltriEnti instance = null;
    /**
     * If two lines have the same code, the later one replaces the earlier one here, while both
     * stay in lstVEnti.
     */
    private Hashtable<String, StrEnte> lstHEnti = null;
    private Vector<Item> lstVEnti = null;
    /**
     * Costruisce la lista a partire dal file indicato.
     * @param fileName il nome del file da caricare.
     */
    protected ListaAltriEnti(String fileName) throws IOException {
        // After super returns, the stream sits just past the header line, so getLine reads only
        // the data lines.
        super(fileName);
        try {

            lstHEnti = new Hashtable<String, StrEnte>();
            lstVEnti = new Vector<Item>();
            String sbuffer = "";
            StrEnte elemento = null;
            while ((sbuffer = getLine()) != null) {
                elemento = new StrEnte(sbuffer);
                // One malformed line aborts the whole load, and the finally block still closes the
                // stream.
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstHEnti.put(elemento.getCodice(), elemento);
                lstVEnti.addElement(new Item(elemento.getDescrizione(), elemento));
            }
        } finally {
            // The data lives only in the two collections from here on, because the stream is
            // closed and set to null.
            super.releaseAll();
        }
    }

    /**
     * If construction throws, instance stays null, so the next call tries to load the file again.
     */
    private synchronized static ListaAltriEnti getIstance() throws IOException {
        if (instance != null) {
            return instance;
        } else {
            instance = new ListaAltriEnti("EntiAltriEP.cfg");
        }
        return instance;
    }

    /**
     * Restituisce l'indice dell'ente richiesto.
     * @param cmb il componente combobox.
     * @param ente l'ente da cercare.
     * @return l'indice dell'ente cercato nella combo con l'elenco degli enti,
     * -1 se non lo trova.
     */
    public static int findIndex(ComboBoxDoc cmb, String ente) {
        if (cmb == null) {
            return -1;
        }
        Vector<?> v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            for (int j = 0; j < i; j++) {
                x = (Item) v.elementAt(j);
                Object obj = x.getItemHide();
                // The search stops with -1 at the first hidden object that is not a StrEnte, even
                // if a later item would match.
                if (!(obj instanceof StrEnte)) {
                    System.out.println("ListaAltriEnti.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
                    return -1;
                }
                cod = ((StrEnte) obj).getCodice();
                // The match is exact and untrimmed, so a null ente never matches.
                if (cod.equals(ente)) {
                    return j;
                }
            }
            return -1;
        }
        System.out.println("ListaAltriEnti.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
        return -1;
    }

    public static StrEnte getEnte(String codEnte) throws IOException {
        Hashtable<String, StrEnte> h = getLstHEnti();
        if (h != null) {
            // Only the argument is trimmed; a null codEnte throws NullPointerException.
            return h.get(codEnte.trim());
        } else {
            return null;
        }
    }

    private static Hashtable<String, StrEnte> getLstHEnti() throws IOException {
        return getIstance().lstHEnti;
    }

    public static Vector<Item> getVEnti() throws IOException {
        return getIstance().lstVEnti;
    }

    public static String getFileName() {
        try {
            // If loading fails, these accessors return the same defaults that Lista gives its
            // fields before loading.
            return getIstance().getFN();
        } catch (IOException e) {
            return "";
        }
    }

    public static String getVersione() {
        try {
            return getIstance().getVersion();
        } catch (IOException e) {
            return "000000";
        }
    }

    public static java.util.Date getVersioneData() {
        try {
            return getIstance().getVersionDate();
        } catch (IOException e) {
            return new java.util.Date(0);
        }
    }

    public static void refresh() {
        // The next accessor call rebuilds the list from the file.
        instance = null;
    }
}
