/*
 * Keeps a single lazily loaded copy of the records listed in the configuration file named in
 * getIstance. The constructor turns every line into a StrTributoEntiLoc, puts it in lstTributi
 * under its code and adds an Item wrapping it to vTributi for combo boxes. Lookups go through
 * getIstance, which reads the file on first use and again after refresh clears instance.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoEntiLoc;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaTributiTaresEP extends Lista{
	private static ListaTributiTaresEP instance=null;
	private Hashtable<String, StrTributoEntiLoc> lstTributi=null;
	private Vector<Item> vTributi=null;

	/**
	 * The list and the table are filled in one pass; a line rejected by isCorretto throws, and
	 * releaseAll runs in either case.
	 */
	public ListaTributiTaresEP(String fileName) throws IOException{
		super(fileName);
		try {
			this.lstTributi=new Hashtable<String, StrTributoEntiLoc>();
			this.vTributi=new Vector<Item>();
			String sbuffer="";
			Item x=null;
			StrTributoEntiLoc elemento=null;
			while ((sbuffer=getLine())!=null){
				elemento=new StrTributoEntiLoc(sbuffer);
				if(elemento.isCorretto()==false) throw new IOException("Formato del file '"+fileName+"' non valido.");
				// Hashtable.put replaces any earlier record with the same code, so lstTributi may
				// hold fewer entries than vTributi.
				this.lstTributi.put(elemento.getCodTributo(),elemento);
				x=new Item(elemento.getCodTributo()+" - "+elemento.getDescrizTributo(),elemento);
				this.vTributi.addElement(x);
			}
		} 
		finally {super.releaseAll();}
	}

	private synchronized static ListaTributiTaresEP getIstance() throws IOException{
		if(instance!=null) return instance;
		instance=new ListaTributiTaresEP("TributiTaresEP.cfg");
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
					cod=((StrTributoEntiLoc)x.getItemHide()).getCodTributo();
					// Returns the position of the first entry whose trimmed code equals the
					// trimmed codice, or -1; a null codice throws.
					if (cod.trim().equals(codice.trim())) return j;
				}
				return -1;
			}
			else{
				System.out.println("ListaTributiTaresEP.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
				return -1;
			}
		}
	}
	
	/**
	 * Restituisce l'Item corrispondente al codice tributo, o null se non presente.
	 */
	public static Item getItemTributo(String codTributo) throws IOException{	
		Item elem=null;
		StrTributoEntiLoc t=null;
		Vector<Item> v=getVTributi();
		for(int r=0;r<v.size(); r++){
			elem=v.elementAt(r);
			t=(StrTributoEntiLoc)elem.getItemHide();
			if(codTributo.equals(t.getCodTributo())) return elem;
		}
		return null;
	}
	private static Hashtable<String, StrTributoEntiLoc> getLstTributi() throws IOException{
		return getIstance().lstTributi;
	}

	public static StrTributoEntiLoc getTributo(String codTributo) throws IOException{
		Hashtable<String, StrTributoEntiLoc> h=getLstTributi();
		// lstTributi is created before any line is read, so a built instance always has a non-null
		// table; only the argument is trimmed.
		if(h!=null) return h.get(codTributo.trim());
		return null;
	}

	public static Vector<Item> getVTributi() throws IOException{
		return getIstance().vTributi;
	}

	public static String getFileName(){
		try {
			return getIstance().getFN();
		} 
		catch (IOException e) {return "";}
	}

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

	/**
	 * Nothing is reloaded here; the file is read again only on the next accessor call.
	 */
	public static void refresh(){
		instance=null;
	}

}
