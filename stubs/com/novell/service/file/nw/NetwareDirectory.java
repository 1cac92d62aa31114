/*
 * Stand-in for the NetWare file system's folder object (no NetWare here).
 */
package com.novell.service.file.nw;

public interface NetwareDirectory extends NetwareFile
{
}
