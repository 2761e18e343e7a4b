/*
 * Hides a file by moving it into its own folder under a hidden app directory, next to a fixed-size
 * key file that records where it came from, and moves it back on request. encrypt gets a fresh
 * folder from createUniqueDir, moves the file in as "_d" and stores the original path in "_k"
 * through writeKeyFile. decrypt reads "_k" through readKeyFile to find the target, moves the data
 * back, and falls back to other storage roots when the target rejects the write; only after a move
 * succeeds are the key and the folder removed. Both report a CryptResult built from integer codes
 * by toCryptErrorCode. getRestoredFile keeps readable copies in a temp folder, and
 * clearRainboxFiles empties that folder.
 */
package com.velmetor.cleaner.feature.privacy.crypt;

import android.os.Environment;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.EncodeUtils;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.FileUtils;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.state.CrcUtils;
import com.velmetor.cleaner.util.StorageDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

public final class PrivacyFileVault {
    /**
     * Folder name under the writable external directory, used by decrypt as a last resort when the
     * retry under external storage runs out of space.
     */
    public static final String RESTORED_DIR = "_restored_";

    /**
     * Outcome of encrypt or decrypt: a path plus a ResultCode derived from an integer code. The
     * path is null when the source is missing and on decrypt failures, but an encrypt move failure
     * still carries the intended data path.
     */
    public static final class CryptResult {
        public ResultCode code;
        public String path;

        /**
         * success comes from CODE_OK and success_move from FileUtils.CODE_SUCCESS; encrypt and
         * decrypt in this class always report success as success.
         */
        public enum ResultCode {
            success, success_move, error_default,
            error_move_no_space_left, error_move_oom, error_move_src_not_found, error_move_dst_not_found, error_move_io, error_move_file_not_found, error_move_permission_denied, error_move_read_only, error_move_dst_exist, error_move_path_null, error_move_ext_sdcard,
            error_crypt_convert_failed, error_crypt_key_missing, error_create_folder_failed, error_create_ext_folder_failed, }

        /**
         * The int may be a local CODE_* value or a FileUtils code; any value not listed in
         * toCryptErrorCode becomes error_default.
         */
        public CryptResult(String path, int code) {
            CryptResult.this.path = path;
            CryptResult.this.code = toCryptErrorCode(code);
        }

        /**
         * Only no-space and permission-denied get localized text, and the no-space text appends
         * the free bytes of external storage, formatted to one decimal. Every other code,
         * error_default included, falls through to the enum constant's name.
         */
        public static String describeError(ResultCode resultCode) {
            switch (resultCode) {
                case error_move_no_space_left:
                    return ContextHolder.getContext().getString(R.string.feature_no_space_left) +
                            " (" + FileSizeUtil.formatOneDecimal(StorageUtils.getAvailableBytes(StorageUtils.getExternalStoragePath())) + ")";
                case error_move_permission_denied:
                    return ContextHolder.getContext().getString(R.string.feature_permission_denied);
                case error_default:
                    break;
            }
            return resultCode.name();
        }
    }

    /**
     * Name of the cache folder inside a vault root that holds the readable copies made by
     * getRestoredFile.
     */
    public static final String TEMP_MARK = "_temp_";
    /**
     * Exact size of every key file that writeKeyFile writes, and the most bytes readKeyFile reads
     * back.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * Both roots end in a slash, so getRainboxDir can have a folder name appended directly;
     * getTempDir adds another separator, which java.io.File collapses.
     */
    private static final String INTERNAL_DIR = "/.rainboxbox/i/";
    private static final String EXTERNAL_DIR = "/.rainboxbox/v/";
    /**
     * Each vault folder holds exactly these two entries: the key at folder/_k and the data at
     * folder/_d.
     */
    private static final String KEY_SUFFIX = "_k";
    private static final String DATA_SUFFIX = "_d";
    /**
     * Local codes passed to CryptResult. They share case labels with FileUtils constants in one
     * switch, so the language requires them to differ from each of those.
     */
    private static final int CODE_OK = 10;
    private static final int CODE_CONVERT_FAILED = 12;
    private static final int CODE_KEY_MISSING = 13;

