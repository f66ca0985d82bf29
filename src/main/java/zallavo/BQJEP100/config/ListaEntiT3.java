/*
 * Loads the T3 enti from ListaEntiT3.cfg, turning each line into a StrEnte. Each StrEnte is stored
 * in a hashtable by code and wrapped in an Item whose label is only the description. getIstance
 * builds the instance lazily, and refresh clears it. Lookups go by code through the hashtable or
 * by combo position through findIndex.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaEntiT3 extends Lista {
    private static ListaEntiT3 instance = null;
    private Hashtable<String, StrEnte> lstHEnti = null;
    private Vector<Item> lstVEnti = null;

    public ListaEntiT3(String fileName) throws IOException {
        super(fileName);
        try {
            lstHEnti = new Hashtable<String, StrEnte>();
            lstVEnti = new Vector<Item>();

            String sbuffer = "";
            StrEnte elemento = null;

            while ((sbuffer = getLine()) != null) {
                elemento = new StrEnte(sbuffer);
                // One malformed line aborts the whole load with an IOException, after releaseAll
                // runs in the finally block.
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                // On a repeated code the later line wins in the hashtable, while the vector keeps
                // an Item for each line.
                lstHEnti.put(elemento.getCodice(), elemento);
                // The label is only the description, with no code prefix.
                lstVEnti.addElement(new Item(elemento.getDescrizione(), elemento));
            }
        }
        finally {
            super.releaseAll();
        }
    }

    /**
     * Lazily builds the shared instance under the class lock; a failed load leaves instance null,
     * so the next call retries.
     */
    private static synchronized ListaEntiT3 getIstance() throws IOException {
        if (instance != null)
            return instance;

        instance = new ListaEntiT3("ListaEntiT3.cfg");
        return instance;
    }

    /**
     * Returns the index of the first item whose StrEnte code equals ente exactly. It stops with -1
     * at the first item whose hidden object is not a StrEnte. It also returns -1 when cmb or its
     * list is null or nothing matches.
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
                        System.out.println("ListaEntiT3.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
                        return -1;
                    }
                }
                return -1;
            }
            else {
                System.out.println("ListaEntiT3.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
                return -1;
            }
        }
    }

    /**
     * Trims the argument before the hashtable lookup; returns null for an unknown code.
     */
    public static StrEnte getEnte(String codEnte) throws IOException {
        Hashtable<String, StrEnte> h = getLstHEnti();
        if (h != null)
            return h.get(codEnte.trim());
        else
            return null;
    }

    private static Hashtable<String, StrEnte> getLstHEnti() throws IOException {
        return getIstance().lstHEnti;
    }

    public static Vector<Item> getVEnti() throws IOException {
        return getIstance().lstVEnti;
    }

    /**
     * Loading errors are printed and replaced by "", "000000" or the epoch Date(0) in these three
     * getters.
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
     * Drops the cached instance so the next access rereads the file.
     */
    public static void refresh() {
        instance = null;
    }

}
