/*
 * Stand-in for the native IriCore engine ("IriCoreJNI"), which can't be had here. It runs as a
 * Robolectric shadow of com.evbefen.iricore.IriCoreJNI, named in robolectric.properties, and
 * computes real results from its input.
 *
 * Licence: it holds no key and accepts none. The licence server always refuses, every licence
 * file is invalid, and initializeLibrary answers LICENSE_NOT_FOUND unless a test's own code
 * calls setLicensed(true) (and takes it back with setLicensed(false)).
 *
 * Template (TemplateType N), all numbers big-endian:
 *   header: mark "EFT\0", format version (1), creator version (2, major * 100 + minor),
 *           creation date yyyymmdd (4), creation time hhmmss (4), entry count (1, at most 8);
 *   entries: eye side (1) and an iris code of 32 columns x 16 rows, a bit a cell, row by row
 *           (64 bytes). A cell's bit is set when its mean is above the image's mean.
 *
 * Quality is 0 (flat) to 5, from the pixels' standard deviation; a quality-0 image gives no code.
 * The distance of two codes is the fraction of bits that differ, the smallest over circular
 * column shifts of up to rotationAngle degrees (a column is 11.25 degrees).
 *
 * The gallery lives in memory for the process. Its state, like the licence and the library
 * state, lasts the whole test run: each test undoes what it set.
 */
package standin.engine;

import com.evbefen.common.object.Candidate;
import com.evbefen.common.object.EnrollResult;
import com.evbefen.common.object.EnrollTemplate;
import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.GalleryInfo;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Template;
import com.evbefen.common.object.TemplateInfo;
import com.evbefen.common.object.TemplateType;
import com.evbefen.common.object.Version;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Implements(className = "com.evbefen.iricore.IriCoreJNI", isInAndroidSdk = false)
public class ShadowIriCoreJNI {

    static final short MAJOR_VERSION = 5;
    static final short MINOR_VERSION = 14;
    static final int BUILD_NUMBER = 31;

    static final int MAX_ENTRIES = 8;
    static final int MAX_TEMPLATES = 1000;
    static final int COLUMNS = 32;
    static final int ROWS = 16;
    static final float NO_MATCH_DISTANCE = 3.0f;

    private static final byte[] MARK = {'E', 'F', 'T', 0};
    private static final int FORMAT_VERSION = 1;
    private static final int HEADER_SIZE = 16;
    private static final int CODE_SIZE = COLUMNS * ROWS / 8;
    private static final int ENTRY_SIZE = 1 + CODE_SIZE;

    private static boolean licensed = false;
    private static boolean initialized = false;
    private static String licensePath = null;
    private static final TreeMap<Long, List<Entry>> gallery = new TreeMap<Long, List<Entry>>();

    /** One eye's iris code. */
    static class Entry {
        final EyeSide eyeSide;
        final byte[] code;

        Entry(EyeSide eyeSide, byte[] code) {
            this.eyeSide = eyeSide;
            this.code = code;
        }
    }

    /** Licenses the stand-in or takes the licence back. Only a test's own code calls this. */
    public static synchronized void setLicensed(boolean value) {
        licensed = value;
    }

    // ---- licence and lifecycle ----