    /**
     * Creates both vault roots under the given root. The mkdirs results are ignored, and
     * java.io.File collapses the doubled slash.
     */
    private static void createFolders(String rootPath) {
        new File(rootPath + "/.rainboxbox//i/").mkdirs();
        new File(rootPath + "/.rainboxbox//v/").mkdirs();
    }

    /**
     * Parent for the per-file vault folders, picked by the internalDir flag.
     */
    public static String getRainboxDir(boolean internalDir) {
        return StorageDirs.getAppExternalDir() + (internalDir ? INTERNAL_DIR : EXTERNAL_DIR);
    }

    /**
     * Example: with an app directory of /x, internal gives /x/.rainboxbox/i/_temp_ once File
     * normalizes the doubled separator.
     */
    private static String getTempDir(boolean internalDir) {
        return StorageDirs.getAppExternalDir() + (internalDir ? INTERNAL_DIR : EXTERNAL_DIR) + File.separator + TEMP_MARK;
    }

    public static CryptResult encrypt(String path, boolean internalDir) {
        HostProxyManager.checkHostProxy();
        File srcFile = new File(path);
        // A missing source fails before any vault folder is made, so there is nothing to clean up.
        if (!srcFile.exists()) {
            Logger.log("Encrypt", "check failed not found src file = " + path + " " + srcFile.canRead() + " " + srcFile.length());
            return new CryptResult(null, FileUtils.CODE_SRC_NOT_FOUND);
        }
        String createUniqueDir = createUniqueDir(path, internalDir);
        String dstPath = createUniqueDir + File.separator + DATA_SUFFIX;
        FileUtils.MoveResult move = FileUtils.moveFile(path, dstPath);
        // FileUtils may report a final path that differs from the requested one. Its path wins, so
        // the key file is placed beside whatever was actually written.
        String dataPath = move.path != null ? move.path : dstPath;
        String keyPath = new File(dataPath).getParent() + File.separator + KEY_SUFFIX;
        if (move.code == FileUtils.CODE_SUCCESS) {
            // A failed key write is only logged. The data stays in the vault and the result is
            // still success, but decrypt will later find no original path and use its default
            // folder.
            if (writeKeyFile(path, dataPath, keyPath)) {
                Logger.log("Encrypt", "encrypt success, in : " + dataPath);
            } else {
                Logger.log("Encrypt", "save key failed in : " + dataPath);
            }
            return new CryptResult(dataPath, CODE_OK);
        } else if (move.code == FileUtils.CODE_DST_EXISTS) {
            srcFile.delete();
            return new CryptResult(dataPath, CODE_OK);
        } else {
            Logger.log("Encrypt", "encrypt failed : " + srcFile.getPath() + " code : " + move.code);
            // Any other failure removes the folder made above so no empty entry remains; the
            // returned path still names the data file that was intended.
            FileUtils.deleteRecursively(createUniqueDir);
            return new CryptResult(dataPath, move.code);
        }
    }

