/*
 * Tests the FtpV1 collector end to end on files in the working directory. Each test writes a
 * config under cfg/, trustee files under sys:/ and user objects under TREE/, then sets the server
 * properties. It then calls run, which captures System.err into log, and compares the returned
 * messages row by row through rows or assertError. messages[0] is the folder-rights table and
 * messages[1] the config table, each starting with its header row, while an error leaves one
 * message only.
 */
package nw.any;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * Runs FtpV1 as the host does. The working directory stands for the NetWare server: the folder
 * sys: is its volume and the folder TREE its NDS tree.
 */
public class FtpV1Test
{
   /**
    * JUnit makes a new instance for each test method, so log.toString() holds only the current
    * test's output.
    */
   private ByteArrayOutputStream log = new ByteArrayOutputStream();

   /**
    * Resets the connector's system properties.
    */
   @After
   public void clearProperties()
   {
      // System properties are JVM-wide, so clearing them after each test keeps one test's server,
      // tree or auth status out of the next test's run.
      System.clearProperty("SCM_NDS_AUTH_STATUS");
      System.clearProperty("server.name");
      System.clearProperty("SCM_NDS_SERVER_DN");
      System.clearProperty("SCM_NDS_TREE");
   }

   /**
    * Writes a file, making its folders.
    */
   private static void write(String path, String text) throws IOException
   {
      File file = new File(path);
      // The path must contain a folder, or getParentFile gives null; "sys:/ftp/docs/.trustees"
      // makes the folders sys:, ftp and docs.
      file.getParentFile().mkdirs();
      // FileWriter replaces an existing file, so tests that reuse cfg/ftp.cfg get only their own
      // contents.
      FileWriter out = new FileWriter(file);
      out.write(text);
      out.close();
   }

   /**
    * Sets the connector's properties for a server whose object has the given DN in the tree TREE.
    */
   private static void setServer(String serverDN)
   {
      // The tests pair a DN such as SRV.ACME with user objects written under TREE/ACME.
      System.setProperty("server.name", "SRV");
      System.setProperty("SCM_NDS_SERVER_DN", serverDN);
      System.setProperty("SCM_NDS_TREE", "TREE");
   }

   /**
    * Runs the collector with the given CONFIG_FILE values; what it logs goes to log.
    */
   private Message[] run(String... configFiles)
   {
      FtpV1 collector = new FtpV1();
      collector.setParameterValues("CONFIG_FILE", new Vector(Arrays.asList(configFiles)));
      PrintStream err = System.err;
      // Autoflush pushes each println into log at once; finally restores System.err even when
      // executeV2 throws.
      System.setErr(new PrintStream(log, true));
      try
      {
         return collector.executeV2();
      }
      finally
      {
         System.setErr(err);
      }
   }

   /**
    * Returns the rows of a message, each as its values separated by spaces.
    */
   private static Vector rows(Message message)
   {
      Vector rows = new Vector();
      for (int i = 0; i < message.getDataVector().size(); i++)
      {
         Object[] row = (Object[]) message.getDataVector().elementAt(i);
         String text = "";
         for (int j = 0; j < row.length; j++)
            text += (j == 0 ? "" : " ") + row[j];
         rows.addElement(text);
      }
      return rows;
   }

   /**
    * Checks that the run returned only the error message with the given id and text.
    */
   private static void assertError(String text, Message[] messages)
   {
      assertEquals(1, messages.length);
      // The id is the text up to its first space, so the text must contain a space: "HCVHC0003E
      // File ..." must come back as a message named HCVHC0003E.
      assertEquals(text.substring(0, text.indexOf(' ')), messages[0].getName());
      assertEquals(Arrays.asList(text), rows(messages[0]));
   }

   private static final String PERMS_HEADER = "DIRECTORY SUPERVISOR READ WRITE CREATE ERASE MODIFY FILE_SCAN ACCESS_CONTROL";

   @Test
   public void registersTablesParameterAndDescription()
   {
      FtpV1 collector = new FtpV1();
      CollectorV2.CollectorTable[] tables = collector.getTables();
      // The permissions table comes first, then the config table, each as its name followed by its
      // column names.
      String[] expected = {"NW_ANON_FTP_DIR_PERMS_V1 " + PERMS_HEADER,
         "NW_FTP_CFG_V1 CONFIG_FILE ANONYMOUS_ACCESS ANONYMOUS_HOME ANONYMOUS_PASSWORD_REQUIRED INTRUDER_HOST_ATTEMPTS INTRUDER_USER_ATTEMPTS"};
      assertEquals(expected.length, tables.length);
      for (int i = 0; i < tables.length; i++)
      {
         String text = tables[i].getName();
         for (int j = 0; j < tables[i].getColumns().size(); j++)
            text += " " + ((CollectorV2.CollectorTable.Column) tables[i].getColumns().elementAt(j)).getName();
         assertEquals(expected[i], text);
      }
      assertEquals(Arrays.asList("CONFIG_FILE"), collector.getParameters());
      assertEquals(ResourceBundle.getBundle("nw.any.FtpV1Messages").getString("description"), collector.getDescription());
   }

