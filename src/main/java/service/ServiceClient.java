/*
 * Keeps one shared HttpClient and server address in static fields. initialize must run before
 * requestPaint, which otherwise has no client; it reads service.url only on the first call, so a
 * later change to the property is not seen. Each request has a 10 second timeout.
 */
package service;

import response.ServiceResponse;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;

import javafx.application.Platform;

/**
 * 服务端客户端
 * 服务端地址取自系统属性 service.url，默认 http://localhost:8080
 */
public final class ServiceClient
{
	private static String address;
	private static HttpClient client;
	
	/**
	 * 只在第一次调用时建立客户端
	 */
	public static void initialize()
	{
		if (client == null)
		{
			address = System.getProperty("service.url", "http://localhost:8080");
			client = HttpClient.newHttpClient();
		}
	}
	
	/**
	 * 异步请求绘画；回答在 JavaFX 线程上交给回调，没有回答或无法解析时为 null
	 */
	public static void requestPaint(final String paintName, final Consumer<ServiceResponse> callback)
	{
		final HttpRequest request = HttpRequest.newBuilder(URI.create(address + "/paint?name=" + URLEncoder.encode(paintName, StandardCharsets.UTF_8)))
				.timeout(Duration.ofSeconds(10))
				.build();
		client.sendAsync(request, BodyHandlers.ofString()).handle((answer, error) ->
		{
			ServiceResponse response = null;
			try
			{
				if (answer != null)
				{
					// A body that does not map to ServiceResponse throws; the stack trace is
					// printed and null is passed on.
					response = new ObjectMapper().readValue(answer.body(), ServiceResponse.class);
				}
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
			// Copied to a final local because the lambda may capture only effectively final
			// variables.
			final ServiceResponse result = response;
			// handle may run on an HttpClient thread, so the callback is moved to the FX thread.
			Platform.runLater(() -> callback.accept(result));
			return null;
		});
	}
}
