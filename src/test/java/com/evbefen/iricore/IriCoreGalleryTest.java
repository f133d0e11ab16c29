/*
 * Drives the gallery calls of IriCore the way an app would, using synthetic eyes from EyeImages. A
 * capture of the same eye number with fresh noise is expected to match at near-zero distance, and
 * a different number is not. Each test runs with the licence flag on and the library initialized.
 * Each starts from an empty gallery, because the teardown deletes every template before
 * finalizing. Helpers build a template from images and wrap it with an id, and enrollBoth enrolls
 * ann as id 10 and bob as id 20, each with both eyes.
 */
package com.evbefen.iricore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbefen.common.object.Candidate;
import com.evbefen.common.object.EnrollResult;
import com.evbefen.common.object.EnrollTemplate;
import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.GalleryInfo;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Template;
import com.evbefen.common.object.TemplateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.engine.ShadowIriCoreJNI;

/** Gallery, verify, identify and duplicate checks, through IriCore as an app calls it. */
@RunWith(RobolectricTestRunner.class)
public class IriCoreGalleryTest {

    // two eyes of two people
    private final RawImage annLeft = EyeImages.eye(11, EyeSide.LEFT, 1, 0);
    /**
     * Eye numbers 11, 12, 21 and 22 give four different patterns, each capture number gives its
     * own noise, and none is shifted.
     */
    private final RawImage annRight = EyeImages.eye(12, EyeSide.RIGHT, 2, 0);
    private final RawImage bobLeft = EyeImages.eye(21, EyeSide.LEFT, 3, 0);
    private final RawImage bobRight = EyeImages.eye(22, EyeSide.RIGHT, 4, 0);

    @Before
    public void licenseAndInitialize() {
        // The licence flag has to be on before initializeLibrary, which otherwise returns
        // LICENSE_NOT_FOUND, as IriCoreTest checks.
        ShadowIriCoreJNI.setLicensed(true);
        assertEquals(ResultCode.OK, IriCore.initializeLibrary(RuntimeEnvironment.getApplication()));
    }

    @After
    public void emptyAndFinalize() {
        // Clears the gallery while the library is still up, because after finalizeLibrary
        // deleteAllTemplates is refused with LIBRARY_NOT_INITIALIZED. Tests such as
        // searchesOfAnEmptyGalleryAreRefused count on starting empty.
        IriCore.deleteAllTemplates();
        IriCore.finalizeLibrary();
        ShadowIriCoreJNI.setLicensed(false);
    }

    /**
     * Fails the test unless a type N template is built from the images; the indexes of images that
     * gave no iris code go into an OutParameter that is not looked at.
     */
    private static Template template(RawImage... images) {
        Template template = new Template();
        assertEquals(ResultCode.OK, IriCore.createTemplateFromImages(images, TemplateType.N, template,
                new OutParameter<int[]>()));
        return template;
    }

    private static EnrollTemplate enroll(long id, Template template) {
        EnrollTemplate enrollTemplate = new EnrollTemplate();
        enrollTemplate.setTemplateID(id);
        enrollTemplate.setTemplate(template);
        return enrollTemplate;
    }

    private void enrollBoth() {
        OutParameter<EnrollResult[]> failed = new OutParameter<EnrollResult[]>();
        // Bob (20) goes in before ann (10), yet getTemplateIds lists them as {10, 20}, ascending
        // by id; a fully successful batch leaves failed null.
        assertEquals(ResultCode.OK, IriCore.addTemplates(false, new EnrollTemplate[] {
                enroll(20, template(bobLeft, bobRight)), enroll(10, template(annLeft, annRight))}, failed));
        assertNull(failed.getValue());
    }

    @Test
    public void enrolledTemplatesAreListedAndCounted() {
        enrollBoth();
        OutParameter<Integer> count = new OutParameter<Integer>();
        OutParameter<long[]> ids = new OutParameter<long[]>();
        // The first argument caps how many ids come back, while count gives the whole gallery
        // size: with 1, count stays 2 and ids holds only {10}.
        assertEquals(ResultCode.OK, IriCore.getTemplateIds(10, count, ids));
        assertEquals(2, (int) count.getValue());
        assertArrayEquals(new long[] {10, 20}, ids.getValue());
        assertEquals(ResultCode.OK, IriCore.getTemplateIds(1, count, ids));
        assertEquals(2, (int) count.getValue());
        assertArrayEquals(new long[] {10}, ids.getValue());

        GalleryInfo info = new GalleryInfo();
        assertEquals(ResultCode.OK, IriCore.getGalleryInfo(info));
        // 1000 is the licensed room, the same limit that galleryRoomIsTheLicensedNumber runs into.
        assertEquals(1000, info.getNumberTemplateAllowedByLicense());
        assertEquals(2, info.getNumberTemplateUsedByAllProcesses());
        assertEquals(2, info.getNumberTemplateUsedByCurrentProcess());
    }