    @Implementation
    protected static int getVersion(Version version) {
        version.setMajorVersion(MAJOR_VERSION);
        version.setMinorVersion(MINOR_VERSION);
        version.setBuildNumber(BUILD_NUMBER);
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int initializeLibrary() {
        if (!licensed) {
            return ResultCode.LICENSE_NOT_FOUND.value();
        }
        if (initialized) {
            return ResultCode.LIBRARY_ALREADY_INITIALIZED.value();
        }
        initialized = true;
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int finalizeLibrary() {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        initialized = false;
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int setLicensePath(String strLicensePath) {
        if (!new File(strLicensePath).isDirectory()) {
            return ResultCode.LICENSE_PATH_NOT_EXIST.value();
        }
        licensePath = strLicensePath;
        return ResultCode.OK.value();
    }

    @Implementation
    protected static int initLicenseFile(String licensePath) {
        if (!new File(licensePath).isFile()) {
            return ResultCode.LICENSE_NOT_FOUND.value();
        }
        // no key validates
        return ResultCode.LICENSE_FILE_DATA_INVALID.value();
    }

    @Implementation
    protected static int requestLicense(boolean isForceNewRequest, String licenseCode, String cloudId) {
        // the licence server can't be reached
        return ResultCode.LICENSE_SERVER_NOT_FOUND.value();
    }

    // ---- templates ----

    @Implementation
    protected static synchronized int createTemplateFromImages(RawImage[] images, TemplateType templateType,
                                                               Template template, OutParameter<int[]> failIndexes) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        List<Integer> failed = new ArrayList<Integer>();
        try {
            List<Entry> entries = codeImages(images, failed);
            failIndexes.setValue(toArray(failed));
            template.setTemplateType(TemplateType.N);
            template.setTemplateData(write(entries));
            return ResultCode.OK.value();
        } catch (EngineException e) {
            failIndexes.setValue(toArray(failed));
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int createTemplateAndComputeQuality(RawImage image, TemplateType templateType,
                                                                      Template template,
                                                                      OutParameter<Byte> qualityScore) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            qualityScore.setValue((byte) quality(image));
            template.setTemplateType(TemplateType.N);
            template.setTemplateData(write(Arrays.asList(code(image))));
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int computeImageQuality(RawImage image, OutParameter<Byte> qualityScore) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        qualityScore.setValue((byte) quality(image));
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int extractTemplateInfo(Template template, TemplateInfo templateInfo) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            List<Entry> entries = read(template.getTemplateData());
            ByteBuffer header = ByteBuffer.wrap(template.getTemplateData());
            templateInfo.setTemplateType(TemplateType.N);
            templateInfo.setFormatVersion(header.get(4));
            templateInfo.setCreatorVersion(header.getShort(5));
            templateInfo.setCreationDate(header.getInt(7));
            templateInfo.setCreationTime(header.getInt(11));
            int left = 0;
            int right = 0;
            for (Entry entry : entries) {
                left += entry.eyeSide == EyeSide.LEFT ? 1 : 0;
                right += entry.eyeSide == EyeSide.RIGHT ? 1 : 0;
            }
            templateInfo.setLeftIrisCount(left);
            templateInfo.setRightIrisCount(right);
            templateInfo.setUnknownIrisCount(entries.size() - left - right);
            templateInfo.setTotalIrisCount(entries.size());
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int createROIImage(RawImage srcImage, ImageType destImageType, RawImage destImage) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        int width = srcImage.getImageWidth();
        int height = srcImage.getImageHeight();
        byte[] src = srcImage.getImageData();
        int left = 0;
        int top = 0;
        int destWidth = width;
        int destHeight = height;
        if (destImageType == ImageType.VGA) {
            destWidth = 640;
            destHeight = 480;
        } else if (destImageType != ImageType.UNCROPPED) {
            left = width / 4;
            top = height / 4;
            destWidth = width / 2;
            destHeight = height / 2;
        }
        if (destWidth <= 0) {
            return ResultCode.IMAGE_WIDTH_UNSUPPORTED.value();
        }
        if (destHeight <= 0) {
            return ResultCode.IMAGE_HEIGHT_UNSUPPORTED.value();
        }
        byte[] dest = new byte[destWidth * destHeight];
        double rx = destWidth / 2.0;
        double ry = destHeight / 2.0;
        for (int y = 0; y < destHeight; y++) {
            for (int x = 0; x < destWidth; x++) {
                int sx = destImageType == ImageType.VGA ? x * width / destWidth : left + x;
                int sy = destImageType == ImageType.VGA ? y * height / destHeight : top + y;
                double dx = (x + 0.5 - rx) / rx;
                double dy = (y + 0.5 - ry) / ry;
                boolean masked = destImageType == ImageType.CROPPED_AND_MASKED && dx * dx + dy * dy > 1.0;
                dest[y * destWidth + x] = masked ? 0 : src[sy * width + sx];
            }
        }
        destImage.setImageType(destImageType);
        destImage.setEyeSide(srcImage.getEyeSide());
        destImage.setEncodedDeviceId(srcImage.getEncodedDeviceId());
        destImage.setImageWidth((short) destWidth);
        destImage.setImageHeight((short) destHeight);
        destImage.setImageData(dest);
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int combineTemplates(Template[] templates, Template combinedTemplate) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            List<Entry> entries = new ArrayList<Entry>();
            for (Template template : templates) {
                entries.addAll(read(template.getTemplateData()));
            }
            if (entries.size() > MAX_ENTRIES) {
                return ResultCode.IMAGE_NUMBER_EXCEED_MAX.value();
            }
            combinedTemplate.setTemplateType(TemplateType.N);
            combinedTemplate.setTemplateData(write(entries));
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    // ---- gallery ----

    @Implementation
    protected static synchronized int getTemplateIds(int numberOfTemplateIdsToGet,
                                                     OutParameter<Integer> numberOfTemplateIdsInGallery,
                                                     OutParameter<long[]> galleryTemplateIds) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        if (gallery.isEmpty()) {
            return ResultCode.TEMPLATE_GALLERY_EMPTY.value();
        }
        numberOfTemplateIdsInGallery.setValue(gallery.size());
        long[] ids = new long[Math.min(numberOfTemplateIdsToGet, gallery.size())];
        int i = 0;
        for (Long id : gallery.keySet()) {
            if (i == ids.length) {
                break;
            }
            ids[i++] = id;
        }
        galleryTemplateIds.setValue(ids);
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int getGalleryInfo(GalleryInfo galleryInfo) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        galleryInfo.setNumberTemplateAllowedByLicense(MAX_TEMPLATES);
        galleryInfo.setNumberTemplateUsedByAllProcesses(gallery.size());
        galleryInfo.setNumberTemplateUsedByCurrentProcess(gallery.size());
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int addTemplates(boolean isRollback, EnrollTemplate[] enrollTemplates,
                                                   OutParameter<EnrollResult[]> failedTemplates) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        Map<Long, List<Entry>> before = new TreeMap<Long, List<Entry>>(gallery);
        List<EnrollResult> failed = new ArrayList<EnrollResult>();
        for (int i = 0; i < enrollTemplates.length; i++) {
            long id = enrollTemplates[i].getTemplateID();
            ResultCode code = ResultCode.OK;
            try {
                List<Entry> entries = read(enrollTemplates[i].getTemplate().getTemplateData());
                if (gallery.containsKey(id)) {
                    code = ResultCode.TEMPLATE_ID_OCCUPPIED;
                } else if (gallery.size() >= MAX_TEMPLATES) {
                    code = ResultCode.LICENSE_EXCEED_MAX_ALLOWED_TEMPLATES;
                } else {
                    gallery.put(id, entries);
                }
            } catch (EngineException e) {
                code = e.code;
            }
            if (code != ResultCode.OK) {
                failed.add(new EnrollResult(i, false, code.value()));
            }
        }
        if (isRollback && !failed.isEmpty()) {
            gallery.clear();
            gallery.putAll(before);
        }
        failedTemplates.setValue(failed.toArray(new EnrollResult[0]));
        return (failed.isEmpty() ? ResultCode.OK : ResultCode.FAILED).value();
    }

    @Implementation
    protected static synchronized int deleteTemplates(long[] templateIds, OutParameter<int[]> failedIndexes) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        List<Integer> failed = new ArrayList<Integer>();
        for (int i = 0; i < templateIds.length; i++) {
            if (gallery.remove(templateIds[i]) == null) {
                failed.add(i);
            }
        }
        failedIndexes.setValue(toArray(failed));
        return (failed.isEmpty() ? ResultCode.OK : ResultCode.TEMPLATE_ID_NOT_FOUND).value();
    }

    @Implementation
    protected static synchronized int deleteAllTemplates() {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        gallery.clear();
        return ResultCode.OK.value();
    }

    // ---- matching ----

    @Implementation
    protected static synchronized int verifyImages(int rotationAngle, RawImage[] images, long templateID,
                                                   Candidate verifyCandidate) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            return verify(rotationAngle, codeImages(images, new ArrayList<Integer>()), templateID, verifyCandidate);
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int verifyTemplate(int rotationAngle, Template template, long templateID,
                                                     Candidate verifyCandidate) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            return verify(rotationAngle, read(template.getTemplateData()), templateID, verifyCandidate);
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int identifyTemplate(int rotationAngle, float rejectDistanceThreshold,
                                                       int numberOfThreads, Template template,
                                                       int numberOfReturnCandidates,
                                                       OutParameter<Candidate[]> identifyCandidate) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            return identify(rotationAngle, rejectDistanceThreshold, read(template.getTemplateData()),
                    numberOfReturnCandidates, identifyCandidate);
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int identifyImages(int rotationAngle, float rejectDistanceThreshold,
                                                     int numberOfThreads, RawImage[] images,
                                                     int numberOfReturnCandidates,
                                                     OutParameter<Candidate[]> identifyCandidates) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            return identify(rotationAngle, rejectDistanceThreshold, codeImages(images, new ArrayList<Integer>()),
                    numberOfReturnCandidates, identifyCandidates);
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int checkDuplicateTemplate(int rotationAngle, float duplicatedThreshold,
                                                             int numberOfThreads, Template template,
                                                             OutParameter<Integer> isDuplicated,
                                                             Candidate candidate) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            return checkDuplicate(rotationAngle, duplicatedThreshold, read(template.getTemplateData()),
                    isDuplicated, candidate);
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static synchronized int checkDuplicateImages(int rotationAngle, float duplicatedThreshold,
                                                           int numberOfThreads, RawImage[] images,
                                                           OutParameter<Integer> isDuplicated,
                                                           Candidate candidate) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            return checkDuplicate(rotationAngle, duplicatedThreshold, codeImages(images, new ArrayList<Integer>()),
                    isDuplicated, candidate);
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    private static int verify(int rotationAngle, List<Entry> probe, long templateID, Candidate candidate) {
        List<Entry> enrolled = gallery.get(templateID);
        if (enrolled == null) {
            return ResultCode.TEMPLATE_ID_NOT_FOUND.value();
        }
        candidate.setId(templateID);
        candidate.setDistance(distance(probe, enrolled, rotationAngle));
        candidate.setResultCode(ResultCode.OK);
        return ResultCode.OK.value();
    }

    private static int identify(int rotationAngle, float threshold, List<Entry> probe, int maxCandidates,
                                OutParameter<Candidate[]> candidates) {
        if (gallery.isEmpty()) {
            return ResultCode.TEMPLATE_GALLERY_EMPTY.value();
        }
        List<Candidate> found = new ArrayList<Candidate>();
        for (Map.Entry<Long, List<Entry>> enrolled : gallery.entrySet()) {
            float distance = distance(probe, enrolled.getValue(), rotationAngle);
            if (distance <= threshold) {
                Candidate candidate = new Candidate();
                candidate.setId(enrolled.getKey());
                candidate.setDistance(distance);
                candidate.setResultCode(ResultCode.OK);
                found.add(candidate);
            }
        }
        // a stable sort keeps ties in ascending ID order
        found.sort((a, b) -> Float.compare(a.getDistance(), b.getDistance()));
        candidates.setValue(found.subList(0, Math.min(maxCandidates, found.size())).toArray(new Candidate[0]));
        return ResultCode.OK.value();
    }

    private static int checkDuplicate(int rotationAngle, float threshold, List<Entry> probe,
                                      OutParameter<Integer> isDuplicated, Candidate candidate) {
        OutParameter<Candidate[]> nearest = new OutParameter<Candidate[]>();
        int result = identify(rotationAngle, threshold, probe, 1, nearest);
        if (result != ResultCode.OK.value()) {
            return result;
        }
        isDuplicated.setValue(nearest.getValue().length == 1 ? 1 : 0);
        if (nearest.getValue().length == 1) {
            candidate.setId(nearest.getValue()[0].getId());
            candidate.setDistance(nearest.getValue()[0].getDistance());
            candidate.setResultCode(ResultCode.OK);
        }
        return ResultCode.OK.value();
    }

    /** The smallest distance over entry pairs of the same eye side; UNKNOWN pairs with either. */
    static float distance(List<Entry> probe, List<Entry> enrolled, int rotationAngle) {
        int maxShift = Math.min(COLUMNS / 2, (int) (rotationAngle / (360.0 / COLUMNS)));
        float best = NO_MATCH_DISTANCE;
        for (Entry a : probe) {
            for (Entry b : enrolled) {
                if (a.eyeSide != b.eyeSide && a.eyeSide != EyeSide.UNKNOWN && b.eyeSide != EyeSide.UNKNOWN) {
                    continue;
                }
                for (int shift = -maxShift; shift <= maxShift; shift++) {
                    int differ = 0;
                    for (int row = 0; row < ROWS; row++) {
                        for (int column = 0; column < COLUMNS; column++) {
                            int shifted = Math.floorMod(column + shift, COLUMNS);
                            differ += bit(a.code, row, column) != bit(b.code, row, shifted) ? 1 : 0;
                        }
                    }
                    best = Math.min(best, differ / (float) (ROWS * COLUMNS));
                }
            }
        }
        return best;
    }

    private static boolean bit(byte[] code, int row, int column) {
        int index = row * COLUMNS + column;
        return (code[index / 8] & (0x80 >> (index % 8))) != 0;
    }

    // ---- coding ----

    /** Codes each image; the indexes of those that give no code go to failed. */
    private static List<Entry> codeImages(RawImage[] images, List<Integer> failed) throws EngineException {
        if (images.length > MAX_ENTRIES) {
            throw new EngineException(ResultCode.IMAGE_NUMBER_EXCEED_MAX);
        }
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < images.length; i++) {
            try {
                entries.add(code(images[i]));
            } catch (EngineException e) {
                failed.add(i);
            }
        }
        if (entries.isEmpty()) {
            throw new EngineException(ResultCode.IMAGE_FEATURE_EXTRACTION_FAILED);
        }
        return entries;
    }

    /** Quality 0 (flat) to 5: the pixels' standard deviation in steps of 8 grey levels. */
    static int quality(RawImage image) {
        byte[] pixels = image.getImageData();
        double sum = 0;
        double squares = 0;
        for (byte pixel : pixels) {
            int value = pixel & 0xFF;
            sum += value;
            squares += value * value;
        }
        double mean = sum / pixels.length;
        double deviation = Math.sqrt(Math.max(0, squares / pixels.length - mean * mean));
        return (int) Math.min(5, deviation / 8);
    }

    /** An image's iris code: a bit per cell, set when the cell's mean is above the image's. */
    static Entry code(RawImage image) throws EngineException {
        int width = image.getImageWidth();
        int height = image.getImageHeight();
        if (width < COLUMNS) {
            throw new EngineException(ResultCode.IMAGE_WIDTH_UNSUPPORTED);
        }
        if (height < ROWS) {
            throw new EngineException(ResultCode.IMAGE_HEIGHT_UNSUPPORTED);
        }
        if (quality(image) == 0) {
            throw new EngineException(ResultCode.IMAGE_FEATURE_EXTRACTION_FAILED);
        }
        byte[] pixels = image.getImageData();
        long[] cellSums = new long[ROWS * COLUMNS];
        long total = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int value = pixels[y * width + x] & 0xFF;
                cellSums[(y * ROWS / height) * COLUMNS + x * COLUMNS / width] += value;
                total += value;
            }
        }
        double mean = total / (double) (width * height);
        byte[] code = new byte[CODE_SIZE];
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int cellWidth = (column + 1) * width / COLUMNS - column * width / COLUMNS;
                int cellHeight = (row + 1) * height / ROWS - row * height / ROWS;
                int index = row * COLUMNS + column;
                if (cellSums[index] / (double) (cellWidth * cellHeight) > mean) {
                    code[index / 8] |= (byte) (0x80 >> (index % 8));
                }
            }
        }
        return new Entry(image.getEyeSide(), code);
    }

    /** A template of the given entries, dated now. */
    private static byte[] write(List<Entry> entries) {
        Date now = new Date();
        ByteBuffer data = ByteBuffer.allocate(HEADER_SIZE + entries.size() * ENTRY_SIZE);
        data.put(MARK);
        data.put((byte) FORMAT_VERSION);
        data.putShort((short) (MAJOR_VERSION * 100 + MINOR_VERSION));
        data.putInt(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(now)));
        data.putInt(Integer.parseInt(new SimpleDateFormat("HHmmss").format(now)));
        data.put((byte) entries.size());
        for (Entry entry : entries) {
            data.put(entry.eyeSide.value());
            data.put(entry.code);
        }
        return data.array();
    }

    /** The entries of a template's data. */
    private static List<Entry> read(byte[] data) throws EngineException {
        if (data == null || data.length < HEADER_SIZE || !Arrays.equals(Arrays.copyOfRange(data, 0, 4), MARK)) {
            throw new EngineException(ResultCode.TEMPLATE_DATA_INVALID);
        }
        int count = data[HEADER_SIZE - 1] & 0xFF;
        if (count == 0 || count > MAX_ENTRIES) {
            throw new EngineException(ResultCode.TEMPLATE_DATA_INVALID);
        }
        if (data.length != HEADER_SIZE + count * ENTRY_SIZE) {
            throw new EngineException(ResultCode.TEMPLATE_SIZE_INVALID);
        }
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            int offset = HEADER_SIZE + i * ENTRY_SIZE;
            try {
                entries.add(new Entry(EyeSide.toEnum(data[offset]),
                        Arrays.copyOfRange(data, offset + 1, offset + ENTRY_SIZE)));
            } catch (IllegalArgumentException e) {
                throw new EngineException(ResultCode.TEMPLATE_DATA_INVALID);
            }
        }
        return entries;
    }

    private static int[] toArray(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
