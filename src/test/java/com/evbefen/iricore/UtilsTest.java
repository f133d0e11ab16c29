/*
 * Tests Utils.exactFileFromJar by what it leaves under java.io.tmpdir. The expected results are
 * that named classpath resources are copied byte for byte into a folder whose name starts with
 * iricorejni_, earlier folders with that prefix are removed, and other entries are left alone.
 * Each test first points java.io.tmpdir at the root of a JUnit TemporaryFolder and restores it
 * afterwards, so extraction and cleanup touch only that root.
 */
package com.evbefen.iricore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;

public class UtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Holds the JVM-wide java.io.tmpdir value from before the test, so restoreTmpdir can put it
     * back and later tests don't write into a folder the rule deletes.
     */
    private String tmpdir;

    @Before
    public void pointTmpdirAtAFolderOfOurOwn() {
        tmpdir = System.getProperty("java.io.tmpdir");
        // The TemporaryFolder rule has already created its root when @Before methods run, so
        // getRoot is usable here.
        System.setProperty("java.io.tmpdir", temp.getRoot().getPath());
    }

    @After
    public void restoreTmpdir() {
        System.setProperty("java.io.tmpdir", tmpdir);
    }

    private File[] extractedFolders() {
        // Counts only direct children with the prefix, so helper folders such as other or outside
        // don't affect the folder counts.
        return temp.getRoot().listFiles((dir, name) -> name.startsWith("iricorejni_"));
    }

    @Test
    public void bundledFileLandsInANewFolderAndOldOnesGo() throws Exception {
        File old = temp.newFolder("iricorejni_1");
        new File(old, "stale.txt").createNewFile();
        File unrelated = temp.newFolder("other");

        Utils.exactFileFromJar(Utils.class, new String[] {"robolectric.properties"}, false);

        File[] folders = extractedFolders();
        assertEquals(1, folders.length);
        // The prefixed folder with its stale file must be gone, while the unprefixed one must
        // survive.
        assertFalse(old.exists());
        assertTrue(unrelated.exists());
        File extracted = new File(folders[0], "robolectric.properties");
        try (InputStream bundled = UtilsTest.class.getClassLoader().getResourceAsStream("robolectric.properties")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(extracted.toPath()));
        }
    }

    @Test
    public void missingResourceStopsTheRun() {
        // The first name is missing, and the test expects an empty extraction folder:
        // robolectric.properties, which comes after it, is not copied either.
        Utils.exactFileFromJar(Utils.class, new String[] {"no-such-file.bin", "robolectric.properties"}, false);

        File[] folders = extractedFolders();
        assertEquals(1, folders.length);
        assertEquals(0, folders[0].list().length);
    }

    @Test
    public void aPrefixedLinkGoesButNotWhatItPointsAt() throws Exception {
        File outside = temp.newFolder("outside");
        File kept = new File(outside, "kept.txt");
        kept.createNewFile();
        Files.createSymbolicLink(new File(temp.getRoot(), "iricorejni_link").toPath(), outside.toPath());

        Utils.exactFileFromJar(Utils.class, new String[] {"robolectric.properties"}, false);

        assertTrue(kept.exists());
        // NOFOLLOW_LINKS tests the link itself, and kept.txt surviving shows that the target's
        // contents were not deleted through it.
        assertFalse(Files.exists(new File(temp.getRoot(), "iricorejni_link").toPath(), LinkOption.NOFOLLOW_LINKS));
    }

    @Test
    public void anUnreadableOldFolderDoesNotStopTheExtraction() throws Exception {
        File unreadable = temp.newFolder("iricorejni_2");
        new File(unreadable, "stale.txt").createNewFile();
        // Removes read permission for every user, and the finally block gives it back so the rule
        // can delete the folder afterwards.
        unreadable.setReadable(false, false);
        try {
            Utils.exactFileFromJar(Utils.class, new String[] {"robolectric.properties"}, false);
        } finally {
            unreadable.setReadable(true, false);
        }

        // The unreadable folder may remain, so the test looks for the file in any prefixed folder
        // instead of asserting a count.
        boolean extracted = false;
        for (File folder : extractedFolders()) {
            extracted |= new File(folder, "robolectric.properties").exists();
        }
        assertTrue(extracted);
    }

    @Test
    public void aSecondStartKeepsTheFolderOfTheFirst() {
        Utils.exactFileFromJar(Utils.class, new String[] {"robolectric.properties"}, false);
        File first = extractedFolders()[0];

        Utils.exactFileFromJar(Utils.class, new String[] {"robolectric.properties"}, false);

        assertTrue(new File(first, "robolectric.properties").exists());
        // The first folder is kept and the second call adds a new one beside it.
        assertEquals(2, extractedFolders().length);
    }
}
