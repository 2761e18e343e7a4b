/*
 * These tests run the privacy vault's file jobs against Robolectric's external storage, calling
 * PrivacyFileVault and FileListManager directly. Each test writes media into DCIM/Camera with
 * newMedia and hides it with encrypt, which removes the original. It then calls loadFiles and
 * reads getItems, and restores, deletes or counts items. loadFiles is called again after every
 * change because getItems only reflects the last load. Items hidden with encrypt(..., true) are
 * read with TYPE_PUBLIC, and those hidden with encrypt(..., false) with TYPE_PRIVATE.
 */
package com.velmetor.cleaner.feature.privacy.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileListManager;
import com.velmetor.cleaner.media.VaultFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The vault's jobs as the vault screens run them: hide a file, list it, restore or delete it, and
 * the counts the privacy center reads.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * Writes size bytes, each set to 7, to DCIM/Camera/name under external storage and returns the
     * file. The known content lets a restore be checked byte for byte.
     */
    private static File newMedia(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        // Needed because name may hold a folder, as in the long-name test. The result of mkdirs is
        // not checked.
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void hiddenImageIsListedThenRestoredToItsPath() throws IOException {
        File photo = newMedia("beach.jpg", 20000);
        // Read before hiding, because encrypt removes the original, as the next assert shows.
        byte[] bytes = Files.readAllBytes(photo.toPath());

        assertEquals(PrivacyFileVault.CryptResult.ResultCode.success,
                PrivacyFileVault.encrypt(photo.getPath(), true).code);
        assertFalse(photo.exists());

        FileListManager manager = new FileListManager();
        manager.loadFiles(FileListManager.TYPE_PUBLIC);
        assertEquals(1, manager.getItems().size());
        // The cast is needed for getDataFilePath, which the restore below uses.
        VaultFile item = (VaultFile) manager.getItems().get(0);
        // The listed name is the original file name, not the name of the hidden file.
        assertEquals("beach.jpg", item.getDisplayName());

        // Restore as DecryptThread does, from the item's data file.
        PrivacyFileVault.CryptResult result = PrivacyFileVault.decrypt(item.getDataFilePath());
        assertEquals(PrivacyFileVault.CryptResult.ResultCode.success, result.code);
        // result.path is where the file went back to, which must equal its first path.
        assertEquals(photo.getPath(), result.path);
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        // item.title is the hidden file's path, and decrypt removes that file.
        assertFalse(new File(item.title).exists());
        // Reloading after the restore shows the item has left the vault listing.
        manager.loadFiles(FileListManager.TYPE_PUBLIC);
        assertEquals(0, manager.getItems().size());
    }

    @Test
    public void itemIsListedOnceWithAWritableMemoryCardIn() throws IOException {
        // A folder in the app cache stands in as the card and is registered as a removable,
        // mounted volume.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card");
        card.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("card", card, "card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).build());
        // Cleared before the lookup, which then returns the card. It is cleared again in finally
        // so later tests do not keep the card.
        StorageUtils.secondaryResolved = false;
        try {
            assertEquals(card.getPath(), StorageUtils.getWritableExternalDir());
            PrivacyFileVault.encrypt(newMedia("beach.jpg", 20000).getPath(), true);
            FileListManager manager = new FileListManager();
            manager.loadFiles(FileListManager.TYPE_PUBLIC);
            assertEquals(1, manager.getItems().size());
            // Even with a writable card in, the new item is not marked as on the card.
            assertFalse(manager.getItems().get(0).onSdCard);

            // An item in the card's own vault folder is listed from there.
            File hidden = new File(manager.getItems().get(0).title);
            // Same file name, under the card's own vault folder.
            File onCard = new File(card, ".rainboxbox/i/" + hidden.getName());
            onCard.getParentFile().mkdirs();
            // renameTo returns false on failure, so the move is asserted.
            assertTrue(hidden.renameTo(onCard));
            manager.loadFiles(FileListManager.TYPE_PUBLIC);
            // Still one item, not two; it is now marked as on the card.
            assertEquals(1, manager.getItems().size());
            assertTrue(manager.getItems().get(0).onSdCard);
        } finally {
            StorageUtils.secondaryResolved = false;
        }
    }

    @Test
    public void imageInAFolderWithALongNameIsRestoredToItsPath() throws IOException {
        // A 200-character folder holds a 204-character file name, so the path is long. The test
        // checks that the item comes back to exactly that path.
        char[] name = new char[200];
        Arrays.fill(name, 'a');
        File photo = newMedia(new String(name) + "/" + new String(name) + ".jpg", 20000);

        assertEquals(PrivacyFileVault.CryptResult.ResultCode.success,
                PrivacyFileVault.encrypt(photo.getPath(), true).code);
        FileListManager manager = new FileListManager();
        manager.loadFiles(FileListManager.TYPE_PUBLIC);
        VaultFile item = (VaultFile) manager.getItems().get(0);
        assertEquals(photo.getPath(), PrivacyFileVault.decrypt(item.getDataFilePath()).path);
        assertTrue(photo.exists());
    }

    @Test
    public void deletedItemLeavesTheVaultAndIsNotRestored() throws IOException {
        File clip = newMedia("clip.mp4", 30000);
        // false pairs with TYPE_PRIVATE below, where the clip is listed.
        PrivacyFileVault.encrypt(clip.getPath(), false);
        FileListManager manager = new FileListManager();
        manager.loadFiles(FileListManager.TYPE_PRIVATE);
        assertEquals(1, manager.getItems().size());

        // What PrivateMediaActivity.deleteSelected posts for each selected item.
        new DeleteFileRunnable(null, manager.getItems().get(0)).run();

        manager.loadFiles(FileListManager.TYPE_PRIVATE);
        assertEquals(0, manager.getItems().size());
        // The original path stays empty, so deleting did not restore the clip.
        assertFalse(clip.exists());
    }

    @Test
    public void privacyCenterCountLeavesOutTheViewingCopies() throws IOException {
        PrivacyFileVault.encrypt(newMedia("a.jpg", 20000).getPath(), true);
        PrivacyFileVault.encrypt(newMedia("b.png", 20000).getPath(), true);
        FileListManager manager = new FileListManager();
        manager.loadFiles(FileListManager.TYPE_PUBLIC);
        // This is false although two items are hidden. It turns true only once the viewing copy
        // exists.
        assertFalse(PrivacyFileVault.hasRainboxFiles(true));

        // Viewing a photo copies it into the temp folder beside the items.
        VaultFile item = (VaultFile) manager.getItems().get(0);
        // Returns the path of the copy, which must hold data.
        String copy = PrivacyFileVault.getRestoredFile(true, item.getDataFilePath());
        assertTrue(new File(copy).length() > 0);

        // PrivacyCenterActivity counts the folder's entries less one when the temp folder is there.
        assertTrue(PrivacyFileVault.hasRainboxFiles(true));
        // Three entries: the two items plus the temp folder. Less one, this gives the center's
        // count of 2.
        assertEquals(3, new File(PrivacyFileVault.getRainboxDir(true)).listFiles().length);
        manager.loadFiles(FileListManager.TYPE_PUBLIC);
        // The listing still shows two, so the viewing copy is not listed as an item.
        assertEquals(2, manager.getItems().size());
    }
}