    @Test
    public void failedEnrolmentsAreReportedAndRolledBack() {
        enrollBoth();
        // Index 0 is new. Index 1 reuses id 10, which is already enrolled. Index 2 reuses id 30
        // from index 0 of this same batch. Index 3 holds three bytes that are not a template. So
        // the expected failures are indexes 1, 2 and 3.
        EnrollTemplate[] batch = {
                enroll(30, template(annLeft)),
                enroll(10, template(bobLeft)),
                enroll(30, template(bobRight)),
                enroll(40, new Template(new byte[] {1, 2, 3}, 4)),
        };
        OutParameter<EnrollResult[]> failed = new OutParameter<EnrollResult[]>();
        // With true as the first argument, the failures roll back the whole batch, so the good
        // entry at index 0 is not kept and the gallery stays at 2.
        assertEquals(ResultCode.FAILED, IriCore.addTemplates(true, batch, failed));
        assertEquals(3, failed.getValue().length);
        int[] indexes = {1, 2, 3};
        ResultCode[] codes = {ResultCode.TEMPLATE_ID_OCCUPPIED, ResultCode.TEMPLATE_ID_OCCUPPIED,
                ResultCode.TEMPLATE_DATA_INVALID};
        for (int i = 0; i < 3; i++) {
            assertEquals(indexes[i], failed.getValue()[i].getFailedIndex());
            assertFalse(failed.getValue()[i].isEnrolled());
            assertEquals(codes[i], failed.getValue()[i].getResultCode());
        }
        GalleryInfo info = new GalleryInfo();
        IriCore.getGalleryInfo(info);
        assertEquals(2, info.getNumberTemplateUsedByCurrentProcess());

        // roll-forward keeps the ones that enrolled
        assertEquals(ResultCode.FAILED, IriCore.addTemplates(false, batch, failed));
        IriCore.getGalleryInfo(info);
        // Only index 0 (id 30) is added, giving 2 + 1 = 3.
        assertEquals(3, info.getNumberTemplateUsedByCurrentProcess());

        // A negative id makes the call itself INVALID_PARAMETER rather than FAILED, with
        // JAVA_TEMPLATE_ID_INVALID at index 0 of failed.
        assertEquals(ResultCode.INVALID_PARAMETER,
                IriCore.addTemplates(false, new EnrollTemplate[] {enroll(-1, template(annLeft))}, failed));
        assertEquals(ResultCode.JAVA_TEMPLATE_ID_INVALID, failed.getValue()[0].getResultCode());
    }

    @Test
    public void galleryRoomIsTheLicensedNumber() {
        Template template = template(annLeft);
        // Ids 0 to 1000 make 1001 entries, one more than the licence allows; the same template
        // under every id is accepted, so only the count is tested.
        EnrollTemplate[] batch = new EnrollTemplate[1001];
        for (int i = 0; i < batch.length; i++) {
            batch[i] = enroll(i, template);
        }
        OutParameter<EnrollResult[]> failed = new OutParameter<EnrollResult[]>();
        assertEquals(ResultCode.FAILED, IriCore.addTemplates(false, batch, failed));
        assertEquals(1, failed.getValue().length);
        // Exactly one failure is reported, at index 1000, so the first 1000 entries were enrolled.
        assertEquals(1000, failed.getValue()[0].getFailedIndex());
        assertEquals(ResultCode.LICENSE_EXCEED_MAX_ALLOWED_TEMPLATES, failed.getValue()[0].getResultCode());
    }

    @Test
    public void deleteRemovesPresentIdsAndReportsAbsentOnes() {
        enrollBoth();
        OutParameter<int[]> failed = new OutParameter<int[]>();
        // Id 99 is absent and id 10 present. Id 10 is still removed and the call returns
        // TEMPLATE_ID_NOT_FOUND. failed lists the position in the argument array, 0, not the id.
        assertEquals(ResultCode.TEMPLATE_ID_NOT_FOUND, IriCore.deleteTemplates(new long[] {99, 10}, failed));
        assertArrayEquals(new int[] {0}, failed.getValue());
        OutParameter<Integer> count = new OutParameter<Integer>();
        OutParameter<long[]> ids = new OutParameter<long[]>();
        IriCore.getTemplateIds(10, count, ids);
        assertArrayEquals(new long[] {20}, ids.getValue());
        assertEquals(ResultCode.OK, IriCore.deleteTemplates(new long[] {20}, failed));
        // When every id is found, failed is left null.
        assertNull(failed.getValue());

        // Ids 10 and 20 are both free again, so the re-enrolment succeeds before the gallery is
        // wiped.
        enrollBoth();
        assertEquals(ResultCode.OK, IriCore.deleteAllTemplates());
        // An empty gallery is an error for listing, yet count is still set to 0 and ids to null.
        assertEquals(ResultCode.TEMPLATE_GALLERY_EMPTY, IriCore.getTemplateIds(10, count, ids));
        assertEquals(0, (int) count.getValue());
        assertNull(ids.getValue());
    }

