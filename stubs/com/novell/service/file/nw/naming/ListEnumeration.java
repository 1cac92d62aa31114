/*
 * Part of the NetWare and NDS stand-ins: a naming enumeration over a list.
 */
package com.novell.service.file.nw.naming;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;

public class ListEnumeration implements NamingEnumeration
{
   private Enumeration items;

   /**
    * Enumerates the elements of a list in order.
    */
   public ListEnumeration(Vector list)
   {
      items = list.elements();
   }

   public boolean hasMore()
   {
      return items.hasMoreElements();
   }

   public Object next()
   {
      return items.nextElement();
   }

   public boolean hasMoreElements()
   {
      return items.hasMoreElements();
   }

   public Object nextElement()
   {
      return items.nextElement();
   }

   public void close()
   {
   }
}
