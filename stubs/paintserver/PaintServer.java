// 绘画服务端的替身：把一个目录里的绘画文件按 /paint?name=名字 提供出去
// 用法：PaintServer 端口 目录
package paintserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PaintServer
{
	public static HttpServer start(final int port, final File folder) throws IOException
	{
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/paint", exchange ->
		{
			final String query = exchange.getRequestURI().getRawQuery();
			final String paintName = URLDecoder.decode(query == null ? "" : query.replaceFirst("^name=", ""), StandardCharsets.UTF_8);
			final File paint = new File(folder, paintName);
			final Map<String, String> answer = new LinkedHashMap<>();
			if (paint.isFile())
			{
				answer.put("resultCode", "SUCCESS");
				answer.put("content", Files.readString(paint.toPath()));
			}
			else
			{
				answer.put("resultCode", "FAIL");
				answer.put("message", "绘画不存在：" + paintName);
			}
			final byte[] body = new ObjectMapper().writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(final String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("PaintServer: http://localhost:" + args[0] + "/paint?name=...");
	}
}
