/*
 * Loads the StrUfficio records of the configuration file named in getIstance into one shared
 * instance, which is created on first use of any static accessor and discarded by refresh. Each
 * line is validated, stored in lstUffici under its code and wrapped in an Item for vUffici, which
 * keeps file order and feeds combo lists.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrUfficio;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaUffici extends Lista{
	private static ListaUffici instance=null;
	private Hashtable<String, StrUfficio> lstUffici=null;
	private Vector<Item> vUffici=null;

	public ListaUffici(String fileName) throws IOException{
		super(fileName);
		try {
			this.lstUffici=new Hashtable<String, StrUfficio>();
			this.vUffici=new Vector<Item>();
			String sbuffer="";
			Item x=null;
			StrUfficio elemento=null;
			while ((sbuffer=getLine())!=null){
				elemento=new StrUfficio(sbuffer);
				if(elemento.isCorretto()==false) throw new IOException("Formato del file '"+fileName+"' non valido.");
				// A later line with the same code overwrites this entry in the table, but both
				// lines stay in vUffici.
				this.lstUffici.put(elemento.getCodice(),elemento);
				x=new Item(elemento.getCodice()+" - "+elemento.getDescrizione(),elemento);	
				this.vUffici.addElement(x);
			}
		} 
		finally {super.releaseAll();}
	}

	private synchronized static ListaUffici getIstance() throws IOException{
		if(instance!=null) return instance;
		instance=new ListaUffici("Uffici.cfg");
		return instance;
	}
	
	public static int findIndex(ComboBoxDoc cmb,String codice){
		if (cmb==null) return -1;
		else{
			Vector<?> v=cmb.getElencoCombo();
			if (v!=null){
				int i=v.size();
				Item x=null;
				String cod="";
				for(int j=0;j<i;j++){
					x=(Item) v.elementAt(j);
					cod=((StrUfficio)x.getItemHide()).getCodice();
					// The cast needs every combo entry to hide a StrUfficio; both codes are
					// trimmed, so "U1 " matches " U1".
					if (cod.trim().equals(codice.trim())) return j;
				}
				return -1;
			}
			else{
				System.out.println("ListaUffici.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
				return -1;
			}
		}
	}
	
	private static Hashtable<String, StrUfficio> getLstUffici() throws IOException{
		return getIstance().lstUffici;
	}

	public static StrUfficio getUfficio(String codUfficio) throws IOException{
		Hashtable<String, StrUfficio> h=getLstUffici();
		// Trims only the argument, whereas getItem compares codes exactly; getUfficio(" U1 ")
		// looks up "U1".
		if(h!=null) return h.get(codUfficio.trim());
		return null;
	}
	
	/**
	 * Restituisce l'Item contenente codice ufficio e descrizione in una stringa e la struttura StrUfficio contenente le relative informazioni
	 * @param codice 
	 *  	codice dell'ufficio
	 */
	public static Item getItem(String codice) throws IOException{	
		Item elem = null;
		StrUfficio s = null;
		Vector<Item> v=getVUffici();
		for(int r=0;r<v.size(); r++){
			elem=v.elementAt(r);
			s = (StrUfficio)elem.getItemHide();
			// The first match in file order is returned, and no trimming is done.
			if(codice.equals(s.getCodice())) return elem;
		}
		return null;
	}

	public static Vector<Item> getVUffici() throws IOException{
		return getIstance().vUffici;
	}
	
	public static String getFileName(){
		try {
			return getIstance().getFN();
		} 
		catch (IOException e) {return "";}
	}

	/**
	 * If the file cannot be loaded this returns "000000", just as the other two metadata accessors
	 * return "" and the epoch date.
	 */
	public static String getVersione(){
		try {
			return getIstance().getVersion();
		} 
		catch (IOException e) {return "000000";}
	}

	public static Date getVersioneData(){
		try {
			return getIstance().getVersionDate();
		} 
		catch (IOException e) {return new Date(0);}
	}                      

	public static void refresh(){
		instance=null;
	}

}
