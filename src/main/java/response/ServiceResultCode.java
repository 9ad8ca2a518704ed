/*
 * Three result codes, with ordinals SUCCESS 0, FAIL 1 and NOTLOGIN 2.
 */
package response;

/**
 * 服务端的结果代码
 */
public enum ServiceResultCode
{
	SUCCESS,
	FAIL,
	NOTLOGIN
}
