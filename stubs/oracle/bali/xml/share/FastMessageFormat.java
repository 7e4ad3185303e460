// Stand-in for JDeveloper's oracle.bali.xml.share.FastMessageFormat, written
// from how the library calls it.
package oracle.bali.xml.share;

/**
 * Formats a message by plain substitution of its {0}, {1}... placeholders.
 */
public final class FastMessageFormat
{
  private FastMessageFormat()
  {
  }

  /**
   * Returns the pattern with each {n} replaced by the n-th argument.
   */
  public static String formatMessage(String pattern, Object... args)
  {
    String message = pattern;
    for (int index = 0; index < args.length; index++)
    {
      message = message.replace("{" + index + "}", String.valueOf(args[index]));
    }
    return message;
  }
}
