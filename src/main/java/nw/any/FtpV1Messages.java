package nw.any;

import java.util.ListResourceBundle;

/**
 * Found by name as the collector class name plus "Messages". The keys are message IDs passed to
 * logMessage, and the {0} placeholders are filled from its argument array.
 */
public class FtpV1Messages extends ListResourceBundle {

/**
 * English localization of collector messages.
 */

   private static final String COPYRIGHT =
	  "Example Confidential " +
	  "OCO Source Materials " +
	  "5724-F82 (C) Copyright Example Corp. 2004 " +
	  "The source code for this program is not published or otherwise " +
	  "divested of its trade secrets, irrespective of what has been " +
	  "deposited with the U.S. Copyright Office.";   	  
	
	public static final String CLASS_NAME = "nw.any.FtpV1Messages";
	
	public static final String description               = "description";
	/**
	 * Used for the warning logged when the config file gives no anonymous home. {0} is the config
	 * file name.
	 */
	public static final String HCVNW0000W				 = "HCVNW0000W";
	

	/**
	 * Overrides ListResourceBundle
	 * 
	 * @return a two-dimensional array of Strings where the first element of
	 *         each row is the key and the second one is the value of the
	 *         resource
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * The description text is the same as DESCRIPTION in FtpV1.
	 */
	private static final Object[][] contents_ = {  {description, 	           
		"Description: Returns the FTP user configuration settings and the " +
		"directory permissions defined for anonymous FTP users.\n"+
		"Default Parameter: CONFIG_FILE\n"+
		"Default Value: sys:/etc/ftpserv.cfg."},
		{HCVNW0000W,              
		"HCVNW0000W The anonymous FTP home directory location is not specified in the {0} file."}
	};
}
