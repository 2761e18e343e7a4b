/*
 * Detects root access by looking for an executable su binary in fixed system directories, and
 * enables or disables apps by running package-manager commands through a su shell. Command paths
 * are resolved by searching the same directories, then falling back to a busybox applet and
 * finally to the bare command name for PATH lookup. Package names are single-quoted before they go
 * into the command line. Each su call starts a new process, and runSuCommand writes one command
 * and closes the streams without waiting, so its true result means only that the command was sent.
 */
package com.quaroza.baselib.util;

import android.text.TextUtils;

import com.quaroza.baselib.host.HostProxyManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class RootUtils {

    /**
     * Searched in order; the first directory that contains the file wins.
     */
    private static final String[] suBinPaths = {"/system/sbin/", "/system/xbin/", "/system/bin/"};

    public static boolean isRooted() {
        String suPath = findExecutable("su");
        if (suPath != null) {
            // A found path counts only if this process can execute the file.
            if (!TextUtils.isEmpty(suPath) && (new File(suPath)).canExecute()) {
                return true;
            }
        }
        return false;
    }

    private static String findExecutable(String commandName) {
        // A name containing a slash is taken as a path already and returned without checking that
        // it exists.
        if (commandName.indexOf('/') != -1) {
            return commandName;
        }

        for (int k = 0; k < suBinPaths.length; ++k) {
            try {
                String guess = suBinPaths[k] + commandName;
                if ((new File(guess)).exists()) {
                    return guess;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null means the command was found in none of the listed directories.
        return null;
    }

    private static String findCommandPath(String commandName) {
        String executablePath = findExecutable(commandName);
        if (executablePath == null) {
            // Falls back to running the command as a busybox applet, for example
            // "/system/xbin/busybox pm".
            executablePath = findExecutable("busybox");
            if (executablePath != null) {
                executablePath += " ";
                executablePath += commandName;
            }
        }
        if (executablePath == null) {
            // As a last resort, the bare name is left to the shell's PATH lookup.
            executablePath = commandName;
        }
        return executablePath;
    }

    private static boolean canExecuteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            return (new File(path)).canExecute();
        } else {
            return false;
        }
    }

    private static boolean execCommand(String command) {
        boolean ret = false;
        try {
            // Blocks until the process exits and reports true whenever it started, whatever its
            // exit status.
            Process su = Runtime.getRuntime().exec(command);
            if (su == null) {
                return ret;
            }

            su.waitFor();
            su.destroy();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    private static void testSuShell()
    {
        try
        {
            Process process = Runtime.getRuntime().exec("su");

            DataOutputStream outputElement = new DataOutputStream(process.getOutputStream());
            DataInputStream inputElement = new DataInputStream(process.getInputStream());
            DataInputStream errorElement = new DataInputStream(process.getErrorStream());

            int i;
            // Retries the check up to five times, 200 ms apart, until a /data/data listing
            // succeeds; nothing is returned to the caller.
            for(i=0; i<5 && !checkSuWorks(outputElement, inputElement); i++)
            {
                Thread.sleep(200);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static boolean checkSuWorks(DataOutputStream outputElement, DataInputStream inputElement)
    {
        try
        {
            outputElement.writeBytes("cd /data/data\n");
            outputElement.writeBytes("ls -l\n");
            outputElement.flush();
            // Only the first output line is checked. A line without either error text counts as
            // success, while a null line from a closed stream counts as failure.
            String response = inputElement.readLine();
            if(response != null)
            {
                if(!response.contains("opendir failed") && !response.contains("Permission denied"))
                {
                    return true;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean runSuCommand(String command)
    {
        DataOutputStream outputElement = null;
        DataInputStream inputElement = null;
        OutputStream cmdChannel = null;
        InputStream inputStream = null;
        InputStream errorStream = null;

        try
        {
            // Each call spawns its own su process, and the command is written to its stdin
            // followed by a newline.
            Process process = Runtime.getRuntime().exec("su ");
            errorStream = process.getErrorStream();
            cmdChannel = process.getOutputStream();

            outputElement = new DataOutputStream(cmdChannel);
            inputStream = process.getInputStream();
            inputElement = new DataInputStream(inputStream);
            outputElement.writeBytes(command + "\n");
            outputElement.flush();
            // true is returned once the write and flush succeed, and the finally block still
            // closes every stream before the method returns.
            return true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if(inputElement!=null)
                {
                    inputElement.close();
                }
                if(outputElement!=null)
                {
                    outputElement.close();
                }
                if (cmdChannel != null) {
                    cmdChannel.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (errorStream != null) {
                    errorStream.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean disableApp(String packageName)
    {
        String pmPath = findCommandPath("pm");
        StringBuilder strBuilder = new StringBuilder(pmPath);
        // Builds, for example, "/system/bin/pm disable 'com.example.app'" followed by a newline.
        strBuilder.append(" disable ").append(shellQuote(packageName)).append("\n");

        HostProxyManager.checkHostProxy();

        return runSuCommand(strBuilder.toString());
    }

    public static boolean enableApp(String packageName)
    {
        String pmPath = findCommandPath("pm");
        StringBuilder strBuilder = new StringBuilder(pmPath);
        strBuilder.append(" enable ").append(shellQuote(packageName)).append("\n");

        HostProxyManager.checkHostProxy();

        return runSuCommand(strBuilder.toString());
    }

    private static String shellQuote(String arg)
    {
        String value = arg == null ? "" : arg;
        // Each embedded single quote becomes '\'' (close, escaped quote, reopen), so the argument
        // stays one shell word; "it's" becomes 'it'\''s', and null becomes ''.
        return "'" + value.replace("'", "'\\''") + "'";
    }


}
