/*
 * Exercises RequestParams as a file-backed page store rooted in a cache subdirectory that a
 * CacheDirProvider supplies.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The column store keeps each page per user, column, page and order; forgetting a column drops
 * all its pages and no other column's.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    /**
     * Each call creates a new store over the clips-test directory under the application's cache
     * dir, with mkdirs making sure the directory exists first.
     */
    private RequestParams store() {
        final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clips-test");
        dir.mkdirs();
        return new RequestParams(new CacheDirProvider() {
            @Override
            public File getRootDir() {
                return dir;
            }
        });
    }

    @Test
    public void pagesAreKeptPerColumnAndPage() throws Exception {
        RequestParams store = store();
        store.saveContent("u1", "{\"page\":1}", "7", "0", null);
        // Same user and column with a different page value, so the second save must leave the
        // first page intact.
        store.saveContent("u1", "{\"page\":2}", "7", "20", null);

        assertEquals("{\"page\":1}", store.readContent("u1", "7", "0", null));
        assertEquals("{\"page\":2}", store.readContent("u1", "7", "20", null));
    }

    @Test
    public void clearingAColumnKeepsOtherColumns() throws Exception {
        RequestParams store = store();
        store.saveContent("u1", "a", "7", "0", null);
        // Column ids 7 and 70 share a prefix, so this catches a clear that matches files by prefix
        // instead of by the exact column id.
        store.saveContent("u1", "b", "70", "0", null);

        store.clearCache("7");

        assertEquals("b", store.readContent("u1", "70", "0", null));
        boolean gone;
        // A cleared page may read back as null or throw FileNotFoundException; either one counts
        // as gone.
        try {
            gone = store.readContent("u1", "7", "0", null) == null;
        } catch (FileNotFoundException e) {
            gone = true;
        }
        assertTrue(gone);
    }
}
