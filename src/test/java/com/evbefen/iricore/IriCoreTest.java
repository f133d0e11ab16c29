/*
 * Checks IriCore's licence handling, initialization and finalization, template building and
 * quality, template info parsing, ROI images and template combining, calling it as an app would.
 * Every test starts with the licence flag on and the library initialized. Teardown finalizes
 * without asserting, because some tests finalize or fail to initialize on their own, and then
 * clears the flag. The left and right captures of eyes 1 and 2 come from EyeImages.
 */
package com.evbefen.iricore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Template;
import com.evbefen.common.object.TemplateInfo;
import com.evbefen.common.object.TemplateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import standin.engine.ShadowIriCoreJNI;

/** Licence, lifecycle and templates, through IriCore as an app calls it. */
@RunWith(RobolectricTestRunner.class)
public class IriCoreTest {

    private final RawImage left = EyeImages.eye(1, EyeSide.LEFT, 1, 0);
    private final RawImage right = EyeImages.eye(2, EyeSide.RIGHT, 2, 0);

    @Before
    public void licenseAndInitialize() {
        ShadowIriCoreJNI.setLicensed(true);
        assertEquals(ResultCode.OK, IriCore.initializeLibrary(RuntimeEnvironment.getApplication()));
    }

    @After
    public void finalizeAndUnlicense() {
        IriCore.finalizeLibrary();
        ShadowIriCoreJNI.setLicensed(false);
    }

    @Test
    public void initializeLibraryNeedsTheLicence() {
        // Initialization leaves the default licence directory in place on disk.
        assertTrue(new File(IriCore.IRICORE_DEFAULT_LICENSE_DIR).isDirectory());
        assertEquals(ResultCode.LIBRARY_ALREADY_INITIALIZED, IriCore.initializeLibrary(RuntimeEnvironment.getApplication()));
        assertEquals(ResultCode.OK, IriCore.finalizeLibrary());
        // A second finalize is refused, so initialize and finalize calls must pair up.
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriCore.finalizeLibrary());