    /**
     * dataPath must be the _d file inside a vault folder, because the key is looked up as its
     * sibling _k.
     */
    public static CryptResult decrypt(String dataPath) {
        File file = new File(dataPath);
        HostProxyManager.checkHostProxy();
        if (!file.exists()) {
            Logger.log("Decrypt", "move failed, Can not get encrypted data " + dataPath);
            return new CryptResult(null, FileUtils.CODE_SRC_NOT_FOUND);
        }
        // readKeyFile returns nulls when the key is missing, unreadable or malformed; that turns
        // into an empty target here, which is handled below.
        String[] keyParts = readKeyFile(file.getParent() + File.separator + KEY_SUFFIX);
        String dstPath = keyParts[0] != null ? keyParts[0] : "";
        if (dstPath == null) {
            Logger.log("Decrypt", "Can not get encrypted key by " + file.getAbsolutePath() + "," + file.length());
            return new CryptResult(null, CODE_KEY_MISSING);
        }
        dstPath = dstPath.trim();
        // Trimming followed by the empty check sends keyless files to a fixed folder under the
        // public DCIM directory, named after the data file itself.
        if (TextUtils.isEmpty(dstPath)) {
            dstPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "PrivacyMaster" + File.separator + file.getName();
            Logger.log("Decrypt", "dstPath in key is null, use path to replace : ".concat(String.valueOf(dstPath)));
        }
        File dstFile = new File(dstPath);
        // An existing target is never overwritten: a random prefix from 0 to 999999999 is added,
        // so /a/b.jpg becomes for example /a/123_b.jpg.
        if (dstFile.exists()) {
            dstPath = dstFile.getParent() + File.separator + new Random().nextInt(1000000000) + "_" + dstFile.getName();
            Logger.log("Decrypt", dstFile.getPath() + " already exist, build a new decrypt path = " + dstPath);
        }
        FileUtils.MoveResult move = FileUtils.moveFile(dataPath, dstPath);
        String movedPath = move.path;
        if (move.code == FileUtils.CODE_SUCCESS) {
            // The key is removed first so the folder can become empty; File.delete on a folder
            // succeeds only when it is empty.
            new File(file.getParent() + File.separator + KEY_SUFFIX).delete();
            file.getParentFile().delete();
            Logger.log("Decrypt", "decrypt success, from : " + dataPath + " ,to : " + movedPath);
            return new CryptResult(movedPath, CODE_OK);
        } else if (move.code == FileUtils.CODE_PERMISSION_DENIED || move.code == FileUtils.CODE_READ_ONLY || move.code == FileUtils.CODE_INTERNAL_STORAGE) {
            String internalPath = StorageUtils.getExternalStoragePath() + File.separator + dstFile.getParentFile().getName() + File.separator + new Random().nextInt(1000000000) + "_" + dstFile.getName();
            File parentFile = new File(internalPath).getParentFile();
            boolean mkdirs;
            // A parent that already exists counts the same as one that was just created.
            if (parentFile.exists()) {
                Logger.log("File", "Solve parent path already exist " + parentFile.getPath());
                mkdirs = true;
            } else {
                mkdirs = parentFile.mkdirs();
                Logger.log("File", "Create internal solve parent path " + internalPath + " " + mkdirs);
            }
            if (mkdirs) {
                FileUtils.MoveResult move2 = FileUtils.moveFile(dataPath, internalPath);
                String retryPath = move2.path;
                if (move2.code == FileUtils.CODE_SUCCESS) {
                    Logger.log("File", "Retry move to internal success!!");
                    File keyFile = new File(file.getParent() + File.separator + KEY_SUFFIX);
                    keyFile.delete();
                    Logger.log("Decrypt", "Delete encrypted file ".concat(String.valueOf(file.getParentFile().delete())));
                    return new CryptResult(retryPath, CODE_OK);
                } else if (move2.code == FileUtils.CODE_NO_SPACE) {
                    Logger.log("Decrypt", "Internal SD card no space left, Change to external SD cache folder");
                    String externalPath = StorageUtils.getWritableExternalDir() + File.separator + RESTORED_DIR + File.separator + dstFile.getParentFile().getName() + File.separator + new Random().nextInt(1000000000) + "_" + dstFile.getName();
                    File parentFile2 = new File(externalPath).getParentFile();
                    boolean mkdirs2;
                    if (parentFile2.exists()) {
                        mkdirs2 = true;
                    } else {
                        mkdirs2 = parentFile2.mkdirs();
                        Logger.log("File", "Create external solve parent path " + externalPath + " " + mkdirs2);
                    }
                    if (mkdirs2) {
                        move2 = FileUtils.moveFile(dataPath, externalPath);
                        retryPath = move2.path;
                        if (move2.code == FileUtils.CODE_SUCCESS) {
                            Logger.log("File", "Retry move to external success!!");
                            File keyFile = new File(file.getParent() + File.separator + KEY_SUFFIX);
                            keyFile.delete();
                            Logger.log("Decrypt", "Delete encrypted file ".concat(String.valueOf(file.getParentFile().delete())));
                            return new CryptResult(retryPath, CODE_OK);
                        }
                        return new CryptResult(null, move2.code);
                    }
                    // If the last folder cannot be made, the result carries the no-space code from
                    // the retry.
                    return new CryptResult(null, move2.code);
                } else {
                    Logger.log("File", "Retry move failed again " + move2.code);
                    return new CryptResult(null, move2.code);
                }
            }
            // If the retry folder cannot be created, the code from the first move is reported.
            return new CryptResult(null, move.code);
        } else {
            Logger.log("Decrypt", "move file failed, code = " + move.code + ", s= " + dataPath + ", d= " + movedPath);
            return new CryptResult(null, move.code);
        }
    }

