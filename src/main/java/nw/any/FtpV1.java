/*
 * Collects NetWare FTP server settings into two result tables: one row of anonymous-access options
 * read from a configuration file, and one row per directory under the anonymous home directory
 * holding the anonymous user's effective rights. executeV2 calls getTables itself, so each table's
 * header row lists the columns in TABLE_DEFINITION order, and every row array it fills uses that
 * same order. It parses the key=value lines of the file named by CONFIG_FILE, finds the anonymous
 * user in the directory tree, and walks the home directory through getNetwareSubdir, which fills
 * two lists kept in step: file objects and their paths. Errors return a single error message in
 * place of the tables, while a missing home directory or anonymous user only logs a warning and
 * returns the tables gathered so far.
 */
package nw.any;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.CollectorV2.CollectorTable.Column;
import com.ibm.jac.Message;
import com.novell.service.file.nw.EffectiveRights;
import com.novell.service.file.nw.NetwareFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Collector that returns the FTP user configuration settings and the
 * directory permissions defined for anonymous FTP users.
 */

public class FtpV1 extends CollectorV2
{
   // Collector-specific variables

   private static final int                   RELEASE                 = 1;
   private static final String                DESCRIPTION             = "Description: Returns the FTP user configuration settings and the directory permissions defined for anonymous FTP users.\nDefault Parameter: CONFIG_FILE\nDefault Value: sys:/etc/ftpserv.cfg.";
   private static final String[]              COMPATIBLE_OS           = { "NetWare" };
   /**
    * The collector takes only this parameter, and executeV2 reads its values through
    * PARAMETERS[0].
    */
   private static final String[] 			  PARAMETERS = {"CONFIG_FILE"};
   /**
    * The order here must match the outer order of TABLE_DEFINITION and the two table index
    * constants below.
    */
   private static final String[]              TABLENAME =
   {"NW_ANON_FTP_DIR_PERMS_V1",
    "NW_FTP_CFG_V1"                          };
   /**
    * Each inner array is one table's column list. A column's position is also its index in the row
    * arrays that executeV2 builds, so reordering columns means changing those indices too.
    */
   private static final CollectorV2.CollectorTable.Column[][] TABLE_DEFINITION =
   {{new Column("DIRECTORY", 
		        Types.VARCHAR, 512),
	 new Column("SUPERVISOR", 
		        Types.SMALLINT, 0), 
	 new Column("READ", 
		        Types.SMALLINT, 0), 
	 new Column("WRITE", 
		        Types.SMALLINT, 0), 
	 new Column("CREATE", 
		        Types.SMALLINT, 0), 
	 new Column("ERASE", 
		        Types.SMALLINT, 0), 
	 new Column("MODIFY", 
		        Types.SMALLINT, 0), 
	 new Column("FILE_SCAN", 
		        Types.SMALLINT, 0), 
	 new Column("ACCESS_CONTROL", 
		        Types.SMALLINT, 0)},
	{new Column("CONFIG_FILE", 
		        Types.VARCHAR, 512),
	new Column("ANONYMOUS_ACCESS",
			   Types.SMALLINT, 0),
	new Column("ANONYMOUS_HOME",
			   Types.VARCHAR, 512),
	new Column("ANONYMOUS_PASSWORD_REQUIRED",
			   Types.SMALLINT, 0),
	new Column("INTRUDER_HOST_ATTEMPTS",
			   Types.INTEGER, 0),
	new Column("INTRUDER_USER_ATTEMPTS",
			   Types.INTEGER, 0)}      };
   

   /**
    * Indexes into TABLENAME, TABLE_DEFINITION, jacTable and columnInfo; both must stay in step
    * with the table order above.
    */
   private static final int                   NW_ANON_FTP_DIR_PERMS_TABLE_INDEX = 0;
   private static final int                   NW_FTP_CFG_TABLE_INDEX            = 1;

