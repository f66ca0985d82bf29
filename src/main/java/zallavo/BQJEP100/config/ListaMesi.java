/*
 * Holds a fixed, in-memory list of the twelve months as combo Items, each labelled with the
 * Italian month name and carrying its two-digit number as a String, "01" to "12". No file is read;
 * getIstance creates the single instance on first use.
 */
package zallavo.BQJEP100.config;

import java.io.IOException;
import java.util.Vector;

import sogei.BQJAA000.models.Item;

public class ListaMesi {
    private static ListaMesi instance = null;
    private Vector<Item> vMesi = null;

    /**
     * Builds the items in calendar order, so a month's index in vMesi is its number minus one; for
     * example, Marzo ("03") is index 2.
     */
    public ListaMesi() throws IOException {
        vMesi = new Vector<Item>();
        vMesi.addElement(new Item( "Gennaio", "01" ));
        vMesi.addElement(new Item( "Febbraio", "02" ));
        vMesi.addElement(new Item( "Marzo", "03" ));
        vMesi.addElement(new Item( "Aprile", "04" ));
        vMesi.addElement(new Item( "Maggio", "05" ));
        vMesi.addElement(new Item( "Giugno", "06" ));
        vMesi.addElement(new Item( "Luglio", "07" ));
        vMesi.addElement(new Item( "Agosto", "08" ));
        vMesi.addElement(new Item( "Settembre", "09" ));
        vMesi.addElement(new Item( "Ottobre", "10" ));
        vMesi.addElement(new Item( "Novembre", "11" ));
        vMesi.addElement(new Item( "Dicembre", "12" ));
    }

    private static synchronized ListaMesi getIstance() throws IOException {
        if (instance != null)
            return instance;

        instance = new ListaMesi();
        return instance;
    }
    
    /**
     * Exact String match on the hidden value: "03" finds Marzo, while "3" or " 03" returns null.
     */
    public static Item getItemMese(String mese) throws IOException {
        Vector<Item> v = getVMesi();
        for (int r = 0; r < v.size(); r++) {
            Item elem = v.elementAt(r);
            String mm = (String) elem.getItemHide();
            if (mese.equals(mm)) {
                return elem;
            }
        }
        return null;
    }
    
    public static Vector<Item> getVMesi() throws IOException {
        return getIstance().vMesi;
    }
    
    /**
     * Forces a new instance on next access; its content is always the same twelve months.
     */
    public static void refresh() {
        instance = null;
    }

}
