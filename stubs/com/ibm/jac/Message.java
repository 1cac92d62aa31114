/*
 * Stand-in for the compliance client's message: a named table of rows that a collector returns.
 * The first row of a table holds its column names.
 */
package com.ibm.jac;

import java.util.Vector;

public class Message
{
   private String name;
   private Vector dataVector = new Vector();

   public Message(String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   public Vector getDataVector()
   {
      return dataVector;
   }
}
