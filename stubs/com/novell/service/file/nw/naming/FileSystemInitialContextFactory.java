/*
 * Stand-in for the NetWare file system's naming provider, on this machine's files: the provider
 * URL server/vol/path names the folder vol:/path in the working directory.
 */
package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.EffectiveRights;
import com.novell.service.file.nw.NetwareDirectory;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class FileSystemInitialContextFactory implements InitialContextFactory
{
   /**
    * Returns the folder that the provider URL names.
    */
   public Context getInitialContext(Hashtable environment) throws NamingException
   {
      String url = (String) environment.get(Context.PROVIDER_URL);
      String path = url.substring(url.indexOf('/') + 1);
      int slash = path.indexOf('/');
      String volume = (slash == -1 ? path : path.substring(0, slash)) + ":";
      File folder = new File(volume + (slash == -1 ? "" : path.substring(slash)));
      if (!folder.isDirectory())
         throw new NameNotFoundException(url);
      return new Folder(folder, new File(volume));
   }

   /**
    * A folder of a volume.
    */
   static class Folder extends InitialContext implements NetwareDirectory
   {
      private File folder;
      private File volume;

      Folder(File folder, File volume) throws NamingException
      {
         super(true);
         this.folder = folder;
         this.volume = volume;
      }

      /**
       * Returns a new instance of this folder for "", else the named entry: a folder, or a plain
       * file as a File.
       */
      public Object lookup(String name) throws NamingException
      {
         if (name.length() == 0)
            return new Folder(folder, volume);
         File entry = new File(folder, name);
         if (!entry.exists())
            throw new NameNotFoundException(name);
         return entry.isDirectory() ? new Folder(entry, volume) : entry;
      }

      /**
       * Lists the entries of the named folder, sorted by name.
       */
      public NamingEnumeration list(String name) throws NamingException
      {
         return listBindings(name);
      }

      /**
       * Binds the entries of the named folder, sorted by name.
       */
      public NamingEnumeration listBindings(String name) throws NamingException
      {
         Folder dir = (Folder) lookup(name);
         File[] entries = dir.folder.listFiles();
         Arrays.sort(entries);
         Vector bindings = new Vector();
         for (int i = 0; i < entries.length; i++)
            bindings.addElement(new Binding(entries[i].getName(), dir.lookup(entries[i].getName())));
         return new ListEnumeration(bindings);
      }

      public EffectiveRights getEffectiveRights()
      {
         return new EffectiveRights(folder, volume);
      }
   }
}
