/*
 * Holds one fixed-width 71-character F24 detail line. The record constructor slices the text at
 * fixed offsets, the setters pad or cut each value to its column width, and getString joins the
 * eight columns back in the same order. The operation id stays outside that text and is filled
 * only when ListaTributiEntiLocali marks the tax code as requiring one.
 */
package zallavo.BQJEP100.strutture;

import zallavo.BQJEP100.config.ListaTributiEntiLocali;

import java.io.IOException;

import sogei.BQJAA000.utility.Stringhe;

public class RigaF24EPVD implements RigaF24EP {
	private String fieldTipoRiga = null;
	private String fieldCodTributo = null;
	private String fieldCodEnte = null;
	private String fieldElemIdent = null;
	private String fieldRiferimentoA = null;
	private String fieldRiferimentoB = null;
	private String fieldDebito = "";
	private String fieldCredito = "";
	private String fieldIdOperazione = null;

	/**
	 * Codes are wrapped in square brackets and concatenated into one string.
	 */
	public static final String tributiL289="[8060][8065][8066][8067][8068][8069][8071][8072]" +
														"[8073][8074][8081][8090][8091][8092][8093][8094][8101][8102][8103]" +
														"[8104][8105][8106]";

	/**
	 * Blank columns at their final widths with zero amounts, so getString already yields 71
	 * characters.
	 */
	public RigaF24EPVD(){
		fieldTipoRiga       = " ";
		fieldCodTributo     = "      ";
		fieldCodEnte        = "     ";
		fieldElemIdent      = "                 ";
		fieldRiferimentoA   = "      ";
		fieldRiferimentoB   = "      ";
		fieldDebito         = "000000000000000";
		fieldCredito        = "000000000000000";
		fieldIdOperazione	= "                  ";
	}

	public RigaF24EPVD( String record ){
		this(record, null);
	}

	/**
	 * The record needs at least 71 characters, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public RigaF24EPVD( String record, String idOper ) {
		fieldTipoRiga = record.substring(0, 1);
		fieldCodTributo = record.substring(1, 7);
		fieldCodEnte = record.substring(7, 12);
		fieldElemIdent = record.substring(12, 29);
		fieldRiferimentoA = record.substring(29, 35);
		fieldRiferimentoB = record.substring(35, 41);
		fieldDebito = record.substring(41, 56);
		fieldCredito = record.substring(56, 71);
		try {
			// An unknown code, or one with isIdObblig false, stores a blank id whatever idOper is;
			// on IOException the id stays null.
			StrTributoEntiLoc trib = ListaTributiEntiLocali.getTributo(fieldCodTributo);
			this.setIdOperazione( (trib == null || !trib.isIdObblig()) ? "":idOper );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getCodTributo(){
		return fieldCodTributo;
	}

	/**
	 * Trim, pad with spaces and cut to six, so ' 3918 ' becomes '3918  ' and null becomes six
	 * spaces.
	 */
	public void setCodTributo( String newCodTributo ) {
		String codTributo = (newCodTributo == null) ? "" : newCodTributo.trim();
		fieldCodTributo = codTributo + "      ";
		fieldCodTributo = fieldCodTributo.substring(0, 6);
	}

	public String getCodEnte(){
		return fieldCodEnte;
	}

	public void setCodEnte( String codEnte ) {
		fieldCodEnte = ((codEnte == null) ? "" : codEnte.trim()) + "     ";
		fieldCodEnte = fieldCodEnte.substring(0, 5);
	}

	@Override
	public String getDebito(){
        return fieldDebito;
    }

	@Override
    public void setDebito(long newDebito){
        fieldDebito = "000000000000000" + Long.toString( newDebito );
        fieldDebito = fieldDebito.substring(fieldDebito.length() - 15);
    }

    /**
     * The leading '0' makes an empty value parse as zero, and '250' becomes '0250', stored as
     * '000000000000250'; if Stringhe.isNumeric rejects the untrimmed argument, the amount is zero.
     */
    public void setDebito(String newDebito){
        String debito = "0" + ((newDebito == null) ? "" : newDebito.trim());
        if (!Stringhe.isNumeric(newDebito)) debito = "0";
        setDebito(Long.parseLong(debito));
    }

	@Override
	public String getCredito(){
		return fieldCredito;
	}

	@Override
	public void setCredito(long newCredito) {
		fieldCredito = "000000000000000" + Long.toString( newCredito );
		fieldCredito = fieldCredito.substring(fieldCredito.length() - 15);
	}

	public void setCredito(String newCredito){
		String credito = "0" + ((newCredito == null) ? "" : newCredito.trim());
		if (!Stringhe.isNumeric(newCredito)) credito = "0";
		setCredito(Long.parseLong(credito));
	}

	/**
	 * Same column order the record constructor reads, so the output parses back; the operation id
	 * is left out.
	 */
	public String getString(){
		return fieldTipoRiga    +
			   fieldCodTributo  +
			   fieldCodEnte     +
			   fieldElemIdent   +
			   fieldRiferimentoA+
			   fieldRiferimentoB+
			   fieldDebito      +
			   fieldCredito;
	}

	public String getElemIdent() {
		return fieldElemIdent;
	}

	/**
	 * Fits the 17-character column; the other string setters use the same trim, pad and cut rule
	 * with their own widths.
	 */
	public void setElemIdent(String elemIdent) {
		fieldElemIdent = ((elemIdent == null) ? "" : elemIdent.trim()) + "                 ";
		fieldElemIdent = fieldElemIdent.substring(0, 17);
	}

	public String getRiferimentoA() {
		return fieldRiferimentoA;
	}

	public void setRiferimentoA(String riferimentoA) {
		fieldRiferimentoA = ((riferimentoA == null) ? "" : riferimentoA.trim()) + "      ";
		fieldRiferimentoA = fieldRiferimentoA.substring(0, 6);
	}

	public String getRiferimentoB() {
		return fieldRiferimentoB;
	}

	public void setRiferimentoB(String riferimentoB) {
		fieldRiferimentoB = ((riferimentoB == null) ? "" : riferimentoB.trim()) + "      ";
		fieldRiferimentoB = fieldRiferimentoB.substring(0, 6);
	}

	public String getTipoRiga() {
		return fieldTipoRiga;
	}

	public void setTipoRiga(String tipoRiga) {
		fieldTipoRiga = ((tipoRiga == null) ? "" : tipoRiga.trim()) + " ";
		fieldTipoRiga = fieldTipoRiga.substring(0, 1);
	}
	
	public String getIdOperazione() {
		return fieldIdOperazione;
	}

	/**
	 * A null or blank id gives eighteen spaces.
	 */
	public void setIdOperazione(String idOperazione) {
		this.fieldIdOperazione = ((idOperazione == null) ? "" : idOperazione.trim()) + "                  ";
		this.fieldIdOperazione = this.fieldIdOperazione.substring(0, 18);
	}

}
