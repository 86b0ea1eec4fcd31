/*
 * Reports true when QuickTime cannot open and close a session, false when it can.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import quicktime.QTSession;

public class I4jScript_Internal_24 extends Script {

  private boolean eval(InstallerContext context, InstallerScreen currentScreen)
  throws Exception {
    try {
      // A missing QuickTime class surfaces here as an exception or error, both handled below.
      Class.forName("quicktime.QTSession");
      QTSession.open();
      QTSession.close();
      
      // Reached only when open and close both succeed.
      return false;
    } catch (Error e) {
    	// QuickTime classes or native library not usable
    	return true;
    } catch (Exception e) {
    	return true;
    }
  }

  /**
   * Expects the context then the screen in args, and wraps the boolean result as an object.
   */
  protected Object evaluate(Object[] args) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallerScreen)args[1]));
  }
}
