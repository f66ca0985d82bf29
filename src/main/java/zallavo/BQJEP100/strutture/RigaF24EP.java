/*
 * Row amounts: debit and credit are set as long and read as strings.
 */
package zallavo.BQJEP100.strutture;

public interface RigaF24EP {
public String getDebito();
public void setDebito(long debito);
public String getCredito();
public void setCredito(long credito);
}
