package sogei.utility;

/**
 * Stand-in della libreria esterna sogei: l'applicazione principale in esecuzione.
 */
public class Application {
	public String applId = "BQJEP100";
}
