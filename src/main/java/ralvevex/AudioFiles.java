/*
 * Puts audio into the app data directory, either by copying a local file or by downloading a URL,
 * and finds the first audio URL in page text. Each method reports failure by printing the stack
 * trace and returning null instead of throwing.
 */
package ralvevex;

import com.jalderel.animation.AnimationApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 声音文件控制类
 * 该类提供以下功能：
 * 1，把本地或网上的声音文件复制到应用的数据目录
 * 2，从网页文本中找出声音地址
 */

public final class AudioFiles
{
	private static final Pattern AUDIO_URL = Pattern.compile("https?://[^\\s\"'<>]+?\\.(mp3|wav)\\b", Pattern.CASE_INSENSITIVE);
	
	/**
	 * 把选中的文件复制到数据目录。
	 *
	 * @return the copy, or null if copying fails
	 */
	public static File resolveFile(final File source)
	{
		// Only the file name is kept, so two sources with the same name overwrite each other here.
		final File dest = new File(AnimationApplication.getRootDir(), source.getName());
		try
		{
			Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return dest;
		}
		catch (final IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 把网址下载到数据目录，文件名取网址的最后一段。
	 *
	 * @return the downloaded file, or null if downloading fails
	 */
	public static File resolveFile(final String url)
	{
		try (InputStream in = URI.create(url).toURL().openStream())
		{
			final String path = URI.create(url).getPath();
			final File dest = new File(AnimationApplication.getRootDir(), path.substring(path.lastIndexOf('/') + 1));
			Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return dest;
		}
		catch (final IOException | IllegalArgumentException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 文本中第一个以 .mp3 或 .wav 结尾的 http(s) 地址，没有则为 null
	 */
	public static String parseSource(final String text)
	{
		// A null text throws here, while text with no match returns null.
		final Matcher matcher = AUDIO_URL.matcher(text);
		return matcher.find() ? matcher.group() : null;
	}
}