   /**
    * Taken from the runtime class, so the catalog name resolves to nw.any.FtpV1Messages for this
    * class but would change for a subclass.
    */
   private final String COLLECTOR_NAME                = this.getClass().getName();
   private final String COLLECTOR_MESSAGE_CATALOG     = COLLECTOR_NAME + "Messages";
   private static final String COMMON_MESSAGE_CATALOG = "com.ibm.jac.msg.CollectorMessages";
   private static final String EXECUTE_METHOD_NAME    = "executeV2()";
   /**
    * Home paths are normalised to forward slashes, so a backslash (the alternate separator) is
    * rewritten to this one before the volume separator is handled.
    */
   private static final String PATH_SEPARATOR         = "/";
   private static final String ALTERNATE_PATH_SEPARATOR = "\\";
   private static final String VOLUME_SEPARATOR       = ":";
   /**
    * Used when the CONFIG_FILE parameter has no non-blank value.
    */
   private static final String DEFAULT_FTP_CONFIG_FILE   = "sys:/etc/ftpserv.cfg";
   /**
    * Used when the configuration file has no ANONYMOUS_HOME line or gives it an empty value.
    */
   private static final String DEFAULT_ANON_FTP_HOME = "sys:/public";
   /**
    * Searched as "cn=anonymous" directly under the server's container.
    */
   private static final String ANON_FTP_USER = "anonymous";

   private static final String COMMENT_CHAR           = "#";
   private static final String ATTRIB_VALUE_DELIMITER = "=";
   /**
    * Only the first occurrence matters: everything after it in the server DN is taken as the
    * container to search.
    */
   private static final char   DN_SEPARATOR           = '.';
   /**
    * Short values because the flag columns are declared as SMALLINT.
    */
   private static final short  TRUE                   = 1;
   private static final short  FALSE                  = 0;

   // System properties that are initialized in the collector connector
   private static final String PROP_AUTH_STATUS       = "SCM_NDS_AUTH_STATUS";
   private static final String PROP_SERVER_NAME       = "server.name";
   private static final String PROP_SERVER_DN         = "SCM_NDS_SERVER_DN";
   private static final String PROP_TREE_NAME         = "SCM_NDS_TREE";

   private static final boolean DEBUG = false;
 

   /**
    * Default constructor
    */
   public FtpV1()
   {
      super();
   }

   public String[] getCompatibleOS()
   {
      return COMPATIBLE_OS;
   }


   /**
    * Method that returns the release number for this collector.
    *
    * @return the release number
    */
   public int getReleaseNumber()
   {
      return RELEASE;
   }


   /**
    * Method that returns the description for this collector
    *
    * @return the description for this collector
    */
   public String getDescription()
   {
      return DESCRIPTION;
   }


   /**
    * Method that returns the parameters for this collector
    *
    * @return the parameters for this collector
    */
   public Vector getParameters()
   {
      // A new Vector is built on each call, so a caller that changes it does not touch PARAMETERS.
      Vector parameters = new Vector();
      parameters.addAll(Arrays.asList(PARAMETERS));
      return parameters;
   }


   /**
    * Method that returns the tables produced by this collector
    *
    * @return the tables produced by this collector
    */
   public CollectorV2.CollectorTable[] getTables()
   {
      // Builds fresh table objects on every call and adds columns in TABLE_DEFINITION order;
      // executeV2 relies on that order for its column headers.
      int i, j;
      CollectorV2.CollectorTable[] collectorTables = new CollectorV2.CollectorTable[TABLENAME.length];
      for (i = 0; i < TABLENAME.length; i++)
         collectorTables[i] = new CollectorV2.CollectorTable(TABLENAME[i]);
         
      for (i = 0; i < TABLENAME.length; i++)
      {
      	for (j = 0; j < TABLE_DEFINITION[i].length; j++)
           collectorTables[i].addColumn(TABLE_DEFINITION[i][j]);
      }

      return collectorTables;
   }