        ShadowIriCoreJNI.setLicensed(false);
        // Without the licence, initialization fails and leaves the library down, as the following
        // finalize shows.
        assertEquals(ResultCode.LICENSE_NOT_FOUND, IriCore.initializeLibrary(RuntimeEnvironment.getApplication()));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriCore.finalizeLibrary());
    }

    @Test
    public void licenceCallsAreRefusedWithoutAKey() throws Exception {
        // A temporary folder holding a three-byte file that exists but is no valid licence.
        File folder = Files.createTempDirectory("licence").toFile();
        File file = new File(folder, "licence.dat");
        Files.write(file.toPath(), new byte[] {1, 2, 3});

        // setLicensePath accepts an existing folder; an absent path and the empty string fail with
        // different codes.
        assertEquals(ResultCode.OK, IriCore.setLicensePath(folder.getPath()));
        assertEquals(ResultCode.LICENSE_PATH_NOT_EXIST, IriCore.setLicensePath(new File(folder, "none").getPath()));
        assertEquals(ResultCode.INVALID_PARAMETER, IriCore.setLicensePath(""));
        assertEquals(ResultCode.LICENSE_NOT_FOUND, IriCore.initLicenseFile(new File(folder, "none").getPath()));
        // A present but unreadable file gives LICENSE_FILE_DATA_INVALID, an absent one
        // LICENSE_NOT_FOUND, and null INVALID_PARAMETER.
        assertEquals(ResultCode.LICENSE_FILE_DATA_INVALID, IriCore.initLicenseFile(file.getPath()));
        assertEquals(ResultCode.INVALID_PARAMETER, IriCore.initLicenseFile(null));
        // With a code, the request gets as far as LICENSE_SERVER_NOT_FOUND. The second call, with
        // false and an empty code, is refused as a parameter.
        assertEquals(ResultCode.LICENSE_SERVER_NOT_FOUND,
                IriCore.requestLicense(RuntimeEnvironment.getApplication(), true, "ANY-CODE"));
        assertEquals(ResultCode.INVALID_PARAMETER, IriCore.requestLicense(RuntimeEnvironment.getApplication(), false, ""));
    }

    @Test
    public void callsBeforeInitializeAreRefused() {
        // Finalizes first so the calls below meet an uninitialized library; the teardown's
        // finalize then just gets LIBRARY_NOT_INITIALIZED.
        IriCore.finalizeLibrary();
        Template template = new Template();
        OutParameter<Byte> quality = new OutParameter<Byte>();
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriCore.createTemplateFromImages(
                new RawImage[] {left}, TemplateType.N, template, new OutParameter<int[]>()));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriCore.computeImageQuality(left, quality));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriCore.createROIImage(left, ImageType.VGA, new RawImage()));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriCore.deleteAllTemplates());
        // getVersion answers without initialization, with major 5 and minor 14.
        assertEquals(5, IriCore.getVersion().getMajorVersion());
        assertEquals(14, IriCore.getVersion().getMinorVersion());
    }

    @Test
    public void templateFromImagesHasAnEntryPerCodedImage() {
        Template template = new Template();
        OutParameter<int[]> failed = new OutParameter<int[]>();
        assertEquals(ResultCode.OK, IriCore.createTemplateFromImages(
                new RawImage[] {left, EyeImages.flat(640, 480), right}, TemplateType.N, template, failed));
        assertArrayEquals(new int[] {1}, failed.getValue());
        TemplateInfo info = new TemplateInfo();
        assertEquals(ResultCode.OK, IriCore.extractTemplateInfo(template, info));
        assertEquals(2, info.getTotalIrisCount());

        assertEquals(ResultCode.OK, IriCore.createTemplateFromImages(
                new RawImage[] {left, right}, TemplateType.N, template, failed));
        // With no failures, failed is reset to null rather than left at {1} from the previous
        // call.
        assertNull(failed.getValue());

        // If no image gives a code, the call fails, and failed still lists index 0.
        assertEquals(ResultCode.IMAGE_FEATURE_EXTRACTION_FAILED, IriCore.createTemplateFromImages(
                new RawImage[] {EyeImages.flat(640, 480)}, TemplateType.N, template, failed));
        assertArrayEquals(new int[] {0}, failed.getValue());
        // Nine images are over the limit on images per template.
        RawImage[] nine = new RawImage[9];
        Arrays.fill(nine, left);
        assertEquals(ResultCode.IMAGE_NUMBER_EXCEED_MAX,
                IriCore.createTemplateFromImages(nine, TemplateType.N, template, failed));
    }

    @Test
    public void qualityComesFromContrast() {
        Template template = new Template();
        OutParameter<Byte> quality = new OutParameter<Byte>();
        // The full-contrast eye, with levels 60 and 190 plus up to 10 of noise, rates 5.
        assertEquals(ResultCode.OK, IriCore.createTemplateAndComputeQuality(left, TemplateType.N, template, quality));
        assertEquals(5, (byte) quality.getValue());
        TemplateInfo info = new TemplateInfo();
        assertEquals(ResultCode.OK, IriCore.extractTemplateInfo(template, info));
        assertEquals(1, info.getLeftIrisCount());

        // A flat image rates 0 but is not an error for computeImageQuality, unlike template
        // creation below.
        assertEquals(ResultCode.OK, IriCore.computeImageQuality(EyeImages.flat(640, 480), quality));
        assertEquals(0, (byte) quality.getValue());
        byte[] lowContrast = new byte[640 * 480];
        for (int i = 0; i < lowContrast.length; i++) {
            // Rows alternate between 100 and 140 by row parity (i / 640 % 2), a 40-level step
            // against the eye's 130, and the image rates 2.
            lowContrast[i] = (byte) (100 + (i / 640 % 2) * 40);
        }
        assertEquals(ResultCode.OK, IriCore.computeImageQuality(EyeImages.image(EyeSide.LEFT, 640, 480, lowContrast), quality));
        assertEquals(2, (byte) quality.getValue());

        assertEquals(ResultCode.IMAGE_FEATURE_EXTRACTION_FAILED,
                IriCore.createTemplateAndComputeQuality(EyeImages.flat(640, 480), TemplateType.N, template, quality));
        // These flat images are also sized 31 wide and 15 high, and they get size codes instead of
        // IMAGE_FEATURE_EXTRACTION_FAILED.
        assertEquals(ResultCode.IMAGE_WIDTH_UNSUPPORTED,
                IriCore.createTemplateAndComputeQuality(EyeImages.flat(31, 480), TemplateType.N, template, quality));
        assertEquals(ResultCode.IMAGE_HEIGHT_UNSUPPORTED,
                IriCore.createTemplateAndComputeQuality(EyeImages.flat(640, 15), TemplateType.N, template, quality));
    }

    @Test
    public void templateInfoIsReadFromTheData() {
        // An UNKNOWN-side eye fills the third count.
        RawImage unknown = EyeImages.eye(3, EyeSide.UNKNOWN, 3, 0);
        Template template = new Template();
        // The date is taken as the number yyyyMMdd to compare with getCreationDate.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The right image is given twice and both are counted, so the counts are 1 left, 2 right,
        // 1 unknown and 4 in total.
        assertEquals(ResultCode.OK, IriCore.createTemplateFromImages(
                new RawImage[] {left, right, right, unknown}, TemplateType.N, template, new OutParameter<int[]>()));
        TemplateInfo info = new TemplateInfo();
        assertEquals(ResultCode.OK, IriCore.extractTemplateInfo(template, info));
        assertEquals(TemplateType.N, info.getTemplateType());
        assertEquals(1, info.getFormatVersion());
        assertEquals(514, info.getCreatorVersion());
        assertEquals(Integer.parseInt(today), info.getCreationDate());
        // Creation time is an hhmmss number, 0 to 235959.
        assertTrue(info.getCreationTime() >= 0 && info.getCreationTime() <= 235959);
        assertEquals(1, info.getLeftIrisCount());
        assertEquals(2, info.getRightIrisCount());
        assertEquals(1, info.getUnknownIrisCount());
        assertEquals(4, info.getTotalIrisCount());

        byte[] data = template.getTemplateData();
        // Dropping one byte gives a size error. 100 bytes that are not template data give
        // TEMPLATE_DATA_INVALID. A Template with no data gives JAVA_TEMPLATE_NULL_POINTER.
        assertEquals(ResultCode.TEMPLATE_SIZE_INVALID,
                IriCore.extractTemplateInfo(new Template(Arrays.copyOf(data, data.length - 1), 4), info));
        assertEquals(ResultCode.TEMPLATE_DATA_INVALID,
                IriCore.extractTemplateInfo(new Template(new byte[100], 4), info));
        assertEquals(ResultCode.JAVA_TEMPLATE_NULL_POINTER, IriCore.extractTemplateInfo(new Template(), info));
    }

    @Test
    public void roiImageOfEachType() {
        byte[] pixels = new byte[64 * 32];
        for (int i = 0; i < pixels.length; i++) {
            // Values run from 1 to 200 and are never 0, so a 0 in the masked output can only come
            // from the mask.
            pixels[i] = (byte) (1 + i % 200);
        }
        RawImage source = EyeImages.image(EyeSide.RIGHT, 64, 32, pixels);

        RawImage vga = new RawImage();
        assertEquals(ResultCode.OK, IriCore.createROIImage(source, ImageType.VGA, vga));
        assertEquals(ImageType.VGA, vga.getImageType());
        assertEquals(EyeSide.RIGHT, vga.getEyeSide());
        assertEquals(source.getEncodedDeviceId(), vga.getEncodedDeviceId());
        // From this 64x32 source the VGA output is 640x480, and its last pixel equals the source's
        // last, at (63, 31).
        assertEquals(640, vga.getImageWidth());
        assertEquals(480, vga.getImageHeight());
        assertEquals(pixels[(31 * 64) + 63], vga.getImageData()[640 * 480 - 1]);

        RawImage cropped = new RawImage();
        assertEquals(ResultCode.OK, IriCore.createROIImage(source, ImageType.CROPPED, cropped));
        // CROPPED keeps the middle half, 32x16, starting one quarter in at (16, 8), so its first
        // pixel is source index 8 * 64 + 16 = 528.
        assertEquals(32, cropped.getImageWidth());
        assertEquals(16, cropped.getImageHeight());
        assertEquals(pixels[8 * 64 + 16], cropped.getImageData()[0]);

        RawImage masked = new RawImage();
        assertEquals(ResultCode.OK, IriCore.createROIImage(source, ImageType.CROPPED_AND_MASKED, masked));
        assertEquals(ImageType.CROPPED_AND_MASKED, masked.getImageType());
        // The corner is masked to 0, while the crop's centre (16, 8) is the source pixel at (32,
        // 16).
        assertEquals(0, masked.getImageData()[0]);
        assertEquals(pixels[16 * 64 + 32], masked.getImageData()[8 * 32 + 16]);

        RawImage copy = new RawImage();
        assertEquals(ResultCode.OK, IriCore.createROIImage(source, ImageType.UNCROPPED, copy));
        // UNCROPPED gives back the pixels unchanged.
        assertArrayEquals(pixels, copy.getImageData());
    }

    @Test
    public void combinedTemplateHoldsAllEntries() {
        Template one = new Template();
        Template two = new Template();
        OutParameter<int[]> failed = new OutParameter<int[]>();
        assertEquals(ResultCode.OK, IriCore.createTemplateFromImages(new RawImage[] {left}, TemplateType.N, one, failed));
        assertEquals(ResultCode.OK, IriCore.createTemplateFromImages(new RawImage[] {right, right}, TemplateType.N, two, failed));
        Template combined = new Template();
        // one has a left entry and two has two right entries, so the combination counts 1 left and
        // 2 right.
        assertEquals(ResultCode.OK, IriCore.combineTemplates(new Template[] {one, two}, combined));
        TemplateInfo info = new TemplateInfo();
        assertEquals(ResultCode.OK, IriCore.extractTemplateInfo(combined, info));
        assertEquals(1, info.getLeftIrisCount());
        assertEquals(2, info.getRightIrisCount());

        Template[] many = new Template[5];
        Arrays.fill(many, two);
        // Five templates of two entries each are over the limit.
        assertEquals(ResultCode.IMAGE_NUMBER_EXCEED_MAX, IriCore.combineTemplates(many, combined));
        assertEquals(ResultCode.TEMPLATE_DATA_INVALID,
                IriCore.combineTemplates(new Template[] {one, new Template(new byte[] {1, 2}, 4)}, combined));
        // A null output template is refused as a parameter.
        assertEquals(ResultCode.INVALID_PARAMETER, IriCore.combineTemplates(new Template[] {one}, null));
    }

    @Test
    public void isClassExisted() {
        // isClassExisted looks a class up by its full name.
        assertTrue(IriCore.isClassExisted("com.evbefen.iricore.IriCore"));
        assertFalse(IriCore.isClassExisted("com.evbefen.iricore.NoSuchClass"));
    }
}
