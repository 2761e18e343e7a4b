package com.quaroza.baselib.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 存储工具
 */
public final class StorageUtils {

    /**
     * 获取设备外部扩展存储路径
     *
     * @param command        获取外部存储路径方法
     * @param workDirectory  储存信息目录
     * @return 外部存储路径(未找到返回"")
     */
    public static String getExternalStoragePath(String[] command, String workDirectory) {
        // Returns "" when nothing matches or anything throws. Error output is merged into the same
        // stream, so it is scanned too.
        Process process = null;
        InputStream inputStream = null;
        String path = "";
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            processBuilder.directory(new File(workDirectory));
            processBuilder.redirectErrorStream(true);
            process = processBuilder.start();
            inputStream = process.getInputStream();

            //读取process输出信息
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String curLine;
            //读取第一行
            curLine = localBufferedReader.readLine();


            //编译可能的外部存储路径
            Pattern resource0 = Pattern.compile("/mnt/sdcard\\S*?\\s");
            Pattern resource1 = Pattern.compile("/mnt/\\S*?_sd");
            Pattern resource2 = Pattern.compile("/mnt/emmc");
            Pattern resourr3 = Pattern.compile("/storage/sdcard1");

            // Each line takes only its first matching pattern, and later matches overwrite earlier
            // ones, so the last matching line wins.
            while (curLine != null) {
                //查看是否是可能的路径
                Matcher m0 = resource0.matcher(curLine);
                Matcher r1 = resource1.matcher(curLine);
                Matcher r2 = resource2.matcher(curLine);
                Matcher r3 = resourr3.matcher(curLine);
                // resource0 needs trailing whitespace, so the path it yields ends with that
                // character. For example, "/mnt/sdcard/external_sd " keeps its trailing space. The
                // plain and secure sdcard entries are skipped and do not fall through to the other
                // patterns.
                if (m0.find()) {

                    String str1 = m0.group();
                    if (!(str1.equals("/mnt/sdcard/.android_secure ")
                            || str1.equals("/mnt/sdcard ")
                            || str1.contains(".android_secure"))) {
                        path = str1;//最好再验证下此目录可读写性
                    }
                } else if (r1.find()) {
                    // The lazy match stops at the first "_sd", for example "/mnt/external_sd".
                    String str2 = r1.group();
                    path = str2;
                } else if (r2.find()) {
                    String str2 = r2.group();
                    path = str2;
                } else if (r3.find()) {
                    String str2 = r3.group();
                    path = str2;
                }
                curLine = localBufferedReader.readLine();
            }
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return path;
    }
}