    @Test
    public void verifyGivesTheDistanceToTheEnrolledTemplate() {
        enrollBoth();
        Candidate candidate = new Candidate();
        // Same eye number 11 as annLeft with new noise (capture 9), so it matches id 10's left eye
        // at about zero distance.
        RawImage annAgain = EyeImages.eye(11, EyeSide.LEFT, 9, 0);
        // The first argument is the rotation angle; the candidate carries back the id, the
        // distance and its own ResultCode.
        assertEquals(ResultCode.OK, IriCore.verifyImages(0, new RawImage[] {annAgain}, 10, candidate));
        assertEquals(10, candidate.getId());
        assertEquals(0.0f, candidate.getDistance(), 0.01f);
        assertEquals(ResultCode.OK, candidate.getResultCode());

        // Against bob's id 20 the same eye is far, above 0.3.
        assertEquals(ResultCode.OK, IriCore.verifyTemplate(0, template(annAgain), 20, candidate));
        assertTrue(candidate.getDistance() > 0.3f);

        // a right eye only pairs with right eyes
        RawImage annLeftAsRight = EyeImages.eye(11, EyeSide.RIGHT, 9, 0);
        // Eye 11 marked RIGHT is compared with ann's right eye, eye 12. It gets an ordinary
        // mismatch distance, above 0.3 but below the 3.0 given when no side pairs.
        assertEquals(ResultCode.OK, IriCore.verifyImages(0, new RawImage[] {annLeftAsRight}, 10, candidate));
        assertTrue(candidate.getDistance() > 0.3f && candidate.getDistance() < 1.0f);
        RawImage unknownSide = EyeImages.eye(11, EyeSide.UNKNOWN, 9, 0);
        // An UNKNOWN side may pair with either eye, and pairing with the left one gives about
        // zero.
        assertEquals(ResultCode.OK, IriCore.verifyImages(0, new RawImage[] {unknownSide}, 10, candidate));
        assertEquals(0.0f, candidate.getDistance(), 0.01f);

        assertEquals(ResultCode.TEMPLATE_ID_NOT_FOUND, IriCore.verifyImages(0, new RawImage[] {annAgain}, 99, candidate));
        // -1 is rejected as an id, while 99 is a valid but absent id.
        assertEquals(ResultCode.JAVA_TEMPLATE_ID_INVALID, IriCore.verifyImages(0, new RawImage[] {annAgain}, -1, candidate));
    }

    @Test
    public void sidesThatNeverPairAreFartherThanAnyThreshold() {
        OutParameter<EnrollResult[]> failed = new OutParameter<EnrollResult[]>();
        // Id 1 holds only a left eye.
        assertEquals(ResultCode.OK, IriCore.addTemplates(false,
                new EnrollTemplate[] {enroll(1, template(annLeft))}, failed));
        Candidate candidate = new Candidate();
        // A right-eye probe finds no entry of its side, and the distance is then exactly 3.0.
        assertEquals(ResultCode.OK, IriCore.verifyImages(0, new RawImage[] {annRight}, 1, candidate));
        assertEquals(3.0f, candidate.getDistance(), 0.0f);
    }

    @Test
    public void rotationAngleAllowsColumnShifts() {
        enrollBoth();
        // The pattern is shifted by two columns of 20 pixels; with 32 columns around the image,
        // one column is 11.25 degrees.
        RawImage turned = EyeImages.eye(11, EyeSide.LEFT, 9, 2);
        Candidate candidate = new Candidate();
        assertEquals(ResultCode.OK, IriCore.verifyImages(0, new RawImage[] {turned}, 10, candidate));
        // With no rotation allowed, the shifted pattern reads as a mismatch.
        assertTrue(candidate.getDistance() > 0.2f);
        // two columns are 22.5 degrees
        assertEquals(ResultCode.OK, IriCore.verifyImages(22, new RawImage[] {turned}, 10, candidate));
        assertTrue(candidate.getDistance() > 0.2f);
        // 22 degrees falls short of the 22.5 needed and 23 covers it, so the distance drops to
        // about zero.
        assertEquals(ResultCode.OK, IriCore.verifyImages(23, new RawImage[] {turned}, 10, candidate));
        assertEquals(0.0f, candidate.getDistance(), 0.01f);
    }

