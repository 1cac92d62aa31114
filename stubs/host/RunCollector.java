/*
 * Stand-in for the compliance client that loads collectors: loads a collector by class name,
 * sets its parameters, prints what the host registers and the tables that executeV2 returns.
 * Usage: java host.RunCollector CLASS [NAME=VALUE ...]
 */
package host;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RunCollector
{
   /**
    * Runs the collector named by the first argument.
    */
   public static void main(String[] args) throws Exception
   {
      CollectorV2 collector = (CollectorV2) Class.forName(args[0]).getDeclaredConstructor().newInstance();
      Hashtable values = new Hashtable();
      for (int i = 1; i < args.length; i++)
      {
         int divider = args[i].indexOf('=');
         String name = args[i].substring(0, divider);
         if (!values.containsKey(name))
            values.put(name, new Vector());
         ((Vector) values.get(name)).addElement(args[i].substring(divider + 1));
      }
      Enumeration names = values.keys();
      while (names.hasMoreElements())
      {
         String name = (String) names.nextElement();
         collector.setParameterValues(name, (Vector) values.get(name));
      }

      System.out.println("Release: " + collector.getReleaseNumber());
      System.out.println("Compatible OS: " + String.join(", ", collector.getCompatibleOS()));
      System.out.println(collector.getDescription());
      System.out.println("Parameters: " + collector.getParameters());
      CollectorV2.CollectorTable[] tables = collector.getTables();
      for (int i = 0; i < tables.length; i++)
      {
         System.out.println("Table " + tables[i].getName());
         Vector columns = tables[i].getColumns();
         for (int j = 0; j < columns.size(); j++)
         {
            CollectorV2.CollectorTable.Column column = (CollectorV2.CollectorTable.Column) columns.elementAt(j);
            System.out.println("   " + column.getName() + " " + column.getType() + " " + column.getSize());
         }
      }

      Message[] messages = collector.executeV2();
      for (int i = 0; i < messages.length; i++)
      {
         System.out.println();
         System.out.println(messages[i].getName());
         Vector rows = messages[i].getDataVector();
         for (int j = 0; j < rows.size(); j++)
         {
            Object[] row = (Object[]) rows.elementAt(j);
            StringBuffer line = new StringBuffer();
            for (int k = 0; k < row.length; k++)
               line.append(k == 0 ? "" : "\t").append(row[k]);
            System.out.println(line);
         }
      }
   }
}
