/*
 * Checks that DataCleanManager.getTotalCacheSize adds up the internal and external cache
 * directories, nested folders included, and writes the total in B, KB or MB with two decimals.
 * clearAllCache must bring the total back to "0B".
 */
package com.qz.jiecao.utils;

import static org.junit.Assert.assertEquals;

import com.qz.jiecao.Fixture;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DataCleanManagerTest extends Fixture {

    /**
     * Makes any missing parent folders first, so a name containing slashes becomes a nested file.
     */
    private static void write(File dir, String name, int bytes) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    @Test
    public void sizeTextCountsBothCachesAndNestedFoldersInBKbOrMb() throws Exception {
        File cache = app.getCacheDir();
        write(cache, "a", 1000);
        assertEquals("1000B", DataCleanManager.getTotalCacheSize(app));
        write(app.getExternalCacheDir(), "b", 24);
        // 1000 + 24 = 1024 bytes, exactly 1.00KB; the 1000 alone stayed in B.
        assertEquals("1.00KB", DataCleanManager.getTotalCacheSize(app));
        // 3·512·1024 − 1024 = 1,571,840 bytes. Adding the 1024 already written gives 1,572,864 =
        // 1.5·1024·1024, shown as 1.50MB.
        write(cache, "covers/small/c", 3 * 512 * 1024 - 1024);
        assertEquals("1.50MB", DataCleanManager.getTotalCacheSize(app));
        DataCleanManager.clearAllCache(app);
        assertEquals("0B", DataCleanManager.getTotalCacheSize(app));
    }
}
