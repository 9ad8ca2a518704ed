/*
 * Checks AudioFiles: a local sound is copied into the root folder under its own name, and missing
 * files, failed downloads and relative sources give null.
 */
package ralvevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jalderel.animation.AnimationApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AudioFilesTest {

	@Test
	void copiesALocalSoundIntoTheRootFolder(@TempDir File dir) throws Exception {
		File sound = new File(dir, "bell.wav");
		Files.writeString(sound.toPath(), "RIFF");
		assertEquals(new File(AnimationApplication.getRootDir(), "bell.wav"), AudioFiles.resolveFile(sound));
		assertEquals("RIFF", Files.readString(AudioFiles.resolveFile(sound).toPath()));
	}

	@Test
	void findsNothingWhereThereIsNothing() {
		// Only an absolute audio src is returned; the bare b.ogg after it is ignored.
		assertEquals("https://a.example/x/bell.mp3", AudioFiles.parseSource("<audio src=\"https://a.example/x/bell.mp3\"> b.ogg"));
		assertNull(AudioFiles.parseSource("<audio src=\"bell.ogg\"></audio> http://a.example/page.html"));
		assertNull(AudioFiles.resolveFile(new File("no-such-sound.wav")));
		// Nothing is expected to listen on port 1, so this download fails.
		assertNull(AudioFiles.resolveFile("http://localhost:1/bell.wav"));
	}
}
