package zallavo.BQJEP100.strutture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileF24EPTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File scrivi(String... record) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), (String.join("\r\n", record) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	@Test
	public void leggeESalva() throws Exception {
		String a = F24EPStruttura.getDefaultRecA(), m = F24EPStruttura.getDefaultRecM();
		String vd = F24EPStruttura.getDefaultRecVD(), vc = F24EPStruttura.getDefaultRecVC();
		File f = scrivi(a, m, vd, vc, m, vd, F24EPStruttura.getDefaultRecZ());
		FileF24EP f24 = new FileF24EP(f.getPath());
		assertEquals(2, f24.getNumeroPagamenti());
		assertEquals(2, f24.getPagamento(1).getNumRecV());
		assertEquals("VC", f24.getPagamento(1).getTipoRecordV(2));
		File copia = new File(tmp.getRoot(), "copia.txt");
		f24.salva(copia.getPath());
		assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(copia.toPath()));
	}

	@Test
	public void rifiutaFileNonConformi() throws Exception {
		String a = F24EPStruttura.getDefaultRecA(), m = F24EPStruttura.getDefaultRecM();
		String vd = F24EPStruttura.getDefaultRecVD();
		String[][] files = { { a, m + "X", vd, F24EPStruttura.getDefaultRecZ() }, { a, m, vd },
				{ a, m, F24EPStruttura.getDefaultRecZ() } };
		String[] attesi = { "Lunghezza errata per il record n°2", "RECORD Z mancante", "RECORD V assente" };
		for (int i = 0; i < files.length; i++) {
			try {
				new FileF24EP(scrivi(files[i]).getPath());
				fail(attesi[i]);
			} catch (CtrlSysException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(attesi[i]));
			}
		}
	}
}
