/*
 * Stand-in for NetWare effective rights, computed from trustee files on this machine: a folder's
 * file .trustees holds lines NAME=LETTERS, and a user's rights are the letters of the nearest
 * assignment for that user, in the folder or else in a parent folder up to the volume folder.
 */
package com.novell.service.file.nw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class EffectiveRights
{
   private static final String LETTERS = "SRWCEMFA";
   // S (supervisor) grants all eight rights
   private static final int[] BITS = {0x1FB, 0x1, 0x2, 0x8, 0x10, 0x80, 0x40, 0x20};

   private File folder;
   private File volume;
   private String user;

   /**
    * Rights on a folder of a volume.
    */
   public EffectiveRights(File folder, File volume)
   {
      this.folder = folder.getAbsoluteFile();
      this.volume = volume.getAbsoluteFile();
   }

   /**
    * Sets the user whose rights are computed.
    */
   public void setUser(String name)
   {
      user = name;
   }

   /**
    * Returns the user's effective rights as a bit mask, 0 when no assignment is found.
    */
   public int getRights() throws IOException
   {
      for (File dir = folder; dir != null; dir = dir.equals(volume) ? null : dir.getParentFile())
      {
         File trustees = new File(dir, ".trustees");
         if (!trustees.exists())
            continue;
         BufferedReader in = new BufferedReader(new FileReader(trustees));
         try
         {
            String line;
            while ((line = in.readLine()) != null)
            {
               int divider = line.indexOf('=');
               if (divider != -1 && line.substring(0, divider).trim().equalsIgnoreCase(user))
               {
                  String letters = line.substring(divider + 1).trim().toUpperCase();
                  int rights = 0;
                  for (int i = 0; i < letters.length(); i++)
                  {
                     int index = LETTERS.indexOf(letters.charAt(i));
                     if (index != -1)
                        rights |= BITS[index];
                  }
                  return rights;
               }
            }
         }
         finally
         {
            in.close();
         }
      }
      return 0;
   }
}
