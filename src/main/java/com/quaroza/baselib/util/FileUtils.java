/*
 * Small static file helpers: single-line read and write, recursive delete, size and count walks, a
 * two-byte header read, and a move that can cross storage volumes. moveFile drives the main path.
 * It checks its inputs and creates the destination's parent folder, falling back to the writable
 * folder StorageUtils reports on secondary storage. It then tries File.renameTo, then fastCopyFile
 * over FileChannels, then the buffered copyFileStreams, and finally deletes the source. Each step
 * reports its outcome as a CODE_* constant, which MoveResult carries back together with the
 * destination path actually used.
 */
package com.quaroza.baselib.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;

/**
 * 极简的操作文件工具类
 *
 */
public final class FileUtils {

    /**
     * 读取一个文件的第一行
     *
     * @param file 待读取文件
     * @return 文件的第一行内容(失败返回null)
     */
    public static String readFirstLine(File file) {
        // Stays null when the file cannot be opened or the first read fails; an empty file also
        // yields null, because readLine returns null at end of stream.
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
            // Any exception while closing, including when the readers were never opened, is
            // printed rather than thrown, so the caller still gets result.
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
            // createNewFile creates only the file itself; a missing parent folder makes it throw
            // IOException, and the method then returns false.
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening with PrintWriter truncates any existing content, so the file ends up holding
            // just str followed by a line separator.
            printWriter = new PrintWriter(file);
            printWriter.println(str);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing here runs on both the success and the failure path, and close also flushes
            // the written line to the file.
            if (printWriter != null) printWriter.close();
        }
        return false;
    }

    /**
     * 文件移动操作成功
     */
    public static final int CODE_SUCCESS = 100;

    /**
     * 文件移动操作因为无内存空间返回
     */
    public static final int CODE_NO_SPACE = 101;

    /**
     * 文件移动操作因为内存不足返回
     */
    public static final int CODE_OUT_OF_MEMORY = 102;

    /**
     * 文件移动操作因为源文件未找到返回
     */
    public static final int CODE_SRC_NOT_FOUND = 103;

    /**
     * 文件移动操作因为目标文件未创建返回
     */
    public static final int CODE_DST_MISSING = 104;

    /**
     * 文件移动操作因为未知失败而返回（fail code for unknown)
     */
    public static final int CODE_GENERIC_FAIL = 110;

    /**
     * 文件移动操作因为文件复制动作失败而返回
     */
    public static final int CODE_COPY_FAILED = 111;

    /**
     * 文件移动操作因为文件复制动作失败而返回 权限问题
     */
    public static final int CODE_PERMISSION_DENIED = 112;


    /**
     * 文件移动操作因为文件复制动作失败而返回,文件系统只读
     */
    public static final int CODE_READ_ONLY = 113;


    /**
     * 文件已经存在，无需移动
     */
    public static final int CODE_DST_EXISTS = 114;

    /**
     * 移动的文件路径为空
     */
    public static final int CODE_EMPTY_PATH = 115;

    /**
     * 复制到第二存储卡失败
     */
    public static final int CODE_INTERNAL_STORAGE = 116;

    /**
     * 文件移动操作因为父文件创建失败而返回
     */
    public static final int CODE_PARENT_CREATE_FAILED = 200;

    public static final int CODE_PARENT_UNAVAILABLE = 201;

    /**
     * 文件移动操作因为父文件改变路径再次创建失败而返回
     */
    public static final int CODE_PARENT_RETRY_FAILED = 202;

    /**
     * 文件移动操作因为父文件改变目录再次创建失败而返回
     */
    public static final int CODE_PARENT_FALLBACK_FAILED = 203;


    /**
     * 移动操作结果，code为{@link #CODE_SUCCESS}，则path为移动后文件的路径，
     * 其余情况path为未完成移动的目标路径
     */
    public static final class MoveResult {
        public int code;
        /**
         * May differ from the path passed to moveFile when the parent folder had to be redirected
         * to writable secondary storage or had its Android/data/ segment removed.
         */
        public String path;

        public MoveResult(int code, String path) {
            this.code = code;
            this.path = path;
        }
    }

    /**
     * Chunk size in bytes for copyFileStreams; both the buffer allocation and the read length use
     * it, so the two stay in step when it changes.
     */
    private static int bufferSize = 4096;

    /**
     * 递归删除
     * @param filePath 删除文件
     */
    public static void deleteRecursively(String filePath) {
        // A null or nonexistent path does nothing.
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        final boolean isDirectory = file.isDirectory();
        if (isDirectory) {
            // listFiles returns null when the folder cannot be listed; the method then returns
            // without deleting this folder or any of its children.
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            // Children are removed first because File.delete only removes a folder once it is
            // empty.
            for (File child : listFiles) {
                deleteRecursively(child.getAbsolutePath());
            }
        }
        file.delete();
    }

    /**
     * 获取文件（夹）的大小
     * @param file 文件（夹）
     * @return 大小（单位：bytes）
     */
    private static long getTotalSize(File file) {
        // Sums file lengths over the whole tree; a null, missing or unlistable entry counts as 0,
        // and folders add no size of their own. Example: a folder with files of 100 and 250 bytes
        // and an empty subfolder gives 350.
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    return size;
                }
                for (File child : listFiles) {
                    size += getTotalSize(child);
                }
            } else {
                size = file.length();
            }
        }

        return size;
    }

    private static int countFiles(File file) {
        // Counts regular files only, never folders. Example: a folder with two files and a
        // subfolder holding one file gives 3, and an empty folder gives 0.
        int count = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    return count;
                }
                for (File child : listFiles) {
                    count += countFiles(child);
                }
            } else {
                count = 1;
            }
        }
        return count;
    }

    /**
     * 使用流的方式复制文件
     * @param srcPath 源
     * @param dstPath 目的
     * @return code status
     */
    private static int copyFileStreams(String srcPath, String dstPath) {
        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);
        int code = CODE_OUT_OF_MEMORY;
        BufferedInputStream bin = null;
        BufferedOutputStream bout = null;
        try {
            bin = new BufferedInputStream(new FileInputStream(srcFile));
            // Opening the output creates or truncates the destination; if this fails, the
            // FileNotFoundException branch below classifies the cause.
            bout = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buff = new byte[bufferSize];

            int readedCount;
            try {
                // Copies in bufferSize chunks until read returns -1; flushing after each write
                // hands the bytes on at once, so a full disk surfaces as an IOException inside
                // this loop.
                while ((readedCount = bin.read(buff, 0, bufferSize)) != -1) {
                    bout.write(buff, 0, readedCount);
                    bout.flush();
                }
                code = CODE_SUCCESS;
            } catch (IOException e2) {
                e2.printStackTrace();
                // The failure is classified by substrings of the exception text; text that matches
                // neither substring falls to CODE_GENERIC_FAIL.
                String exceptionString = e2.toString();

                Logger.log("Crypt", "copyFile failed1 " + exceptionString);

                if (exceptionString.contains("No space left on device")) {
                    code = CODE_NO_SPACE;
                } else if (exceptionString.contains("Out of memory")) {
                    code = CODE_OUT_OF_MEMORY;
                } else {
                    code = CODE_GENERIC_FAIL;
                }
            }
        } catch (FileNotFoundException e1) {
            // Raised when either stream cannot be opened. The text is matched for permission and
            // read-only errors first. A destination under the secondary storage root is then
            // reported as CODE_INTERNAL_STORAGE, and anything else as CODE_COPY_FAILED.
            e1.printStackTrace();
            Logger.log("Crypt", "copyFile failed2 " + e1.getMessage());
            String e1Exception = e1.toString();
            if (e1Exception.contains("Permission denied")) {
                code = CODE_PERMISSION_DENIED;
            } else if (e1Exception.contains("Read-only file system")) {
                code = CODE_READ_ONLY;
            } else if (StorageUtils.hasSecondaryStorage()
                    && dstPath.contains(StorageUtils.getSecondaryStoragePath())) {
                code = CODE_INTERNAL_STORAGE;
            } else {
                code = CODE_COPY_FAILED;
            }
        } finally {
            // Errors while closing overwrite whatever code the copy produced. Closing the buffered
            // output flushes its last chunk, so a copy that fails there, for example with no space
            // left, still returns a failure code.
            try {
                if (bin != null) {
                    bin.close();
                }
                if (bout != null) {
                    bout.close();
                }
            } catch (IOException e) {
                String string = e.toString();

                Logger.log("File", "copyFile failed3 " + string);
                if (string.contains("No space left on device")) {
                    code = CODE_NO_SPACE;
                    e.printStackTrace();
                } else if (string.contains("Out of memory")) {
                    code = CODE_OUT_OF_MEMORY;
                    e.printStackTrace();
                } else {
                    code = CODE_GENERIC_FAIL;
                    e.printStackTrace();
                }
            }

        }

        return code;
    }

    /**
     * 快速复制文件
     * @param srcPath 源
     * @param dstPath 目的
     * @return move code {@link #CODE_GENERIC_FAIL}
     */
    public static int fastCopyFile(String srcPath, String dstPath) {
        // The source is checked before any stream opens, so a missing source returns
        // CODE_SRC_NOT_FOUND without creating or touching the destination.
        File file = new File(srcPath);
        if (!file.exists()) {
            return CODE_SRC_NOT_FOUND;
        }

        // CODE_GENERIC_FAIL stays the result for any outcome not set below. This includes a
        // non-IOException and a transfer that stops short of the full size.
        int code = CODE_GENERIC_FAIL;
        FileInputStream inputStream = null;
        FileChannel inChannel = null;
        FileOutputStream fos = null;
        FileChannel outChannel = null;
        try {
            inputStream = new FileInputStream(file);
            inChannel = inputStream.getChannel();

            File dstFile = new File(dstPath);
            fos = new FileOutputStream(dstFile);
            outChannel = fos.getChannel();

            if (inChannel != null && outChannel != null) {
                long size = inChannel.size();
                long position = 0;
                long transferred;
                // transferTo may move fewer bytes than asked for, so position advances by each
                // returned count; the loop ends when the whole size is done or a call moves
                // nothing. Example: size 10000 with transfers of 8192 and then 1808 ends at
                // position 10000.
                while (position < size
                        && (transferred = inChannel.transferTo(position, size - position, outChannel)) > 0) {
                    position += transferred;
                }
                // An empty source has size 0, so the loop never runs and position equals size: the
                // result is CODE_SUCCESS with an empty destination.
                if (position == size) {
                    code = CODE_SUCCESS;
                }
            }
        } catch (IOException e1) {
            // Only three causes are told apart by the exception text, and the permission match
            // ignores case; any other IOException keeps CODE_GENERIC_FAIL.
            e1.printStackTrace();
            Logger.log("File", "Fast copy failed1 " + e1.toString() + " \n#" + srcPath + " -> \n" + dstPath);
            if (e1.toString().contains("No space left on device")) {
                code = CODE_NO_SPACE;
            } else if (e1.toString().contains("Out of memory")) {
                code = CODE_OUT_OF_MEMORY;
            } else if (e1.toString().toLowerCase().contains("permission denied")) {
                code = CODE_PERMISSION_DENIED;
            }
        } catch (Exception e) {
            // other failures keep the generic fail code
        } finally {
            // Close failures are only printed here and never change code, unlike in
            // copyFileStreams.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return code;
    }

    /**
     * 移动文件（跨存储）
     * @param srcPath 源
     * @param dstPath 目的
     * @return MoveResult
     */
    public static MoveResult moveFile(String srcPath, String dstPath) {
        // Empty or null paths are rejected first; the result still carries dstPath, which may
        // itself be null or empty.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return new MoveResult(CODE_EMPTY_PATH, dstPath);
        }

        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            Logger.log("File", "[OVER] move failed, src file not found : " + srcFile.getPath());
            return new MoveResult(CODE_SRC_NOT_FOUND, dstPath);
        }

        // An existing destination is never overwritten: the caller gets CODE_DST_EXISTS and the
        // source stays where it is.
        File dstFile = new File(dstPath);
        if (dstFile.exists()) {
            return new MoveResult(CODE_DST_EXISTS, dstPath);
        }

        File dstFileParent = dstFile.getParentFile();
        // Parent creation runs only when the destination names a parent and that parent is
        // missing; otherwise the move goes straight to the rename.
        if (dstFileParent != null && !dstFileParent.exists()) {
            boolean createdParent = dstFileParent.mkdirs();
            Logger.log("File", "Dst file's parent not exist " + dstFileParent.getPath()
                    + ", create now " + createdParent);

            // When mkdirs fails, recovery depends on secondary storage. With no secondary root the
            // move ends with CODE_PARENT_CREATE_FAILED. A parent on the secondary root is
            // redirected to the writable folder. Any other parent gets one more mkdirs after a
            // free-space check.
            if (!createdParent) {
                String externalPath = StorageUtils.getSecondaryStoragePath();
                if (TextUtils.isEmpty(externalPath)) {
                    Logger.log("File", "[OVER] Create parent folder failed :"
                            + dstPath);
                    return new MoveResult(CODE_PARENT_CREATE_FAILED, dstPath);
                }

                // The secondary root in dstPath is replaced by the folder from
                // getWritableExternalDir. Example: with root /storage/sdcard1, if that folder is
                // the root itself the path is unchanged. If it is the root plus
                // /Android/data/<package>/files/, then /storage/sdcard1/a/b.txt becomes that
                // folder followed by /a/b.txt.
                if (dstFileParent.getPath().contains(externalPath)) {
                    dstPath = dstPath.replace(externalPath, StorageUtils.getWritableExternalDir());
                    dstFile = new File(dstPath);
                    File writableParent = dstFile.getParentFile();
                    if (writableParent != null && writableParent.exists()) {
                        Logger.log("File", "Change to internal parent file,already exist:"
                                + dstPath);
                    } else if (!writableParent.mkdirs()) {
                        Logger.log("File", "Create internal sd dst parent folder failed again , "
                                + dstPath + ", w= " + dstFile.getParentFile().canWrite());

                        // The redirected parent still could not be made. A path containing
                        // Android/data/ has that segment removed and gets one last mkdirs, and a
                        // failure there returns CODE_PARENT_FALLBACK_FAILED. A path without the
                        // segment returns CODE_PARENT_RETRY_FAILED.
                        if (dstPath.contains("Android/data/")) {
                            dstPath = dstPath.replace("Android/data/", "");
                            dstFile = new File(dstPath);
                            File noAndroidDataParent = dstFile.getParentFile();
                            if (noAndroidDataParent != null && noAndroidDataParent.exists()) {
                                Logger.log("File", "Change to internal parent file,already exist:"
                                        + dstPath);
                            } else if (!noAndroidDataParent.mkdirs()) {
                                return new MoveResult(CODE_PARENT_FALLBACK_FAILED, dstPath);
                            } else {
                                Logger.log("File", "Change to third case " + dstPath + ", w= "
                                        + dstFile.getParentFile().canWrite());
                            }
                        } else {
                            return new MoveResult(CODE_PARENT_RETRY_FAILED, dstPath);
                        }
                    } else {
                        Logger.log("File", "Ready move to internal sd :" + dstPath);
                    }
                } else {
                    Logger.log("File", "Dest path is not a valid internal path :"
                            + dstPath);
                    // The parent lies outside the secondary root: one more mkdirs is tried, but
                    // its result counts only after the space check below.
                    boolean onceAgain = dstFileParent.mkdirs();
                    // When getWritableExternalDir returns null, getAvailableBytes returns 2, so
                    // the 50 MB check below ends the move with CODE_NO_SPACE.
                    long writableAvailableSize = StorageUtils.getAvailableBytes(StorageUtils.getWritableExternalDir());

                    if (writableAvailableSize < 50 * 1024 * 1024) { // Less than 50M store left
                        Logger.log("File", "Change dst path to : "
                                + dstPath + " # " + onceAgain + " , no space left , RETURN");

                        return new MoveResult(CODE_NO_SPACE, dstPath);
                    }

                    if (!onceAgain) {
                        Logger.log("File", "[OVER] Create parent folder failed :"
                                + dstPath);
                        return new MoveResult(CODE_PARENT_CREATE_FAILED, dstPath);
                    } else {
                        Logger.log("File", "Change dst path to : "
                                + dstPath + " # " + onceAgain);
                    }
                }
            }
        }

        // renameTo fails when source and destination sit on different volumes, among other cases.
        // The copy fallbacks then run in order: fastCopyFile first, and copyFileStreams only if
        // that does not return CODE_SUCCESS.
        boolean renameSuccess = srcFile.renameTo(dstFile);
        if (!renameSuccess) {
            int code = fastCopyFile(srcPath, dstPath);
            if (CODE_SUCCESS == code) {
                // do nothing
            } else {
                code = copyFileStreams(srcPath, dstPath);
                if (CODE_SUCCESS != code) {
                    Logger.log("File", "[OVER] Copy failed :" + dstPath + " , code = " + code);
                    // The partial destination is deleted so that a later call does not stop at
                    // CODE_DST_EXISTS; the source is kept, and the stream copy's code is returned.
                    dstFile.delete();
                    return new MoveResult(code, dstPath);
                }
            }
        }

        // Whichever route ran, the destination must exist before the source is removed. A route
        // that reported success but left no file yields CODE_DST_MISSING and keeps the source.
        if (!dstFile.exists()) {
            Logger.log("File", "[OVER] Can not found encrypted file : " + dstFile.getPath());
            return new MoveResult(CODE_DST_MISSING, dstPath);
        } else {
            // After a successful rename the source no longer exists, so deletion only happens
            // after a copy. If a plain delete fails, deleteWithFallback is tried and its result is
            // logged; the move counts as a success either way.
            if (srcFile.exists()) {
                boolean deleted = srcFile.delete();
                Logger.log("File", "delete file : "
                        + (deleted ? deleted : deleteWithFallback(srcFile.getPath())) + " " + srcPath);
            }
            Logger.log("File", "[OVER] move success, from : "
                    + srcFile.getPath() + ", to : " + dstPath);
        }

        return new MoveResult(CODE_SUCCESS, dstPath);
    }

    private static boolean deleteWithFallback(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        // On KITKAT and earlier a plain File.delete is used; later versions go through
        // FileDeleter, and an IOException from it gives false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return file.delete();
        } else {
            try {
                return new FileDeleter(file).delete();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }


    public static String getFileExtension(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return "";
        }
        // Takes the text after the last dot, in lower case; no dot, or a dot only at index 0,
        // gives an empty string. Example: "Photo.JPG" gives "jpg", ".hidden" gives "", and "a.b."
        // gives "".
        int dotIndex = fullName.lastIndexOf(".");
        if (dotIndex > 0) {
            return fullName.substring(dotIndex + 1).toLowerCase();
        }
        return "";
    }

    /**
     * 获得文件的文件头，用以判断文件类型（魔数）
     * @param filePath 文件路径
     * @return 文件头
     */
    public static String getFileHeader(String filePath) {
            String fileHeader = null;
            FileInputStream is = null;
            try {
                is = new FileInputStream(filePath);
                // Only the first two bytes are read into b, which starts zeroed. An empty file
                // leaves both bytes at zero and yields "0000", and a one-byte file leaves the
                // second byte at zero.
                byte[] b = new byte[2];
                is.read(b, 0, 2);
                fileHeader = bytesToHex(b);
            } catch (Exception e) {
                // Any failure, such as a missing file, is logged and leaves fileHeader null.
                Logger.log("getFileHeader exception " + e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }

            return fileHeader;
    }

    /**
     * 将byte转换为文件识别的头部数据
     * @param b 转换文件
     * @return 文件头
     */
    private static String bytesToHex(byte[] b) {
        // Each of the first two bytes becomes two upper-case hex digits, with a leading 0 when
        // toHexString gives one digit; masking with 0xFF stops negative bytes from sign-extending.
        // Example: bytes 0x0A and 0xFF give "0AFF". b must hold at least two bytes.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            // 将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();

            if (hex.length() < 2) {
                sb.append(0);
            }

            sb.append(hex);
        }

        return sb.toString().trim();
    }

    /**
     * 判断文件头是否正确
     *
     * @param filePath 文件路径
     * @return -1:文件头不正确
     *          1:文件头正确
     */
    private static int headerStatus(String filePath) {
        // getFileHeader gives null on any failure and otherwise a four-character string. So -1
        // means the file could not be opened or read, and 1 means two bytes were read, even from
        // an empty file.
        String fileHeader = getFileHeader(filePath);
        if (TextUtils.isEmpty(fileHeader)) {
            return -1;
        }
        return 1;
    }
}
