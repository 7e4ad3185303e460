// Stand-in for JDeveloper's oracle.ide.Context, written from how the library
// calls it.
package oracle.ide;

/**
 * The IDE context of an action: here only the project it works in.
 */
public class Context
{
  /**
   * Creates a context for the project; null when there is none.
   */
  public Context(Object project)
  {
    mProject = project;
  }

  /**
   * Returns the project, or null when there is no project.
   */
  public Object getProject()
  {
    return mProject;
  }

  private Object mProject;
}
