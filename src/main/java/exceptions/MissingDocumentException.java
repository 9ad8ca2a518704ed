/*
 * A checked exception with no message of its own; only the default constructor exists.
 */
package exceptions;

/**
 * 网页没有文档可读时抛出
 */
public class MissingDocumentException extends Exception
{
	private static final long serialVersionUID = 1L;
}
