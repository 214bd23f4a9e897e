/*
 * Sends log messages to log4j loggers after making sure a given XML configuration file has been
 * applied. Every logging and level-check method takes a configuration path and a logger name. When
 * the path is not yet in loadedConfigs, it first calls loadConfigurationXml, then looks up the
 * logger by name and hands the message to it. Each distinct path string is configured at most
 * once, and every path configures the same shared log4j repository. The LDException form of fatal
 * turns the exception into text and logs it through the plain-message form.
 */
package hcm.lib.misc;

import hcm.lib.exception.LDException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.xml.DOMConfigurator;

public class LogUtil {         
   /**
    * Path strings already passed to DOMConfigurator. They are matched by exact string equality, so
    * two spellings of one file are both configured. The set is only written inside the
    * synchronized loadConfigurationXml.
    */
   private static HashSet loadedConfigs = new HashSet();

   public static void debug(String absolutePathName, String logName, Object msg, Throwable throwable) {
      // This test runs without the lock, so once a path is loaded, later calls do not take the
      // class lock; loadConfigurationXml repeats the test under the lock. Every other logging and
      // level-check method opens the same way.
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);
      }

      Logger _log = Logger.getLogger(logName);
      _log.debug(msg, throwable);
   }
   
   public static void debug(String absolutePathName, String logName, Object msg) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);         
      }

      Logger _log = Logger.getLogger(logName);
      _log.debug(msg);
   }
   
   public static void error(String absolutePathName, String logName, Object msg, Throwable throwable) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }      
      Logger _log = Logger.getLogger(logName);
      _log.error(msg, throwable);      
   }

   public static void error(String absolutePathName, String logName, Object msg) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }     
      Logger _log = Logger.getLogger(logName);
      _log.error(msg);
   }   
   
   public static void fatal(String absolutePathName, String logName, LDException exc) {
	   exc.setLogged();
	   StringBuffer sb = new StringBuffer("Error Code [");
	   // The header reads Error Code [id] at System [scope] and a newline. It is followed by the
	   // exception's own stack trace and, when getDetail is non-null, a separator line and the
	   // detail's trace.
	   sb.append(exc.getErrorId()).append("] at System [").append(exc.getScope()).append("]\n");
	   StringWriter sw = new StringWriter();
	   PrintWriter pw = new PrintWriter(sw, true);
	   exc.printStackTrace(pw);
	   if(exc.getDetail() != null) {
		   pw.write("The Caused Exception is ...\n");
		   exc.getDetail().printStackTrace(pw);
	   }
	   sb.append(sw.toString());
	   try {
		   // StringWriter.close declares IOException, hence the empty catch; the text was already
		   // copied out of sw.
		   sw.close();
		   pw.close();
	   }catch(IOException ex) {}
	   
	   // Logged with no Throwable, so the stack traces exist only inside the message string. This
	   // call also runs the configuration check.
	   LogUtil.fatal(absolutePathName, logName, sb.toString());	   
   }
   
   public static void fatal(String absolutePathName, String logName, Object msg, Throwable throwable) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }
      Logger _log = Logger.getLogger(logName);
      _log.fatal(msg, throwable);            
   }

   public static void fatal(String absolutePathName, String logName, Object msg) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);
      }     
      Logger _log = Logger.getLogger(logName);
      _log.fatal(msg);
   }   
   
   /**
    * Returns each configured path followed by a newline, in HashSet order, which is unspecified,
    * or "" when nothing is loaded. It locks the class, as loadConfigurationXml does.
    */
   public synchronized static String getLoadedEvidence() {
      StringBuffer _sb = new StringBuffer();
      Iterator iter = loadedConfigs.iterator();
      while (iter.hasNext()) {
         _sb.append(iter.next()).append("\n");
      }
      return _sb.toString();
   }
   
   
   public static void info(String absolutePathName, String logName, Object msg, Throwable throwable) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);
      }
      Logger _log = Logger.getLogger(logName);
      _log.info(msg, throwable);
   }
   
   public static void info(String absolutePathName, String logName, Object msg) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }      
      Logger _log = Logger.getLogger(logName);
      _log.info(msg);
   }

   /**
    * Loads the configuration first so the answer reflects the XML file; isEnabledFor uses the
    * logger's effective level, inherited from ancestors when unset.
    */
   public static boolean isDebugEnabled(String absolutePathName, String logName) {
	   if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }              
      return Logger.getLogger(logName).isEnabledFor(Priority.DEBUG);
   }

   public static boolean isErrorEnabled(String absolutePathName, String logName) {
	   if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }              
      return Logger.getLogger(logName).isEnabledFor(Priority.ERROR);
   }
   
   public static boolean isFatalEnabled(String absolutePathName, String logName) {
	   if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }              
      return Logger.getLogger(logName).isEnabledFor(Priority.FATAL);
   }

   public static boolean isInfoEnabled(String absolutePathName, String logName) {
	   if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }              
      return Logger.getLogger(logName).isEnabledFor(Priority.INFO);
   }

   public static boolean isWarnEnabled(String absolutePathName, String logName) {	   
	   if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }              
      return Logger.getLogger(logName).isEnabledFor(Priority.WARN);
   }
      
   public synchronized static void loadConfigurationXml(String absolutePathName) {
      // Two threads that both missed the unlocked check reach here one at a time, and only the
      // first one configures.
      if (!loadedConfigs.contains(absolutePathName)) {		 
         // The path is recorded only after configure returns, so a call that throws leaves it
         // unrecorded for a retry.
         DOMConfigurator.configure(absolutePathName);                  
         loadedConfigs.add(absolutePathName);
      }      
   }
   
   public static void warn(String absolutePathName, String logName, Object msg, Throwable throwable) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }
      Logger _log = Logger.getLogger(logName);
      _log.warn(msg, throwable);
   }

   public static void warn(String absolutePathName, String logName, Object msg) {
      if (!loadedConfigs.contains(absolutePathName)) {
         loadConfigurationXml(absolutePathName);                  
      }
      Logger _log = Logger.getLogger(logName);
      _log.warn(msg);
   }   
}
