package sogei.BQJAA000.models;

/**
 * Stand-in della libreria esterna sogei: voce di una lista, con il testo mostrato e l'oggetto
 * associato.
 */
public class Item {
	private String itemShow;
	private Object itemHide;

	public Item(String itemShow, Object itemHide) {
		this.itemShow = itemShow;
		this.itemHide = itemHide;
	}

	public Object getItemHide() {
		return itemHide;
	}

	@Override
	public String toString() {
		return itemShow;
	}
}
