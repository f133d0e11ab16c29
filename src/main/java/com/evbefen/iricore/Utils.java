package com.evbefen.iricore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Extracts files (and native library files) bundled with the jar and dynamically loads the libraries.
 * Files are extracted into a temporary folder created under java.io.tmpdir.
 *
 */
public class Utils
{
	private static final String PREFIX_TEMP_DIR = "iricorejni_";
	private static SecureRandom random;
	// Shared locks on the lock file of each tmpdir used, held until the process exits.
	private static final Map<String, FileLock> tempDirLocks = new HashMap<String, FileLock>();
	
	static
	{
		random = new SecureRandom();
	}
	
	/** Check running OS is 32 bit Linux or not
	 * 
	 */
	public static boolean isLinux32OS()
	{
	    try
	    {
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.contains("linux"))
		{
		    String osArch = System.getProperty("os.arch").toLowerCase();
		    if ((osArch.contains("x86") && !osArch.contains("64")) || osArch.contains("i386") || osArch.contains("i586"))
		    {
			return true;
		    }
		}
	    }
	    catch (Exception ex)
	    {
		ex.printStackTrace();
	    }
	    
	    return false;
	}
	
	/** Extract files from jar file into a temporary folder. Library files are loaded after extraction.
	 * 
	 * @param cls currently in use Class (one of IriCore JNI class).
	 * @param fileNames array of file names.
	 * @param isLibFile true if the files are native libraries: the bitness and the OS specific
	 *                  extension are appended to each name and the extracted file is loaded.
	 */
	public static void exactFileFromJar(Class<?> cls, String[] fileNames, boolean isLibFile)
	{
            try
            {
                String fileSeparate = System.getProperty("file.separator");
                String tempDirPath = System.getProperty("java.io.tmpdir");

                // Example: a timestamp of 1700000000000 and a random value of -42 give
                // "iricorejni_1700000000000-42", since a negative long keeps its minus sign.
                String destDirPath = tempDirPath +
                        fileSeparate + PREFIX_TEMP_DIR + (new Date()).getTime() + random.nextLong();
                // Old folders with the same prefix, possibly left by earlier runs, are removed
                // before this one is made, but only when no other running process holds a shared
                // lock on the lock file, so folders still in use are kept. This process then holds
                // its own shared lock until it exits. The new name carries a timestamp and a random
                // long, so it never matches an existing folder.
                synchronized (tempDirLocks)
                {
                    if (!tempDirLocks.containsKey(tempDirPath))
                    {
                        FileChannel lockChannel = new RandomAccessFile(new File(tempDirPath,
                                "iricorejni-" + System.getProperty("user.name") + ".lock"), "rw").getChannel();
                        FileLock cleanLock = lockChannel.tryLock();
                        if (cleanLock != null)
                        {
                            deleteTempData(new File(tempDirPath));
                            cleanLock.release();
                        }
                        tempDirLocks.put(tempDirPath, lockChannel.lock(0, Long.MAX_VALUE, true));
                    }
                }

                File destDir = new File(destDirPath);
                if (!destDir.exists())
                {
                    destDir.mkdir();
                }
                // deleteOnExit deletes in reverse order of registration, so the folder, registered
                // before its files, is attempted after them. That succeeds only if it is empty by
                // then.
                destDir.deleteOnExit();

                String fileName = "";
                String fullFileName = "";
                File tempFile = null;
                URL res = null;
                InputStream inStream = null;
                FileOutputStream fos = null;
                byte[] array = null;
                int bytesRead = 0;

                if (fileNames != null)
                {
                    for (int i = 0; i < fileNames.length; i++)
                    {
                        try
                        {
                            fileName = fileNames[i];
                            fullFileName = fileName;
                            if (isLibFile)
                            {
                                // Library names get the JVM data model appended, then an OS
                                // extension. Example: "iricore" on a 64-bit Windows JVM becomes
                                // "iricore64.dll", and on 32-bit Linux "iricore32.so".
                                String bitness = System.getProperty("sun.arch.data.model");
                                fullFileName = fullFileName + bitness;

                                String osName = System.getProperty("os.name").toLowerCase();
                                if (osName.contains("windows"))
                                {
                                    fullFileName = fullFileName + ".dll";
                                }
                                else
                                {
                                    fullFileName = fullFileName + ".so";
                                }
                            }

                            // The lookups run in order and stop at the first hit. cls.getResource
                            // resolves a name without a leading slash relative to the package of
                            // cls, while the class loader lookups resolve it from the root.
                            res = cls.getResource(fullFileName);
                            if (res == null)
                            {
                                res = ClassLoader.getSystemClassLoader().getResource(fullFileName);
                            }
                            if (res == null)
                            {
                                res = ClassLoader.getSystemResource(fullFileName);
                            }
                            if (res == null)
                            {
                                res = cls.getClassLoader().getResource(fullFileName);
                            }
                            if (res == null)
                            {
                                System.err.println("Library [" + fullFileName + "] cannot be found");
                                // A missing resource ends the whole method, so later names in the
                                // array are neither extracted nor loaded.
                                return;
                            }

                            tempFile = new File(destDir, fullFileName);
                            tempFile.deleteOnExit();
                            inStream = res.openStream();
                            fos = new FileOutputStream(tempFile);
                            array = new byte[1024];
                            // Copies in 1 KB chunks until read returns -1. On an exception mid-copy
                            // the streams are closed in the finally block below.
                            bytesRead = inStream.read(array);
                            while (bytesRead != -1)
                            {
                                fos.write(array, 0, bytesRead);
                                bytesRead = inStream.read(array);
                            }
                            fos.flush();
                            fos.close();
                            inStream.close();

                            if (isLibFile)
                            {
                                String libPath = tempFile.getAbsolutePath();
                                // Loading happens after the stream is closed, so the file is
                                // complete when the library is loaded. Libraries load in array
                                // order, which matters if one depends on another.
                                System.load(libPath);
                            }
                        }
                        catch (Exception ex)
                        {
                            // Failures of a single file are printed and the loop goes on to the
                            // next name.
                            System.err.println("[IriCore: " + ex.getClass().toString() + "] " + ex.getMessage());
                        }
                        catch (UnsatisfiedLinkError unlnkEx)
                        {
                            System.err.println("[IriCore: " + unlnkEx.getClass().toString() + "] " + unlnkEx.getMessage());
                        }
                        finally
                        {
                            // Closing streams already closed after a successful copy does nothing.
                            try { if (fos != null) fos.close(); } catch (Exception ex) { }
                            try { if (inStream != null) inStream.close(); } catch (Exception ex) { }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                System.err.println("[IriCore: " + ex.getClass().toString() + "] " + ex.getMessage());
            }
    }
	
	private static void deleteDirectory(File f) 
	{
	    // A symbolic link is deleted itself; what it points at is left alone.
	    if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) 
	    {
		// listFiles returns null if the directory cannot be read; such a folder is left in place.
		File[] children = f.listFiles();
		if (children != null)
		{
		    for (File c : children)
		    {
			deleteDirectory(c);
		    }
		}
	    }
	    f.delete();
	}
	
	 private static void deleteTempData(File f) 
	{
	    // Accepts only names strictly longer than the prefix that start with it. The bare name
	    // "iricorejni_" is not matched.
	    FilenameFilter folderFilter = new FilenameFilter()
	    {
		@Override
		public boolean accept(File dir, String name)
		{
		    int length = PREFIX_TEMP_DIR.length();
		    if (name.length() > length && name.substring(0, length).equals(PREFIX_TEMP_DIR))
		    {
			return true;
		    }
		    return false;
		}
	    };
	    
	    // Only direct children of tmpdir are scanned; each match is deleted recursively. It is
	    // called only while no other running process uses these folders.
	    if (f.isDirectory())
	    {
		// As in deleteDirectory, a tmpdir that cannot be read gives null and nothing is deleted.
		File[] matches = f.listFiles(folderFilter);
		if (matches != null)
		{
		    for (File c : matches)
		    {
			deleteDirectory(c);
		    }
		}
	    }
	}
}
