/*
 * Loads a paint saved as JSON in a local file, fetching it from the service first when the file is
 * absent. readPaint reads the whole file, parses it with Jackson and calls deStandardize on the
 * result. downloadPaint either reads an existing file at once, or requests the paint by name and,
 * in the response callback, writes the returned content to the file and reads it back, passing the
 * result to the handler.
 */
package ralvevex;

import com.jalderel.animation.paint.dto.MicroPaintDto;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Toast;
import service.ServiceClient;
import response.ServiceResultCode;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * 微绘文件控制类
 * 该类提供以下功能：
 * 1，读取指定数据文件中的绘画
 * 2，下载绘画并保存到指定数据文件
 */

public final class MicroPaintFiles
{
	
	/**
	 * 读取并解析绘画文件。
	 *
	 * @param dest
	 *            the dest{@link File} .
	 * @return the parsed {@link MicroPaintDto}, or null if reading fails
	 */
	public static MicroPaintDto readPaint(final File dest)
	{
		// Jackson's parse errors are IOExceptions too, so any read or parse failure ends in the
		// catch below and returns null.
		try (FileReader fr = new FileReader(dest))
		{
			char[] buf = new char[8192];
			StringBuilder sb = new StringBuilder();
			int i;
			
			while ((i = fr.read(buf)) >= 0)
			{
				/*  Append to String buffer:  */
				sb.append(buf, 0, i);
			}
			
			byte[] bytes = sb.toString().getBytes();
			
			ObjectMapper objectMapper = new ObjectMapper();
			MicroPaintDto microPaintDto = objectMapper.readValue(bytes, MicroPaintDto.class);
			microPaintDto.deStandardize();
			
			return microPaintDto;
		}
		catch (final IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 文件已存在时直接读取绘画；否则从服务端下载，写入文件后再读取。
	 * @param dest
	 */
	public static void downloadPaint(final File dest, final String paintName, final PaintLoadHandler handler)
	{
		
		if (dest.exists())
		{
			// The handler may receive null here if reading or parsing fails.
			handler.setMicroPaintDto(readPaint(dest));
			return;
		}
		
		final ResourceBundle resource = Resources.getBundle();
		
		ServiceClient.initialize();
		ServiceClient.requestPaint(paintName, response ->
		{
			if (null == response)
			{
				final Toast toast = new Toast(resource.getString("response.fail.null"));
				toast.show();
				return;
			}
			
			if (response.getResultCode() == ServiceResultCode.FAIL)
			{
				final Toast toast = new Toast(response.getMessage());
				toast.show();
				return;
			}
			
			if (response.getResultCode() == ServiceResultCode.NOTLOGIN)
			{
				// A not-logged-in result sends the app to the home view before the message is
				// shown, and no file is written.
				MobileApplication.getInstance().switchView("home");
				
				final Toast toast = new Toast(resource.getString("response.fail.notlogin"));
				toast.show();
				return;
			}
			
			// Passing false truncates any existing content instead of appending to it.
			try (final FileWriter fileWriter = new FileWriter(dest, false))
			{
				fileWriter.write(response.getContent());
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				final Toast toast = new Toast(e.getMessage());
				toast.show();
				return;
			}
			
			// Each failure path above returns after its toast, so the handler is called only after
			// a successful write.
			if(dest.exists())
			{
				handler.setMicroPaintDto(readPaint(dest));
			}
		});
	}
}