   @Test
   public void readsConfigRowAndWarnsOfMissingHome() throws IOException
   {
      // The file holds comments (one indented), a line without '=', a mixed-case key with spaces
      // around '=', and INTRUDER_HOST_ATTEMPTS twice. The expected row shows yes and YES both
      // giving 1, the later 7 beating 4, and the commented NO ignored.
      write("cfg/ftp.cfg", "# FTP settings\n   # ANONYMOUS_ACCESS=NO\nno value here\nAnonymous_Access = yes\n"
         + "ANONYMOUS_HOME=sys:/missing\nanonymous_password_required=YES\n"
         + "INTRUDER_HOST_ATTEMPTS=4\nINTRUDER_HOST_ATTEMPTS = 7\nINTRUDER_USER_ATTEMPTS=2\n");
      // The blank values "" and " " do not count toward the one-value limit, and the trailing
      // slash is gone from the CONFIG_FILE reported.
      Message[] messages = run("", " ", "cfg/ftp.cfg/");
      // With the home folder missing, the rights table holds only its header row.
      assertEquals(Arrays.asList(PERMS_HEADER), rows(messages[0]));
      assertEquals("cfg/ftp.cfg 1 sys:/missing 1 7 2", rows(messages[1]).elementAt(1));
      assertTrue(log.toString().contains("HCVHC0011W File sys:/missing does not exist."));
   }

   @Test
   public void reportsRightsOnEveryFolderBelowHome() throws IOException
   {
      // The trailing slash of the home is dropped in the rows, and readme.txt, a plain file, gets
      // no row.
      write("cfg/perms.cfg", "ANONYMOUS_HOME=sys:/ftp/\n");
      write("sys:/ftp/.trustees", "anonymous=RF\n");
      write("sys:/ftp/readme.txt", "welcome\n");
      write("sys:/ftp/docs/.trustees", "guest=S\n");
      write("sys:/ftp/pub/.trustees", "ANONYMOUS=RWC\n");
      write("sys:/ftp/pub/up/.trustees", "guest=R\nAnonymous=S\n");
      write("TREE/ACME/Anonymous", "");
      write("TREE/ACME/guest", "");
      setServer("SRV.ACME");
      Message[] messages = run("cfg/perms.cfg");
      // The columns run S R W C E M F A. docs names only guest, so anonymous keeps RF from
      // sys:/ftp. pub gives RWC. On up, S sets all eight, and user names match ignoring case.
      assertEquals(Arrays.asList(PERMS_HEADER,
         "sys:/ftp 0 1 0 0 0 0 1 0",
         "sys:/ftp/docs 0 1 0 0 0 0 1 0",
         "sys:/ftp/pub 0 1 1 1 0 0 0 0",
         "sys:/ftp/pub/up 1 1 1 1 1 1 1 1"), rows(messages[0]));
   }

   @Test
   public void errorsReturnOnlyTheMessage() throws IOException
   {
      write("cfg/ftp.cfg", "ANONYMOUS_ACCESS=YES\n");
      // With auth status "failure", the run returns only the 0105E message.
      System.setProperty("SCM_NDS_AUTH_STATUS", "failure");
      assertError("HCVHC0105E The Tivoli Security Compliance Manager client failed to authenticate with NDS.",
         run("cfg/ftp.cfg"));
      // Cleared here because @After runs only once the whole test ends, and the later runs must
      // get past the auth check.
      System.clearProperty("SCM_NDS_AUTH_STATUS");

      // Two non-blank values trip the one-value limit even with a blank between them.
      assertError("HCVHC0010E Parameter CONFIG_FILE cannot have more than one value.",
         run("cfg/ftp.cfg", " ", "cfg/other.cfg"));
      assertError("HCVHC0003E File cfg/none.cfg does not exist.", run("cfg/none.cfg"));

      write("cfg/bad.cfg", "INTRUDER_HOST_ATTEMPTS=many\n");
      // A non-numeric attempts count comes back as a 0000E message naming NumberFormatException,
      // not as an exception thrown out of run.
      assertError("HCVHC0000E The nw.any.FtpV1 collector encountered an exception in the executeV2() method. "
         + "The following exception was not handled: java.lang.NumberFormatException", run("cfg/bad.cfg"));
   }

   @Test
   public void warningsKeepTheConfigRow() throws IOException
   {
      // With no home in the file, the warning is logged, the config row keeps null for every key
      // not set, and the rights table still reports sys:/public.
      write("cfg/nohome.cfg", "ANONYMOUS_ACCESS=NO\n");
      write("sys:/public/.trustees", "anonymous=R\n");
      write("TREE/ACME/Anonymous", "");
      setServer("SRV.ACME");
      Message[] messages = run("cfg/nohome.cfg");
      assertEquals(Arrays.asList(PERMS_HEADER, "sys:/public 0 1 0 0 0 0 0 0"), rows(messages[0]));
      assertEquals("cfg/nohome.cfg 0 null null null null", rows(messages[1]).elementAt(1));
      assertTrue(log.toString().contains(
         "HCVNW0000W The anonymous FTP home directory location is not specified in the cfg/nohome.cfg file."));

      write("cfg/public.cfg", "ANONYMOUS_HOME=sys:/public\n");
      // The container EMPTY holds only guest, so anonymous is not found. The warning is logged,
      // the rights table keeps only its header, and the config row is still returned.
      write("TREE/EMPTY/guest", "");
      setServer("SRV.EMPTY");
      messages = run("cfg/public.cfg");
      assertEquals(Arrays.asList(PERMS_HEADER), rows(messages[0]));
      assertEquals("cfg/public.cfg null sys:/public null null null", rows(messages[1]).elementAt(1));
      assertTrue(log.toString().contains("HCVHC0024W The user anonymous does not exist."));
   }
}
