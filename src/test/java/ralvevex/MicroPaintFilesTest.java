/*
 * Tests reading a paint file into pixels and fetching one from a local PaintServer. The download
 * test runs four steps in order: a served paint, a name the server lacks, then with the server
 * stopped a paint saved earlier and one never saved.
 */
package ralvevex;

import static com.jalderel.animation.Fx.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jalderel.animation.Fx;
import com.jalderel.animation.paint.dto.MicroPaintDto;
import com.sun.net.httpserver.HttpServer;

import paintserver.PaintServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MicroPaintFilesTest {

	/**
	 * One stroke of two points in a 200 by 100 paint: [0.5, 0.25] scales to [100, 25] and [1, 1]
	 * to [200, 100].
	 */
	private static final String PAINT = "{\"width\": 200, \"height\": 100, \"strokes\": [[[0.5, 0.25], [1, 1]]]}";

	@TempDir
	File dir;

	@Test
	void readsAPaintInPixels() throws Exception {
		File paint = new File(dir, "paint.json");
		Files.writeString(paint.toPath(), PAINT);
		MicroPaintDto dto = MicroPaintFiles.readPaint(paint);
		assertArrayEquals(new double[] { 100, 25 }, dto.getStrokes().get(0).get(0));
		assertArrayEquals(new double[] { 200, 100 }, dto.getStrokes().get(0).get(1));

		Files.writeString(paint.toPath(), "{\"width\": ");
		// Truncated JSON gives null rather than an exception.
		assertNull(MicroPaintFiles.readPaint(paint));
	}

	@Test
	void downloadsAPaintOnceAndShowsWhatFails() throws Exception {
		Fx.start();
		File served = new File(dir, "served");
		served.mkdir();
		Files.writeString(new File(served, "cat.json").toPath(), PAINT);
		// Port 0 lets the system pick a free port, read back for service.url.
		HttpServer server = PaintServer.start(0, served);
		System.setProperty("service.url", "http://localhost:" + server.getAddress().getPort());

		File dest = new File(dir, "cat.json");
		assertEquals(100, download(dest, "cat.json").getStrokes().get(0).get(0)[0]);
		// The saved file holds the served text unchanged.
		assertEquals(PAINT, Files.readString(dest.toPath()));

		download(new File(dir, "dog.json"), "dog.json");
		assertNotNull(find("绘画不存在：dog.json"));

		server.stop(0);
		// With no server, the copy saved at dest is still read and scaled.
		assertEquals(25, download(dest, "cat.json").getStrokes().get(0).get(0)[1]);
		download(new File(dir, "cow.json"), "cow.json");
		assertNotNull(find(Resources.getBundle().getString("response.fail.null")));
	}

	/** 下载绘画，等到回调或提示出现 */
	private static MicroPaintDto download(File dest, String paintName) throws Exception {
		CompletableFuture<MicroPaintDto> loaded = new CompletableFuture<>();
		Fx.run(() -> MicroPaintFiles.downloadPaint(dest, paintName, loaded::complete));
		try {
			// A timeout gives null, which the failure steps do not check.
			return loaded.get(3, TimeUnit.SECONDS);
		} catch (java.util.concurrent.TimeoutException e) {
			return null;
		}
	}
}
