/*
 * Stand-in for the NetWare file system's file object (no NetWare here): a context whose
 * effective rights can be read.
 */
package com.novell.service.file.nw;

import javax.naming.Context;
import javax.naming.NamingException;

public interface NetwareFile extends Context
{
   /**
    * Returns the effective rights on this file, to be computed for a user.
    */
   EffectiveRights getEffectiveRights() throws NamingException;
}