    /**
     * Returns null when the key file is missing, unreadable, malformed or empty.
     */
    public static String readOriginalPath(String vaultDir) {
        return readKeyFile(vaultDir + File.separator + KEY_SUFFIX)[0];
    }

    /**
     * When no original path is stored, the vault folder's own name is used instead, so the name is
     * never taken from a null path.
     */
    private static String getFileName(String vaultDir) {
        String originalPath = readOriginalPath(vaultDir);
        if (TextUtils.isEmpty(originalPath)) {
            originalPath = vaultDir;
        }
        return new File(originalPath).getName().trim();
    }

    /**
     * The folder name is the CrcUtils value of the path string. On a clash, the path string is
     * rebuilt from its parent and name with an extra prefix and hashed again, and this repeats
     * until an unused folder turns up; the mkdirs result is not checked.
     */
    private static String createUniqueDir(String path, boolean internalDir) {
        for (; ; ) {
            String crc = CrcUtils.getCrc(path);
            StringBuilder sb = new StringBuilder(getRainboxDir(internalDir));
            sb.append(crc);
            File file = new File(sb.toString());
            if (!file.exists()) {
                file.mkdirs();
                return file.getAbsolutePath();
            } else {
                Logger.log("Crypt", file.getAbsolutePath() + " had already exists, generate another crc key");
                File srcFile = new File(path);
                path = srcFile.getParent() + File.separator + new Random(10000L) + "_" + srcFile.getName();
            }
        }
    }

    /**
     * Writes the original path and the encoded data path into a fixed-size key file.
     *
     * @return whether the key file was written
     */
    private static boolean writeKeyFile(String path, String dataPath, String keyPath) {
        // An empty original path leaves the vault file without a key.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The key file is always exactly 1024 bytes, padded with zero bytes. When the text in the
        // platform default charset does not fit in that buffer, only the original path is kept;
        // if that does not fit either, no key file is written.
        byte[] buffer = new byte[BUFFER_SIZE];
        String originalPath = path;
        // ",," is the separator that readKeyFile splits on; a path that already contains it is
        // stored without the encoded data path appended.
        if (!path.contains(",,")) {
            path = (path + ",," + encodeString(dataPath)).trim();
        }
        // getBytes uses the platform default charset, and readKeyFile's new String uses the same
        // one, so the limit is counted in bytes, not characters.
        byte[] bytes = path.getBytes();
        if (bytes.length > BUFFER_SIZE) {
            bytes = originalPath.trim().getBytes();
        }
        if (bytes.length > BUFFER_SIZE) {
            return false;
        }
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        // The whole 1024-byte buffer is written, so the zero padding is stored in the file.
        return EncodeUtils.writeFile(keyPath, buffer);
    }

