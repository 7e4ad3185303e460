package oracle.jdeveloper.xml;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;

import org.w3c.dom.Document;

/**
 * What the host does for the tests: documents, contexts, and finding and
 * driving the components that the library shows.
 */
public final class XmlTestSupport
{
  private XmlTestSupport()
  {
  }

  /**
   * Parses the XML text.
   */
  public static Document parse(String xml) throws Exception
  {
    // The text is encoded as UTF-8, the parser's default when the text declares no encoding.
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  /**
   * Makes the JDevXmlContext of the document, described by the metadata, in an
   * IDE context with the project (or none).
   */
  public static JDevXmlContext createContext(Document document, XmlMetadataResolver metadata,
                                             Object project)
  {
    // The project may be null.
    return new JDevXmlContext(new XmlModel(document, metadata), new Context(project));
  }

  /**
   * Returns the first component of the type in the tree, or null.
   */
  public static <T> T find(Component root, Class<T> type)
  {
    // Depth-first and pre-order; the root itself counts.
    if (type.isInstance(root))
    {
      return type.cast(root);
    }
    if (root instanceof Container)
    {
      for (Component child : ((Container)root).getComponents())
      {
        T found = find(child, type);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Returns the first button of the tree whose text is the label, or null.
   */
  public static AbstractButton findButton(Component root, String label)
  {
    // Labels are compared with equals, so a null label throws.
    if (root instanceof AbstractButton && label.equals(((AbstractButton)root).getText()))
    {
      return (AbstractButton)root;
    }
    if (root instanceof Container)
    {
      for (Component child : ((Container)root).getComponents())
      {
        AbstractButton found = findButton(child, label);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Once a dialog shows, hands it to each step in turn on the event thread,
   * one step every tick, while it shows.
   */
  @SafeVarargs
  public static void driveDialog(Consumer<JDialog>... steps)
  {
    // A one-element array, so the listener can advance the step counter.
    int[] next = { 0 };
    // A Swing timer, so each tick runs on the event thread, every 200 ms.
    Timer timer = new Timer(200, null);
    timer.addActionListener(event ->
      {
        for (Window window : Window.getWindows())
        {
          // The first showing dialog gets the next step, and one step runs per tick at most.
          if (window instanceof JDialog && window.isShowing() && next[0] < steps.length)
          {
            steps[next[0]++].accept((JDialog)window);
            return;
          }
        }
        // Reached when no dialog shows or all steps have run; the timer stops only after at least
        // one step, so it keeps polling until a dialog appears.
        if (next[0] > 0)
        {
          timer.stop();
        }
      });
    timer.start();
  }

  /**
   * Shows the component alone in a frame.
   */
  public static JFrame show(Component component) throws Exception
  {
    // An array carries the frame out of the lambda; invokeAndWait has set it by the time the
    // method returns.
    JFrame[] frame = new JFrame[1];
    onEdt(() ->
      {
        frame[0] = new JFrame("test");
        frame[0].add(component);
        frame[0].pack();
        frame[0].setVisible(true);
      });
    return frame[0];
  }

  /**
   * Gives the component the focus, then types the key as a user would.
   */
  public static void type(Component target, int keyCode) throws Exception
  {
    onEdt(() -> target.requestFocus());
    // Waits up to 50 × 100 ms, about five seconds; the key is typed even if the focus never
    // arrives.
    for (int wait = 0; wait < 50 && !target.isFocusOwner(); wait++)
    {
      Thread.sleep(100);
    }
    // Robot sends real input events, so focus and key bindings act as they would for a user; this
    // needs a display.
    Robot robot = new Robot();
    robot.keyPress(keyCode);
    robot.keyRelease(keyCode);
    robot.waitForIdle();
    // The empty task waits until the events posted by the key's handlers have run.
    onEdt(() -> { });
  }

  /**
   * Runs the work on the event thread and waits for it.
   */
  public static void onEdt(Runnable work) throws Exception
  {
    // invokeAndWait throws if it is called on the event thread, so this must be called from
    // another thread.
    SwingUtilities.invokeAndWait(work);
  }
}