    @Test
    public void identifyReturnsNearestCandidatesWithinTheThreshold() {
        enrollBoth();
        OutParameter<EnrollResult[]> failed = new OutParameter<EnrollResult[]>();
        // Id 30 is another capture of ann's left eye, so the probe has two close entries.
        assertEquals(ResultCode.OK, IriCore.addTemplates(false,
                new EnrollTemplate[] {enroll(30, template(EyeImages.eye(11, EyeSide.LEFT, 5, 0)))}, failed));
        OutParameter<Candidate[]> candidates = new OutParameter<Candidate[]>();
        RawImage probe = EyeImages.eye(11, EyeSide.LEFT, 6, 0);

        // Threshold 2.0 takes in bob too, and a limit of 10 leaves all three. Results come nearest
        // first, with 10 ahead of 30 and bob last.
        assertEquals(ResultCode.OK, IriCore.identifyImages(0, 2.0f, 1, new RawImage[] {probe}, 10, candidates));
        Candidate[] found = candidates.getValue();
        assertEquals(3, found.length);
        assertEquals(10, found[0].getId());
        assertEquals(30, found[1].getId());
        assertEquals(20, found[2].getId());
        assertTrue(found[1].getDistance() <= found[2].getDistance());

        // Threshold 0.3 keeps ids 10 and 30, and a limit of 1 keeps only the first, 10.
        assertEquals(ResultCode.OK, IriCore.identifyTemplate(0, 0.3f, 1, template(probe), 1, candidates));
        assertEquals(1, candidates.getValue().length);
        assertEquals(10, candidates.getValue()[0].getId());

        // the threshold's edge: a distance equal to it is within
        float bobDistance = found[2].getDistance();
        // The threshold is inclusive: a threshold equal to bob's distance keeps all three, and the
        // next float down drops bob.
        assertEquals(ResultCode.OK, IriCore.identifyImages(0, bobDistance, 1, new RawImage[] {probe}, 10, candidates));
        assertEquals(3, candidates.getValue().length);
        assertEquals(ResultCode.OK, IriCore.identifyImages(0, Math.nextDown(bobDistance), 1, new RawImage[] {probe}, 10, candidates));
        assertEquals(2, candidates.getValue().length);

        // No match within the threshold is still OK, with a null candidate array, unlike an empty
        // gallery.
        assertEquals(ResultCode.OK, IriCore.identifyTemplate(0, 0.3f, 1, template(EyeImages.eye(99, EyeSide.LEFT, 1, 0)), 5, candidates));
        assertNull(candidates.getValue());
    }

    @Test
    public void duplicateIsTheNearestWithinTheThreshold() {
        enrollBoth();
        OutParameter<Boolean> duplicate = new OutParameter<Boolean>();
        Candidate candidate = new Candidate();
        // Bob's right eye (22) with new noise is found as a duplicate of id 20.
        assertEquals(ResultCode.OK, IriCore.checkDuplicateImages(0, 0.3f, 1,
                new RawImage[] {EyeImages.eye(22, EyeSide.RIGHT, 7, 0)}, duplicate, candidate));
        assertTrue(duplicate.getValue());
        assertEquals(20, candidate.getId());
        assertEquals(0.0f, candidate.getDistance(), 0.01f);

        Candidate none = new Candidate();
        assertEquals(ResultCode.OK, IriCore.checkDuplicateTemplate(0, 0.3f, 1,
                template(EyeImages.eye(77, EyeSide.RIGHT, 7, 0)), duplicate, none));
        assertFalse(duplicate.getValue());
        // With no duplicate, the candidate's id is -1.
        assertEquals(-1, none.getId());
    }

    @Test
    public void searchesOfAnEmptyGalleryAreRefused() {
        OutParameter<Candidate[]> candidates = new OutParameter<Candidate[]>();
        OutParameter<Boolean> duplicate = new OutParameter<Boolean>();
        // Each search of an empty gallery is refused, though the duplicate check still sets the
        // flag to false.
        assertEquals(ResultCode.TEMPLATE_GALLERY_EMPTY,
                IriCore.identifyImages(0, 1.0f, 1, new RawImage[] {annLeft}, 5, candidates));
        assertEquals(ResultCode.TEMPLATE_GALLERY_EMPTY,
                IriCore.identifyTemplate(0, 1.0f, 1, template(annLeft), 5, candidates));
        assertEquals(ResultCode.TEMPLATE_GALLERY_EMPTY,
                IriCore.checkDuplicateTemplate(0, 1.0f, 1, template(annLeft), duplicate, new Candidate()));
        assertEquals(ResultCode.TEMPLATE_GALLERY_EMPTY,
                IriCore.checkDuplicateImages(0, 1.0f, 1, new RawImage[] {annLeft}, duplicate, new Candidate()));
        assertFalse(duplicate.getValue());
    }
}
