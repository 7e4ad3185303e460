/*
 * Checks that the three resource bundles look up strings by index, both in English and, through
 * freshly loaded copies of their classes, under a Japanese default locale. It also checks the
 * tooltips, icons and actions of BrowseButton and HelpToolButton, and the star that
 * XmlPropertyUtils adds to required property names.
 */
package oracle.jdeveloper.xml.controls;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import oracle.jdeveloper.xml.flat.XmlFlatArb;
import oracle.jdeveloper.xml.inspector.XmlInspectorArb;
import oracle.jdeveloper.xml.util.XmlPropertyUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The bundles, the two buttons and the required property name.
 */
public class ControlsTest
{
  @Test
  public void bundlesGiveEnglishStringsByIndex()
  {
    assertEquals("Browse...", XmlControlsArb.getString(XmlControlsArb.BROWSE_BUTTON_LABEL));
    assertEquals("Edit Property - name", XmlFlatArb.format(XmlFlatArb.EDIT_DIALOG_TITLE, "name"));
    assertEquals("<default> (10)",
                 XmlInspectorArb.format(XmlInspectorArb.PROPERTY_FORM_COMPONENT_DEFAULT_ITEM_WITH_VALUE, "10"));
  }

  @Test
  public void bundlesAnswerInJapaneseUnderJapaneseDefaultLocale() throws Exception
  {
    Locale defaultLocale = Locale.getDefault();
    // The location the bundle class was loaded from, a classes directory or jar, which the new
    // loader loads again.
    URL classes = XmlControlsArb.class.getProtectionDomain().getCodeSource().getLocation();
    // a fresh class loader loads the bundles anew, under the Japanese locale
    try (URLClassLoader loader = new URLClassLoader(new URL[] { classes },
                                                    ClassLoader.getPlatformClassLoader()))
    {
      // The locale is set inside the try, so finally restores it even when an assertion fails.
      Locale.setDefault(Locale.JAPAN);
      assertEquals("\u30D8\u30EB\u30D7", getString(loader, XmlControlsArb.class, XmlControlsArb.HELP_BUTTON_LABEL));
      assertEquals("\u7de8\u96c6...", getString(loader, XmlFlatArb.class, XmlFlatArb.EDIT_ACTION_NAME));
      assertEquals("\u8ffd\u52a0", getString(loader, XmlInspectorArb.class, XmlInspectorArb.ADD_ACTION_NAME));
    }
    finally
    {
      // Restoring the locale keeps later tests in the same JVM on the original default.
      Locale.setDefault(defaultLocale);
    }
  }

  private static String getString(ClassLoader loader, Class<?> arb, int index) throws Exception
  {
    // The class from the new loader is a different class from the one compiled against, so its
    // static getString(int) has to be called by reflection, with a null receiver.
    return (String)loader.loadClass(arb.getName()).getMethod("getString", int.class).invoke(null, index);
  }

  @Test
  public void browseButtonShowsLovIconAndRunsItsAction()
  {
    AtomicInteger runs = new AtomicInteger();
    BrowseButton button = new BrowseButton(countingAction(runs));
    // The tooltip is the English browse label, and the icon's description is its file name.
    assertEquals("Browse...", button.getToolTipText());
    assertEquals("lov.png", ((ImageIcon)button.getIcon()).getDescription());
    // doClick runs the action synchronously, so the count is 1 right after it.
    button.doClick();
    assertEquals(1, runs.get());
    // The no-argument constructor gets the same icon.
    assertEquals("lov.png", ((ImageIcon)new BrowseButton().getIcon()).getDescription());
  }

  @Test
  public void helpToolButtonShowsHelpIconAndRunsItsAction()
  {
    AtomicInteger runs = new AtomicInteger();
    HelpToolButton button = new HelpToolButton(countingAction(runs));
    assertEquals("Help", button.getToolTipText());
    assertEquals("help.png", ((ImageIcon)button.getIcon()).getDescription());
    button.doClick();
    assertEquals(1, runs.get());
  }

  @Test
  public void requiredPropertyNameIsMarkedWithAStar()
  {
    // true appends " *" to the name; false leaves the name as it is.
    assertEquals("name *", XmlPropertyUtils.formRequiredPropertyName("name", true));
    assertEquals("name", XmlPropertyUtils.formRequiredPropertyName("name", false));
  }

  private static Action countingAction(AtomicInteger runs)
  {
    // Each actionPerformed adds one to the shared counter; the name "run" is not checked.
    return new AbstractAction("run")
    {
      public void actionPerformed(ActionEvent event)
      {
        runs.incrementAndGet();
      }
    };
  }
}