   /**
    * Method that is called by the client
    *
    */
   public Message[] executeV2()
   {
      Vector paramVect;
      String filename = null;
      BufferedReader in = null;
      Object[] tableRows;
      Message[] jacTable = null;
      String user = ANON_FTP_USER;

      try
      {
         entry(this, EXECUTE_METHOD_NAME);

      	// Checked before any table is built, so an authentication failure yields only the error
      	// message.
      	if("FAILURE".equalsIgnoreCase(System.getProperty(PROP_AUTH_STATUS)))
      	{
            exit(this, EXECUTE_METHOD_NAME);
      	    return new Message[]{errorMessage("HCVHC0105E", COMMON_MESSAGE_CATALOG, 
      	    	"The Tivoli Security Compliance Manager client failed to authenticate with NDS.")};
      	}
      	
         // Create and initialize a JAC table for each collector table
         jacTable = new Message[TABLENAME.length];
         Vector[] columnInfo = new Vector[TABLENAME.length];

         // Initialize a Vector of CollectorTable objects for each table
         CollectorV2.CollectorTable[] collectorTables = getTables();

         // Initialize the elements of each JAC table
         for (int i = 0; i < TABLENAME.length; i++)
         {
            // Create JAC table
            jacTable[i] = new Message(TABLENAME[i]);

            // Get column descriptions from table
            columnInfo[i] = collectorTables[i].getColumns();
            // The column-name array becomes the first element of each table's data vector, and
            // data rows are appended after it.
            String[] columnNames = new String[columnInfo[i].size()];

            // Get column names from column description
            for (int j = 0; j < columnInfo[i].size(); j++)
               columnNames[j] = ((CollectorV2.CollectorTable.Column) columnInfo[i].elementAt(j)).getName();

            // Add column names to JAC table
            jacTable[i].getDataVector().addElement(columnNames);
         }


      	// Parameter processing: drop empty values

   		paramVect = getParameterValues(PARAMETERS[0]);
   		String param = null;
   		// Removing an element shifts the next one down to the same index, so i is stepped back to
   		// check it. For example, ["", " ", "a.cfg"] ends as ["a.cfg"].
   		for (int i=0; i<paramVect.size(); i++)
   		{
   			param = (String)paramVect.elementAt(i);
   			if (param == null || param.trim().length() == 0)
   			{
   				paramVect.remove(i);
   				i--;
   			}
   		}

		// Two or more non-blank values are rejected; exactly one overrides the default file, and
		// none falls back to it.
		if(paramVect.size() > 1)
		{
			exit(this, EXECUTE_METHOD_NAME);
			return new Message[]{errorMessage("HCVHC0010E", COMMON_MESSAGE_CATALOG,
			    		              "Parameter {0} cannot have more than one value.", new Object[]{PARAMETERS[0]})};			                       
		}
		
		if(paramVect.size() == 1)
		{
			filename = ((String)paramVect.firstElement()).trim();
		}
		else
		{
			filename = DEFAULT_FTP_CONFIG_FILE;
		}

         // Drops one trailing slash, so "sys:/etc/ftpserv.cfg/" becomes "sys:/etc/ftpserv.cfg".
         if (filename.endsWith(PATH_SEPARATOR))
            filename = filename.substring(0, filename.length() - 1);
            
         // See if the file exists
         File f = new File(filename);
         // Checked before opening, so a missing file and a file that cannot be opened give
         // different error messages.
         if (!f.exists())
         {
            exit(this, EXECUTE_METHOD_NAME);
            return new Message[]{errorMessage("HCVHC0003E", COMMON_MESSAGE_CATALOG, 
            	               "File {0} does not exist.", new Object[]{filename})};
         }
         
         // Try to open the file
         try
         {
	         in = new BufferedReader(new FileReader(f));
         }
    	 catch (Exception e)
    	 {
            // An error occurred opening the file.
            stackTrace(e, this, EXECUTE_METHOD_NAME);
            exit(this, EXECUTE_METHOD_NAME);
            return new Message[]{errorMessage("HCVHC0001E", COMMON_MESSAGE_CATALOG, 
            	               "An error occurred opening the file {0}.", new Object[]{filename})};
         }
 		
		 String line = null;
		 
		 // Build the configuration row
         tableRows = new Object[columnInfo[NW_FTP_CFG_TABLE_INDEX].size()];
         // Columns 1 to 5 stay null unless a matching line sets them; if a key appears twice, the
         // later line wins.
         tableRows[0] = filename;
         
         String home = null;

         try
         {
	         while ((line = in.readLine()) != null)
             {
                line = line.trim();
                // Only lines whose first non-blank character is '#' are skipped; a '#' later in a
                // line stays part of the value.
                if (!line.startsWith(COMMENT_CHAR))
                {
                	// Get the attribute/value in the line
           	   		int divider = line.indexOf(ATTRIB_VALUE_DELIMITER);
           	   		if (divider != -1)
           	   		{
                	   String attribute = line.substring(0, divider).trim();
                   	   String value = line.substring(divider+1).trim();
                	
                       // Keys and YES/NO values match case-insensitively. Any value other than YES
                       // or NO leaves the column unchanged.
                       if (attribute.equalsIgnoreCase("ANONYMOUS_ACCESS"))
                       {
                       	   if (value.equalsIgnoreCase("YES"))
                              tableRows[1] = new Short(TRUE);
                       	   else if (value.equalsIgnoreCase("NO"))
                       	      tableRows[1] = new Short(FALSE);
                       }
                       else if (attribute.equalsIgnoreCase("ANONYMOUS_HOME"))
                       {
                       		tableRows[2] = value;
                       		// The home value is kept apart from the row because it drives the
                       		// directory walk that follows.
                       		home = value;
                       }
                       else if (attribute.equalsIgnoreCase("ANONYMOUS_PASSWORD_REQUIRED"))
                       {
                       	   if (value.equalsIgnoreCase("YES"))
                              tableRows[3] = new Short(TRUE);
                       	   else if (value.equalsIgnoreCase("NO"))
                       	      tableRows[3] = new Short(FALSE);
                       }
                       else if (attribute.equalsIgnoreCase("INTRUDER_HOST_ATTEMPTS"))
                       {
                       		// A non-numeric value throws NumberFormatException, which reaches the
                       		// outer catch and turns the whole run into the generic exception
                       		// message.
                       		tableRows[4] = new Integer(value);
                       }
                       else if (attribute.equalsIgnoreCase("INTRUDER_USER_ATTEMPTS"))
                       {
                       		tableRows[5] = new Integer(value);
                       }
                       
                    }                 
             	 }
              }
             
              // Add row to JAC table
              jacTable[NW_FTP_CFG_TABLE_INDEX].getDataVector().addElement(tableRows);
           }
           catch (IOException ioe)
           {
              // An error occurred reading the file
              stackTrace(ioe, this, EXECUTE_METHOD_NAME);
              exit(this, EXECUTE_METHOD_NAME);
              return new Message[]{errorMessage("HCVHC0002E", COMMON_MESSAGE_CATALOG, 
            	                 "An error occurred reading the file {0}.", new Object[]{filename})};
           }
 	        
 	        // Start the second part of the collector - collecting data from NetWare
 	       
 	       	if (home == null || home.length() == 0)
 	       	{
 	       		// An empty value, as in "ANONYMOUS_HOME=", takes this path too, while the
 	       		// configuration row keeps the empty string.
 	       		logMessage("HCVNW0000W", COLLECTOR_MESSAGE_CATALOG, 
            		"The anonymous FTP home directory location is not specified in the {0} file.",
            		 new Object[]{filename});
            	home = DEFAULT_ANON_FTP_HOME;
 	       	}
 	       	f = new File(home);
         	// A missing home directory is not an error: the result keeps the configuration row and
         	// a permissions table holding only its header.
         	if (!f.exists())
         	{
	            logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, 
    	        	       "File {0} does not exist.", new Object[]{home});
        	    exit(this, EXECUTE_METHOD_NAME);
            	return jacTable;
		         
         	}     
         	
 	       	String serverName = System.getProperty(PROP_SERVER_NAME);
 	       	String serverDN = System.getProperty(PROP_SERVER_DN);
 	        String treeName = System.getProperty(PROP_TREE_NAME);
 	        // Drops the first DN component to get the server's container. For example,
 	        // "CN=FS1.OU=Srv.O=Org" gives "OU=Srv.O=Org"; with no '.', indexOf returns -1, so the
 	        // whole DN is used.
 	        String containerDN = serverDN.substring(serverDN.indexOf(DN_SEPARATOR)+1);
 	        
 	        Hashtable environment = new Hashtable();
 	        SearchControls searchControls = new SearchControls();
 	        NamingEnumeration results;
 		    // One-level scope finds the user only as a direct child of containerDN.
 		    searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
 		    // The tree name is given as the provider URL, so the search runs against the server's
 		    // own directory tree.
 		    environment.put(Context.INITIAL_CONTEXT_FACTORY,
                             "com.novell.service.nds.naming.NdsInitialContextFactory");
            environment.put(Context.PROVIDER_URL, treeName);
            
            InitialDirContext searchContext = new InitialDirContext(environment);
            results = searchContext.search(containerDN, "cn=" + user, searchControls);
            // Both the enumeration and the context are closed before this early return, as they
            // are on the normal path below.
            if (!results.hasMoreElements())
            {
                results.close();
                searchContext.close();
                logMessage("HCVHC0024W", COMMON_MESSAGE_CATALOG, 
    	        	       "The user {0} does not exist.", new Object[]{user});
        	    exit(this, EXECUTE_METHOD_NAME);
            	return jacTable;
            }
            
            SearchResult result = (SearchResult)results.next();
            // Only the first match is used; its name is relative to containerDN and is later
            // passed to setUser for the rights calculation.
            String username = result.getName();
            results.close();
            searchContext.close();
            
            // The two lists are filled in step by getNetwareSubdir, so index i in one matches
            // index i in the other.
            ArrayList listOfFiles = new ArrayList();
		    ArrayList listOfDir = new ArrayList();
            NetwareFile netwareFile = null;
            int i = 0;
            String dirname = serverName + PATH_SEPARATOR;
		    // Turns a volume path into server/volume/path form. "sys:/public" and "sys:\public"
		    // become "sys/public" by dropping the colon; "sys:public" has no ":/" at the colon, so
		    // the colon becomes a slash, also giving "sys/public". The result is then
		    // "FS1/sys/public".
		    home = home.replace(ALTERNATE_PATH_SEPARATOR.charAt(0), PATH_SEPARATOR.charAt(0)); 
            int pos = home.indexOf(VOLUME_SEPARATOR.charAt(0));
            if (pos != -1)
            {
               if (home.indexOf(VOLUME_SEPARATOR + PATH_SEPARATOR) == pos)
                 home = home.substring(0,pos) + home.substring(pos + 1);
               else
                 home = home.replace(VOLUME_SEPARATOR.charAt(0), PATH_SEPARATOR.charAt(0));
            }
            if (home.endsWith(PATH_SEPARATOR))
               home = home.substring(0, home.length() - 1);

			dirname += home;

            getNetwareSubdir(dirname, listOfFiles, listOfDir);

		    // Get the results
		    for (i = 0; i < listOfDir.size(); i++)
		    {
                // A new array is made for each directory, because the data vector keeps a
                // reference to every row added.
                tableRows = new Object[columnInfo[NW_ANON_FTP_DIR_PERMS_TABLE_INDEX].size()];
                String dname = (String)listOfDir.get(i);
                // Strip the server name and turn "vol/path" into "vol:/path"
                int slashPos = dname.indexOf(PATH_SEPARATOR);
                if (slashPos != -1)
                   dname = dname.substring(slashPos + 1);
                slashPos = dname.indexOf(PATH_SEPARATOR);
                if (slashPos != -1)
                   dname = dname.substring(0, slashPos) + VOLUME_SEPARATOR + dname.substring(slashPos);
                tableRows[0] = dname;

			    // Get the file
			    netwareFile = (NetwareFile) listOfFiles.get(i);

			    // Get effective rights
			    EffectiveRights effectiveRights = netwareFile.getEffectiveRights();

                // Compute the rights for the anonymous user
			    effectiveRights.setUser(username);

			    // Get effective rights
			    int rights = effectiveRights.getRights();
                // Supervisor
                if ((rights & 0x100) != 0)
                   tableRows[1] = new Short(TRUE);
                else
                   tableRows[1] = new Short(FALSE);
                // Read
                if ((rights & 0x1) != 0)
                   tableRows[2] = new Short(TRUE);
                else
                   tableRows[2] = new Short(FALSE);
                // Write
                if ((rights & 0x2) != 0)
                   tableRows[3] = new Short(TRUE);
                else
                   tableRows[3] = new Short(FALSE);
                // Create
                if ((rights & 0x8) != 0)
                   tableRows[4] = new Short(TRUE);
                else
                   tableRows[4] = new Short(FALSE);
                // Erase
                if ((rights & 0x10) != 0)
                   tableRows[5] = new Short(TRUE);
                else
                   tableRows[5] = new Short(FALSE);   
                // Modify
                if ((rights & 0x80) != 0)
                   tableRows[6] = new Short(TRUE);
                else
                   tableRows[6] = new Short(FALSE);   
                // File scan
                if ((rights & 0x40) != 0)
                   tableRows[7] = new Short(TRUE);
                else
                   tableRows[7] = new Short(FALSE);   
                // Access control
                if ((rights & 0x20) != 0)
                   tableRows[8] = new Short(TRUE);
                else
                   tableRows[8] = new Short(FALSE);   

                // Add row to JAC table
                jacTable[NW_ANON_FTP_DIR_PERMS_TABLE_INDEX].getDataVector().addElement(tableRows);
             }
             
             
         }
         catch (Exception e)
         {
            // Catches any failure from the directory search, the directory walk or number parsing,
            // and returns only the error message, discarding the tables built so far.
            stackTrace(e, this, EXECUTE_METHOD_NAME);
            exit(this, EXECUTE_METHOD_NAME);
            return new Message[]{errorMessage("HCVHC0000E", COMMON_MESSAGE_CATALOG,
               "The {0} collector encountered an exception in the {1} method. The following exception was not handled: {2}",
               new Object[]
                  { COLLECTOR_NAME, EXECUTE_METHOD_NAME, e.getClass().getName()})};
         }
         finally
         {
			// Runs on every return inside the try, including the warning returns, so the reader is
			// closed once it has been opened; a failure to close is ignored.
			if(in != null)
			{
        		try
        		{
            		in.close();
	         	}
    	     	catch (IOException ioe)
        	 	{
	         	}
         	}
         }  

