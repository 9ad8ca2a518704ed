/*
 * The fields have getters but no setters or constructor arguments, so a plain new instance returns
 * null from all three.
 */
package response;

/**
 * 服务端的回答：结果代码、消息与内容
 */
public class ServiceResponse
{
	private ServiceResultCode resultCode;
	private String message;
	private String content;
	
	public ServiceResultCode getResultCode()
	{
		return resultCode;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public String getContent()
	{
		return content;
	}
}