    /**
     * Reads the key file.
     *
     * @return the original path at index 0 and, if present, the encoded data path at index 1
     */
    private static String[] readKeyFile(String keyPath) {
        FileInputStream fileInputStream = null;
        String[] parts = new String[2];
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            fileInputStream = new FileInputStream(keyPath);
            // A single read of up to 1024 bytes, which covers a key file written at exactly that
            // size.
            fileInputStream.read(buffer);
            // trim strips the trailing zero-byte padding, because it removes every char at or
            // below U+0020.
            String readString = new String(buffer).trim();
            if (!TextUtils.isEmpty(readString)) {
                // Example: "/sdcard/a.jpg,,Q1" gives [/sdcard/a.jpg, Q1], and a string without the
                // separator gives one part. Three or more parts leave both entries null. split
                // drops trailing empty parts, so "/a,," yields one part.
                String[] split = readString.split(",,");
                if (split != null) {
                    if (split.length == 2) {
                        parts[0] = split[0];
                        parts[1] = split[1];
                    } else if (split.length == 1) {
                        parts[0] = split[0];
                    } else {
                        Logger.log("Crypt", "read key format error :".concat(String.valueOf(readString)));
                    }
                } else {
                    Logger.log("Crypt", "split key error :".concat(String.valueOf(readString)));
                }
            } else {
                Logger.log("Crypt", "key content null :".concat(String.valueOf(keyPath)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.log("Crypt", "read key error :" + e.toString());
        } catch (IOException e3) {
            e3.printStackTrace();
            Logger.log("Crypt", "read key error :" + e3.toString());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
        return parts;
    }

    /**
     * Encodes a path for storage in the key file.
     *
     * @param str input string
     * @return encoded string, or null for empty input
     */
    private static String encodeString(String str) {
        // The bytes from EncodeUtils.toBytes are first rendered by Arrays.toString as text such as
        // "[1, 2, 3]", and that text is what EncodeUtils.encode receives.
        return TextUtils.isEmpty(str) ? null : EncodeUtils.encode(Arrays.toString(EncodeUtils.toBytes(str)));
    }

    /**
     * Returns a path for reading a vault file. If the temp folder holds a non-empty copy named
     * after the vault folder, that copy is used; otherwise a new copy is made; if copying fails,
     * dataPath itself is returned. Empty input comes back unchanged.
     */
    public static String getRestoredFile(boolean internalStorage, String dataPath) {
        if (TextUtils.isEmpty(dataPath)) {
            return dataPath;
        }
        File file = new File(getTempDir(internalStorage));
        if (file.exists()) {
            File dataFile = new File(dataPath);
            // Copies are named after the vault folder, not the file, because every data file
            // inside a vault folder has the same name, _d.
            String copyPath = file.getAbsolutePath() + File.separator + dataFile.getParentFile().getName();
            File copyFile = new File(copyPath);
            // A zero-length copy counts as absent and is made again.
            if (copyFile.exists() && copyFile.length() > 0) {
                return copyPath;
            }
        }
        if (TextUtils.isEmpty(dataPath)) {
            return dataPath;
        }
        dataPath = moveToRainboxDir(internalStorage, dataPath);
        return dataPath;
    }

    /**
     * Copies the data file into the temp folder under its vault folder's name, leaving the
     * original in the vault. If the copy fails or the source is gone, the vault path is returned,
     * so callers always get a path.
     */
    private static String moveToRainboxDir(boolean internalStorage, String dataPath) {
        if (TextUtils.isEmpty(dataPath)) {
            return dataPath;
        }
        File file = new File(getTempDir(internalStorage));
        if (!file.exists()) {
            file.mkdirs();
        }
        File dataFile = new File(dataPath);
        if (dataFile.exists()) {
            String copyPath = file.getAbsolutePath() + File.separator + dataFile.getParentFile().getName();
            return FileUtils.fastCopyFile(dataPath, copyPath) == FileUtils.CODE_SUCCESS ? copyPath : dataPath;
        } else {
            return dataPath;
        }
    }

    /**
     * True once the temp folder exists, whether or not it holds any copies.
     */
    public static boolean hasRainboxFiles(boolean internalStorage) {
        File file = new File(getTempDir(internalStorage));
        return file.exists();
    }

    /**
     * Deletes only the direct children of the temp folder, and the folder itself stays. Any
     * exception is swallowed, so callers never see a failure.
     */
    public static void clearRainboxFiles(boolean internalStorage) {
        try {
            File file = new File(getTempDir(internalStorage));
            if (!file.exists()) {
                return;
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    if (child != null && child.exists()) {
                        child.delete();
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Maps local and FileUtils codes to ResultCode through nested switches, and anything unlisted
     * becomes error_default. Example: CODE_KEY_MISSING (13) gives error_crypt_key_missing.
     */
    private static CryptResult.ResultCode toCryptErrorCode(int code) {
        switch (code) {
            case CODE_OK:
                return CryptResult.ResultCode.success;
            case CODE_CONVERT_FAILED:
                return CryptResult.ResultCode.error_crypt_convert_failed;
            case CODE_KEY_MISSING:
                return CryptResult.ResultCode.error_crypt_key_missing;
            case FileUtils.CODE_SUCCESS:
                return CryptResult.ResultCode.success_move;
            case FileUtils.CODE_NO_SPACE:
                return CryptResult.ResultCode.error_move_no_space_left;
            case FileUtils.CODE_OUT_OF_MEMORY:
                return CryptResult.ResultCode.error_move_oom;
            case FileUtils.CODE_SRC_NOT_FOUND:
                return CryptResult.ResultCode.error_move_src_not_found;
            case FileUtils.CODE_DST_MISSING:
                return CryptResult.ResultCode.error_move_dst_not_found;
            default:
                switch (code) {
                    case FileUtils.CODE_GENERIC_FAIL:
                        return CryptResult.ResultCode.error_move_io;
                    case FileUtils.CODE_COPY_FAILED:
                        return CryptResult.ResultCode.error_move_file_not_found;
                    case FileUtils.CODE_PERMISSION_DENIED:
                        return CryptResult.ResultCode.error_move_permission_denied;
                    case FileUtils.CODE_READ_ONLY:
                        return CryptResult.ResultCode.error_move_read_only;
                    case FileUtils.CODE_DST_EXISTS:
                        return CryptResult.ResultCode.error_move_dst_exist;
                    case FileUtils.CODE_EMPTY_PATH:
                        return CryptResult.ResultCode.error_move_path_null;
                    case FileUtils.CODE_INTERNAL_STORAGE:
                        return CryptResult.ResultCode.error_move_ext_sdcard;
                    default:
                        switch (code) {
                            case FileUtils.CODE_PARENT_CREATE_FAILED:
                                return CryptResult.ResultCode.error_create_folder_failed;
                            case FileUtils.CODE_PARENT_UNAVAILABLE:
                                return CryptResult.ResultCode.error_create_ext_folder_failed;
                            default:
                                return CryptResult.ResultCode.error_default;
                        }
                }
        }
    }

    /**
     * Uses the same table as toCryptErrorCode, entry for entry.
     */
    private static CryptResult.ResultCode toMoveErrorCode(int code) {
        switch (code) {
            case CODE_OK:
                return CryptResult.ResultCode.success;
            case CODE_CONVERT_FAILED:
                return CryptResult.ResultCode.error_crypt_convert_failed;
            case CODE_KEY_MISSING:
                return CryptResult.ResultCode.error_crypt_key_missing;
            case FileUtils.CODE_SUCCESS:
                return CryptResult.ResultCode.success_move;
            case FileUtils.CODE_NO_SPACE:
                return CryptResult.ResultCode.error_move_no_space_left;
            case FileUtils.CODE_OUT_OF_MEMORY:
                return CryptResult.ResultCode.error_move_oom;
            case FileUtils.CODE_SRC_NOT_FOUND:
                return CryptResult.ResultCode.error_move_src_not_found;
            case FileUtils.CODE_DST_MISSING:
                return CryptResult.ResultCode.error_move_dst_not_found;
            default:
                switch (code) {
                    case FileUtils.CODE_GENERIC_FAIL:
                        return CryptResult.ResultCode.error_move_io;
                    case FileUtils.CODE_COPY_FAILED:
                        return CryptResult.ResultCode.error_move_file_not_found;
                    case FileUtils.CODE_PERMISSION_DENIED:
                        return CryptResult.ResultCode.error_move_permission_denied;
                    case FileUtils.CODE_READ_ONLY:
                        return CryptResult.ResultCode.error_move_read_only;
                    case FileUtils.CODE_DST_EXISTS:
                        return CryptResult.ResultCode.error_move_dst_exist;
                    case FileUtils.CODE_EMPTY_PATH:
                        return CryptResult.ResultCode.error_move_path_null;
                    case FileUtils.CODE_INTERNAL_STORAGE:
                        return CryptResult.ResultCode.error_move_ext_sdcard;
                    default:
                        switch (code) {
                            case FileUtils.CODE_PARENT_CREATE_FAILED:
                                return CryptResult.ResultCode.error_create_folder_failed;
                            case FileUtils.CODE_PARENT_UNAVAILABLE:
                                return CryptResult.ResultCode.error_create_ext_folder_failed;
                            default:
                                return CryptResult.ResultCode.error_default;
                        }
                }
        }
    }

    private static boolean isSupported() {
        return true;
    }
}