      // Reached after both tables are filled; the permissions table has one row per directory
      // found, in the order the walk visited them.
      exit(this, EXECUTE_METHOD_NAME);
      return jacTable;
   }

   /**
    * Adds the directory at path and then, depth first, every subdirectory below it, putting each
    * directory's object into files and its path into paths at the same index. Non-directory
    * entries are skipped, and any NamingException propagates to the caller.
    */
   private void getNetwareSubdir(String path,
								 ArrayList files,
								 ArrayList paths)
         throws NamingException
   {
      Object dir;
      Hashtable env = new Hashtable();

      env.put(Context.INITIAL_CONTEXT_FACTORY,
              "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");

      // The full server/volume/path string is the provider URL, so looking up the empty name
      // returns the directory itself.
      env.put(Context.PROVIDER_URL, path);

      // Initialize the context
      InitialContext ctx = new InitialContext(env);

      // Lookup the context
      dir = ctx.lookup("");
      // The parent is added before its children are visited, so the first entry is always the
      // starting directory.
      files.add((NetwareFile) dir);
      paths.add(path);
      // Both enumerations are advanced together, so each name is paired with the binding at the
      // same position.
      NamingEnumeration names = ((Context) dir).list("");
      NamingEnumeration bindings = ((Context) dir).listBindings("");

	  while (names.hasMore())
	  {
         NameClassPair entry = (NameClassPair) names.next();
         Binding binding = (Binding)bindings.next();
         Class c = binding.getObject().getClass();

         // getInterfaces returns only the interfaces declared by the bound object's own class, and
         // that list is compared by name against NetwareDirectory.
         Class[] interfaceArray = c.getInterfaces();
         boolean isDirectory = false;

         for (int inx = 0; inx < interfaceArray.length; inx++)
         {
           if (interfaceArray[inx].getName().equals("com.novell.service.file.nw.NetwareDirectory"))
           {
              isDirectory = true;
              break;
           }
         }
         
         if (isDirectory)
         {
            // Child paths are built by appending "/name", which keeps the server/volume/path form
            // that executeV2 later rewrites.
            getNetwareSubdir(path + PATH_SEPARATOR + entry.getName(), files, paths);
         }
      }
      // Closed after the loop, so an exception during the walk leaves closing to whatever the
      // provider does.
      names.close();
      bindings.close();
      ctx.close();
   }

   private void Debug(String bodyMessage)
   {
      System.out.println(bodyMessage);
   }
}
