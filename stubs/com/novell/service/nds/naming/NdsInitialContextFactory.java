/*
 * Stand-in for the NDS directory's naming provider, on this machine's files: the provider URL is
 * the tree, a folder in the working directory; the container OU.O is its folder O/OU, and each
 * entry in that folder is an object named by its file name.
 */
package com.novell.service.nds.naming;

import com.novell.service.file.nw.naming.ListEnumeration;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.spi.InitialContextFactory;

public class NdsInitialContextFactory implements InitialContextFactory
{
   /**
    * Returns the tree that the provider URL names.
    */
   public Context getInitialContext(Hashtable environment) throws NamingException
   {
      return new Tree(new File((String) environment.get(Context.PROVIDER_URL)));
   }

   /**
    * A directory tree.
    */
   static class Tree extends InitialDirContext
   {
      private File tree;

      Tree(File tree) throws NamingException
      {
         super(true);
         this.tree = tree;
      }

      /**
       * Finds the objects of the container whose name, ignoring case, is the one in the filter
       * cn=NAME, one level below the container.
       */
      public NamingEnumeration search(String name, String filter, SearchControls controls)
            throws NamingException
      {
         File container = tree;
         String[] parts = name.split("\\.");
         for (int i = parts.length - 1; i >= 0; i--)
            container = new File(container, parts[i]);
         if (!container.isDirectory())
            throw new NameNotFoundException(name);
         String cn = filter.substring(filter.indexOf('=') + 1);
         File[] entries = container.listFiles();
         Arrays.sort(entries);
         Vector results = new Vector();
         for (int i = 0; i < entries.length; i++)
         {
            if (entries[i].getName().equalsIgnoreCase(cn))
               results.addElement(new SearchResult(entries[i].getName(), entries[i], null));
         }
         return new ListEnumeration(results);
      }
   }
}
