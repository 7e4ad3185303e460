// Stand-in for JDeveloper's oracle.bali.xml.validator.ValidationException,
// written from how the library calls it.
package oracle.bali.xml.validator;

/**
 * Tells that a value is not valid, and why.
 */
public class ValidationException extends Exception
{
  /**
   * Creates the exception with the message shown to the user.
   */
  public ValidationException(String message)
  {
    super(message);
  }
}
