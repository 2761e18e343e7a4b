package com.quaroza.baselib.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public final class FileUtils {

    /**
     * 读取一个文件的第一行
     *
     * @param file 待读取文件
     * @return 文件的第一行内容(失败返回null)
     */
    public static String readFirstLine(File file) {
        // Returns null if the file is missing, unreadable, or empty, since readLine gives null at
        // end of file.
        String result = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            try {
                result = bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Failures while closing are only printed and never change the returned line.
            try {
                fileReader.close();
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 向文件中写入一行内容
     *
     * @param str  写入内容
     * @param file 目标文件
     * @return true 写入成功 / false 写入失败
     */
    public static boolean writeLine(String str, File file) {
        PrintWriter printWriter = null;
        try {
            // A missing parent directory makes creation throw, which returns false. The result of
            // createNewFile is ignored.
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening truncates the file, so afterwards it holds only this line.
            printWriter = new PrintWriter(file);
            printWriter.println(str);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (printWriter != null) printWriter.close();
        }
        return false;
    }
}
