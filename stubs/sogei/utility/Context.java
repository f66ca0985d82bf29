package sogei.utility;

import java.io.InputStream;

/**
 * Stand-in della libreria esterna sogei: contesto di esecuzione. Le risorse si leggono dalla
 * radice del class path; la radice dell'applicazione e' la directory corrente.
 */
public class Context {
	public static boolean onDebug = false;

	private static Application mainApplication = new Application();

	public static boolean onJws() {
		return false;
	}

	public static InputStream getResourceAsStream(String path) {
		return Context.class.getClassLoader().getResourceAsStream(path);
	}

	public static Application getMainApplication() {
		return mainApplication;
	}

	public static String getRootPath() {
		return System.getProperty("user.dir");
	}
}
