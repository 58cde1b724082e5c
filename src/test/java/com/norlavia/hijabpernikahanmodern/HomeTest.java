/*
 * Drives the home activity under Robolectric and checks its photo-frame editor: taking a photo
 * from the camera or gallery, placing frames, dragging, zooming and rotating the photo, hiding the
 * frame strip, saving and sharing the result, store and social links, and back navigation. Tests
 * click views or feed activity results and touch events through Robolectric shadows, then read
 * back view visibility, the image matrix, started intents, files in external storage and
 * content-resolver inserts. Interstitial loads finish through work posted to the main looper, so
 * tests that check ad state run the looper first.
 */
package com.norlavia.hijabpernikahanmodern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Permission;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store page the test expects the share text and web fallback to point at;
     * rateOpensStoreAppElseWebStore switches it to plain http.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.norlavia.hijabpernikahanmodern";

    /**
     * JUnit 4 makes a new test instance per test method, so each test gets its own activity,
     * already taken through setup() (create, start, resume, visible).
     */
    private final home activity = Robolectric.buildActivity(home.class).setup().get();

    /**
     * Runs everything queued on the main looper, such as the onAdLoaded callbacks that
     * InterstitialAd.loadAd posts, so assertions see their effects.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks from_cam or from_lib and answers with a w x h photo; returns the photo shown
    private Bitmap pickPhoto(View button, int w, int h) {
        button.performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Putting the size in the Uri gives each size its own Uri, so the size hint registered for
        // it does not mix with earlier picks in the same test.
        Uri uri = Uri.parse("content://media/external/images/media/" + w + "x" + h);
        // Without this hint Robolectric's BitmapFactory has no size to decode the Uri with; the
        // activity then reads back a bitmap of w x h.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, w, h);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Reads the bitmap actually shown, after any resizing or turning the activity applied.
        return ((BitmapDrawable) activity.original_photo.getDrawable()).getBitmap();
    }

    private Intent chooserTarget() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT; that inner intent is what the tests
        // check.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private File onlyFileInExternalStorage() {
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        assertEquals(1, files.length);
        // The file name must be the app name, one or more digits, then .png; the single file is
        // the one the click just wrote.
        assertTrue(files[0].getName().matches("Hijab Pernikahan Modern\\d+\\.png"));
        return files[0];
    }

    private void assertAddedToGallery(File file) throws Exception {
        // Only the first insert is checked, so each caller must have saved exactly once.
        InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The gallery row points at the file through its DATA column, the file's absolute path.
        assertEquals(file.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        // finalpic, photo and frame, drawn at its laid-out size
        BufferedImage png = ImageIO.read(file);
        assertEquals(320, png.getWidth());
        assertEquals(470, png.getHeight());
    }

    /**
     * Builds one pointer per x,y pair with ids 0, 1, ... in order; an odd trailing value is
     * dropped, as count rounds down.
     */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, precision is 1 and meta, button, device, edge, source and
        // flags are 0, which is enough for the listener to read pointer positions.
        activity.original_photo.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Index is one of the Matrix constants into the 3x3 matrix, read row by row.
     */
    private float imageMatrix(int index) {
        float[] values = new float[9];
        activity.original_photo.getImageMatrix().getValues(values);
        return values[index];
    }

    private double rotation() {
        // For a matrix that scales by s and turns by t, MSCALE_X is s cos t and MSKEW_Y is s sin
        // t, so atan2 returns t in degrees whatever the zoom.
        return Math.toDegrees(Math.atan2(imageMatrix(Matrix.MSKEW_Y), imageMatrix(Matrix.MSCALE_X)));
    }

    @Test
    public void start() {
        idle();

        assertEquals(View.VISIBLE, activity.layout1.getVisibility());
        assertTrue(activity.recived);
    }

    @Test
    public void photoFromCamera() {
        activity.from_cam.performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera request is expected to use request code 1888, and layout1 hides as soon as
        // the camera starts.
        assertEquals(1888, request.requestCode);
        assertEquals(View.GONE, activity.layout1.getVisibility());

        // A cancelled camera returns no data; the start screen must come back.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.layout1.getVisibility());

        // given no output location, the camera sends the photo itself in the "data" extra, with no Uri
        activity.from_cam.performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(160, ((BitmapDrawable) activity.original_photo.getDrawable()).getBitmap().getWidth());

        // 400 x 300 is small enough to be kept at its size.
        assertEquals(400, pickPhoto(activity.from_cam, 400, 300).getWidth());
        assertEquals(View.GONE, activity.layout1.getVisibility());
        assertTrue(activity.hiden);
        // the interstitial requested after the photo is shown once it loads, and so used up
        idle();
        assertFalse(activity.interstitial.isLoaded());
    }

    @Test
    public void photoFromGallery() {
        activity.from_lib.performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery uses request code 1, and its intent is a chooser wrapping the GET_CONTENT
        // pick.
        assertEquals(1, request.requestCode);
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 300 x 400 gallery photo keeps its size, so its height stays 400.
        assertEquals(400, pickPhoto(activity.from_lib, 300, 400).getHeight());
        assertNotNull(activity.interstitial);
    }

    @Test
    public void largePhotoIsHalvedAndTurnedFromCameraAndGallery() {
        for (View button : new View[] {activity.from_cam, activity.from_lib}) {
            Bitmap large = pickPhoto(button, 2000, 1500);
            // A 2000 x 1500 photo is expected halved to 1000 x 750 and turned a quarter, giving
            // 750 x 1000, whichever source it came from.
            assertEquals(750, large.getWidth());
            assertEquals(1000, large.getHeight());

            // 900 x 1400 is taller than wide and is expected back unchanged.
            Bitmap narrow = pickPhoto(button, 900, 1400);
            assertEquals(900, narrow.getWidth());
            assertEquals(1400, narrow.getHeight());
        }
    }

    @Test
    public void framesGoIntoTheFrame() {
        for (int i = 1; i <= 20; i++) {
            // Thumbnail ids prevframe1 to prevframe20 are looked up by name, so adding or renaming
            // one means changing the bound or names here.
            activity.findViewById(activity.getResources().getIdentifier("prevframe" + i, "id", activity.getPackageName()))
                    .performClick();
            int frame = activity.getResources().getIdentifier("frame" + i, "drawable", activity.getPackageName());
            // The message names the thumbnail that failed; the shown frame must come from drawable
            // frameN.
            assertEquals("prevframe" + i, frame, shadowOf(activity.the_frame.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoom() {
        pickPhoto(activity.from_lib, 300, 200);

        // A drag from (10, 20) to (40, 60) moves the photo by (30, 40).
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        touch(MotionEvent.ACTION_MOVE, 40, 60);
        assertEquals(30f, imageMatrix(Matrix.MTRANS_X), 0.01f);
        assertEquals(40f, imageMatrix(Matrix.MTRANS_Y), 0.01f);
        touch(MotionEvent.ACTION_UP, 40, 60);

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down at pointer index 1, 100 px from the first.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers end 200 px apart, double the starting 100, so the scale becomes 2.
        touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2f, imageMatrix(Matrix.MSCALE_X), 0.01f);
        assertEquals(2f, imageMatrix(Matrix.MSCALE_Y), 0.01f);
    }

    @Test
    public void rotateTurnsFifteenDegrees() {
        pickPhoto(activity.from_lib, 300, 200);

        activity.rotateleft.performClick();
        // One left turn gives -15 degrees; two right turns then give -15 + 30 = 15.
        assertEquals(-15, rotation(), 0.01);
        activity.rotateright.performClick();
        activity.rotateright.performClick();
        assertEquals(15, rotation(), 0.01);
    }

    @Test
    public void frameStripHidesAndShows() {
        View banner = activity.findViewById(R.id.adView1);

        activity.hidescroll.performClick();
        // Runs main-looper work due within one second before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.Scrollframe.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, activity.showscroll.getVisibility());
        assertEquals(View.VISIBLE, activity.rotatiocontrol.getVisibility());

        activity.showscroll.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.Scrollframe.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, activity.showscroll.getVisibility());
        assertEquals(View.GONE, activity.rotatiocontrol.getVisibility());
    }

    @Test
    public void saveWritesPngAddsItToGalleryAndShowsInterstitial() throws Exception {
        activity.savephoto.performClick();

        assertAddedToGallery(onlyFileInExternalStorage());
        assertEquals("Image Saved successfully", ShadowToast.getTextOfLatestToast());
        // Running the looper lets the interstitial load and be shown, which leaves it not loaded.
        idle();
        assertFalse(activity.interstitial.isLoaded());
    }

    @Test
    public void shareWritesPngAndSendsIt() throws Exception {
        activity.share.performClick();

        File file = onlyFileInExternalStorage();
        assertAddedToGallery(file);
        Intent send = chooserTarget();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be a file Uri for the saved PNG itself.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void newPhotoBringsStartScreenBack() {
        pickPhoto(activity.from_cam, 400, 300);

        activity.newphoto.performClick();
        assertEquals(View.VISIBLE, activity.layout1.getVisibility());
    }

    @Test
    public void rateOpensStoreAppElseWebStore() {
        activity.rate.performClick();
        // By default Robolectric records any started intent, so the store-app Uri is seen.
        assertEquals(Uri.parse("market://details?id=com.norlavia.hijabpernikahanmodern"),
                shadowOf(activity).getNextStartedActivity().getData());

        // no store app: the web store page
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE.replace("https", "http")));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this http view intent is made to resolve, so it is the one expected after the
        // fallback.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.rate.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareMyAppSendsTextAndStoreLink() {
        activity.sharemyapp.performClick();

        Intent send = chooserTarget();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the share string, three spaces, then the store page.
        assertEquals(activity.getString(R.string.Share_my_app_text) + "   " + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void myFbOpensFacebookPage() {
        activity.myfb.performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.fb_link)), view.getData());
    }

    @Test
    public void backLeavesEditorThenShowsInterstitialOnceThenFinishes() {
        // Loads the interstitials first, so the second back press can show the back ad and use it
        // up.
        idle();
        activity.from_cam.performClick();
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.layout1.getVisibility());
        assertTrue(activity.recived);

        activity.onBackPressed();
        // The second back press on the start screen clears recived and shows the back interstitial
        // without finishing.
        assertFalse(activity.recived);
        assertFalse(activity.backInterstitial.isLoaded());
        assertFalse(activity.isFinishing());

        // the last back press calls System.exit(0): stop it here, or it ends the test run
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("back on the start screen did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Puts the earlier manager back even on failure, so later tests can run normally.
            System.setSecurityManager(before);
        }
        // finish() must have been called before the exit.
        assertTrue(activity.isFinishing());
    }
}
