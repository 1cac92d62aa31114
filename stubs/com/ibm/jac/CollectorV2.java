/*
 * Stand-in for the compliance client's collector base class: a plain stand-in that lets a
 * collector run outside the host. Only the members that collectors and host.RunCollector call.
 */
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class CollectorV2
{
   private Hashtable parameterValues = new Hashtable();

   public abstract String[] getCompatibleOS();

   public abstract int getReleaseNumber();

   public abstract String getDescription();

   public abstract Vector getParameters();

   public abstract CollectorTable[] getTables();

   public abstract Message[] executeV2();

   /**
    * Sets the values the host gives for a parameter.
    *
    * @param name the parameter name
    * @param values the values, one String each
    */
   public void setParameterValues(String name, Vector values)
   {
      parameterValues.put(name, values);
   }

   /**
    * Returns the values the host set for a parameter.
    *
    * @param name the parameter name
    * @return a copy of the values, empty when none were set
    */
   public Vector getParameterValues(String name)
   {
      Vector values = (Vector) parameterValues.get(name);
      return values == null ? new Vector() : new Vector(values);
   }

   /**
    * Traces the entry into a method.
    */
   public void entry(Object caller, String method)
   {
      System.err.println("entry " + caller.getClass().getName() + "." + method);
   }

   /**
    * Traces the exit from a method.
    */
   public void exit(Object caller, String method)
   {
      System.err.println("exit " + caller.getClass().getName() + "." + method);
   }

   /**
    * Prints the stack trace of an exception caught in a method.
    */
   public void stackTrace(Throwable t, Object caller, String method)
   {
      System.err.println("exception in " + caller.getClass().getName() + "." + method);
      t.printStackTrace();
   }

   /**
    * Prints a message on System.err.
    */
   public void logMessage(String id, String catalog, String text, Object[] args)
   {
      System.err.println(messageText(id, catalog, text, args));
   }

   /**
    * Returns an error message with no arguments.
    */
   public Message errorMessage(String id, String catalog, String text)
   {
      return errorMessage(id, catalog, text, null);
   }

   /**
    * Returns an error message named by its id, holding the message text as its one row.
    */
   public Message errorMessage(String id, String catalog, String text, Object[] args)
   {
      Message message = new Message(id);
      message.getDataVector().addElement(new Object[]{messageText(id, catalog, text, args)});
      return message;
   }

   /**
    * Takes the text for an id from the catalog, or else the id and the given text, and fills in
    * the arguments.
    */
   private String messageText(String id, String catalog, String text, Object[] args)
   {
      String pattern = id + " " + text;
      try
      {
         pattern = ResourceBundle.getBundle(catalog).getString(id);
      }
      catch (MissingResourceException e)
      {
      }
      return args == null ? pattern : MessageFormat.format(pattern, args);
   }

   /**
    * A table that a collector produces: its name and its columns.
    */
   public static class CollectorTable
   {
      private String name;
      private Vector columns = new Vector();

      public CollectorTable(String name)
      {
         this.name = name;
      }

      public String getName()
      {
         return name;
      }

      public void addColumn(Column column)
      {
         columns.addElement(column);
      }

      public Vector getColumns()
      {
         return columns;
      }

      /**
       * A column: its name, SQL type (java.sql.Types) and size.
       */
      public static class Column
      {
         private String name;
         private int type;
         private int size;

         public Column(String name, int type, int size)
         {
            this.name = name;
            this.type = type;
            this.size = size;
         }

         public String getName()
         {
            return name;
         }

         public int getType()
         {
            return type;
         }

         public int getSize()
         {
            return size;
         }
      }
   }
}
