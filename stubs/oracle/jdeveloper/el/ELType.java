// Stand-in for JDeveloper's oracle.jdeveloper.el.ELType, written from how the
// library calls it.
package oracle.jdeveloper.el;

/**
 * The kinds of EL expressions.
 */
public enum ELType
{
  /** JavaServer Faces EL. */
  JSF
}
