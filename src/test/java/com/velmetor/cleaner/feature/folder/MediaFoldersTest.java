/*
 * Drives the image-folder screen, and the vault flow reached from it, against a fake MediaStore
 * provider and real files written to Robolectric's external storage. plant writes a zero-filled
 * file and records a matching row in the provider, so the query result and the screen's size check
 * on disk describe the same files. The first test uses the provider's latch to pause the scan
 * thread inside its query, so it can look at the grid before the scan result is handed over. The
 * second test follows the browse, explorer and picker screens by building each one from the intent
 * the previous screen started.
 */
package com.velmetor.cleaner.feature.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.files.FileEntry;
import com.velmetor.cleaner.feature.files.FileExplorerActivity;
import com.velmetor.cleaner.feature.privacy.image.SelectMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MediaFoldersTest {

    /**
     * Test-only MediaStore: answers every query with the planted image rows, ignoring the selection,
     * so the screen's own size check on disk decides.
     */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Columns are id, file path and bucket name. One cursor is shared by every query, so the
         * rows planted before the screen starts are what it reads.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
        /** The scan thread's query waits here until the test lets it go. */
        volatile CountDownLatch hold = new CountDownLatch(0);

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Blocks on whichever latch is current. A test that swaps in an unreleased latch before
         * opening the screen therefore holds the scan thread inside this call.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // The query signature allows no checked exception, so an interrupt during the wait
                // is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // Rewinds the shared cursor before returning it. Without this, a later query would
            // start past the last row and read nothing.
            rows.moveToPosition(-1);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes size zero bytes under external storage, then adds a row and returns the file's path.
     * The row's id is the current row count plus one (1, 2, 3 as rows are added), its path is the
     * real file and its bucket is the last folder segment, such as Camera for DCIM/Camera.
     */
    private static String plant(FakeMediaProvider media, String dir, String name, int size) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        media.rows.addRow(new Object[]{media.rows.getCount() + 1, file.getPath(), folder.getName()});
        return file.getPath();
    }

    @Test
    public void imagesAreGroupedByFolderAndTinyFilesLeftOut() throws Exception {
        // Registering under the MediaStore images authority sends the screen's image query to this
        // fake rather than to the platform provider.
        FakeMediaProvider media = Robolectric.setupContentProvider(FakeMediaProvider.class,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority());
        // Camera gets two 20000-byte files and Shots gets one of 30000 bytes. Tiny gets one of 100
        // bytes, which the screen's size check is expected to drop, leaving two folders.
        plant(media, "DCIM/Camera", "a.jpg", 20000);
        plant(media, "DCIM/Camera", "b.jpg", 20000);
        String shot = plant(media, "Pictures/Shots", "s.png", 30000);
        plant(media, "Pictures/Tiny", "t.png", 100);

        // The latch is replaced before the activity is built, so its scan thread blocks in query
        // until the countDown below.
        media.hold = new CountDownLatch(1);
        MediaFoldersActivity screen = Robolectric.buildActivity(MediaFoldersActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gvImgFolder);
        // Until the screen's handler runs, what the scan thread finds stays out of the adapter, so
        // the grid and its adapter never disagree on the count.
        media.hold.countDown();
        // Polls up to 100 times at 20 ms, about two seconds, for the scan thread to post its done
        // message. The main looper is not idled here, so that message stays queued.
        for (int i = 0; i < 100 && !screen.handler.hasMessages(screen.MSG_DONE); i++) {
            Thread.sleep(20);
        }
        // Checked while the done message is still pending: the grid and its adapter must report
        // the same count before the handler has applied the scan.
        assertEquals(grid.getCount(), grid.getAdapter().getCount());
        // The folder scan runs on its own thread and reports through the screen's handler.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            // Idling the main looper runs the handler's messages, and that is what moves the
            // folders into the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An extra pause and idle let any message posted after the count reached two, such as the
        // final sort, run before the assertions.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        MediaFoldersActivity.FolderAdapter adapter = (MediaFoldersActivity.FolderAdapter) grid.getAdapter();
        // Two folders remain, because Tiny's only file is 100 bytes and below the size the screen
        // keeps.
        assertEquals(2, adapter.getCount());
        // Sorted once the scan ends: the folder with more files first.
        assertEquals("Camera", adapter.getFolder(0).dirName);
        assertEquals(2, adapter.getFolder(0).files.size());
        assertEquals("Shots", adapter.getFolder(1).dirName);
        // Shots holds one file, so its first file is the planted s.png path.
        assertEquals(shot, adapter.getFolder(1).getFirstFile());
    }

    /** "BROWSE FOLDERS", then "ADD TO VAULT" in a folder: only files the vault keeps are offered. */
    @Test
    public void explorerOffersOnlyFilesAboveTheScannersSize() throws Exception {
        FakeMediaProvider media = Robolectric.setupContentProvider(FakeMediaProvider.class,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority());
        // Only big.jpg is large enough for the vault. small.jpg, at 200 bytes, is expected to be
        // filtered out when the folder is offered.
        String big = plant(media, "Pictures", "big.jpg", 20000);
        plant(media, "Pictures", "small.jpg", 200);

        MediaFoldersActivity folders = Robolectric.buildActivity(MediaFoldersActivity.class).setup().get();
        // The primary bottom button is the browse action. It starts the explorer, and the test
        // reads that intent back from the shadow to build the explorer.
        folders.findViewById(R.id.bottom_button_layout).findViewById(R.id.primary_button).performClick();
        Intent browse = shadowOf(folders).getNextStartedActivity();
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, browse).setup().get();
        ListView list = explorer.findViewById(R.id.explorer_list);
        // Walks the explorer rows until it reaches the Pictures entry, so the test does not depend
        // on where the explorer sorts that entry.
        int row = 0;
        while (!"Pictures".equals(((FileEntry) list.getAdapter().getItem(row)).getName())) {
            row++;
        }
        // Clicking the row opens the Pictures folder, and the primary button then starts the
        // picker with that folder's files.
        list.performItemClick(null, row, row);
        explorer.findViewById(R.id.bottom_button_layout).findViewById(R.id.primary_button).performClick();

        Intent pick = shadowOf(explorer).getNextStartedActivity();
        // path_list holds only the 20000-byte file.
        assertEquals(Collections.singletonList(big), pick.getStringArrayListExtra("path_list"));

        // The picker hides the checked picture on its thread, then opens the result page.
        SelectMediaActivity select = Robolectric.buildActivity(SelectMediaActivity.class, pick).setup().get();
        GridView grid = select.findViewById(R.id.select_grid);
        // The grid is never laid out, so the first cell is built directly through the adapter and
        // its check box is tapped.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.select_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The primary button starts the hiding work on another thread.
        select.findViewById(R.id.bottom_button_layout).findViewById(R.id.primary_button).performClick();
        Intent result = null;
        // Polls up to about two seconds, idling the looper each round, until the picker starts the
        // result page.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(select).getNextStartedActivity();
        }
        // num_encrypt counts the one hidden picture. After hiding, the picker's grid is empty and
        // the source file is gone from storage.
        assertEquals(1, result.getIntExtra("num_encrypt", 0));
        assertEquals(0, grid.getAdapter().getCount());
        assertFalse(new File(big).exists());
    }
}
