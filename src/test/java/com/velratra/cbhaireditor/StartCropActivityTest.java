/*
 * Robolectric tests of the crop screen and the editor it leads to. The save tests open
 * StartCropActivity on a 200x100 PNG, rotate it and save. They then check the folder and name of
 * the saved crop, and that MainActivity shows it fitted to the screen. Offline, the editor must
 * open at once; online, a "Showing Ads" dialog must come first. Other tests cover opening with no
 * picture, and the extension, sampling and scaling rules of Const and ImageUtils.
 */
package com.velratra.cbhaireditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.velratra.cbhaireditor.Utils.Const;
import com.velratra.cbhaireditor.Utils.ImageUtils;
import com.velratra.cbhaireditor.activities.MainActivity;
import com.velratra.cbhaireditor.activities.StartCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Crop and Editor; the screen is 320x470. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCropActivityTest {

    /**
     * Used as the context for cache, private folders and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private String picture(String name, int width, int height) throws Exception {
        // Writes a blank PNG of the given size into the cache folder and returns its path. The
        // name's extension need not match the content, as with photo.jpg.
        return TestHelpers.writePng(new File(app.getCacheDir(), name), width, height).getPath();
    }

    private StartCropActivity openWithPicture() throws Exception {
        return Robolectric.buildActivity(StartCropActivity.class,
                new Intent(app, StartCropActivity.class).putExtra("picture", picture("photo.jpg", 200, 100))).setup().get();
    }

    /** Rotate, Save; the saved crop is checked, and the editor it opens shows it. */
    private void rotateSaveAndEdit(StartCropActivity crop) throws Exception {
        crop.findViewById(R.id.rel_rotate).performClick();
        crop.findViewById(R.id.rel_save).performClick();
        Intent next = TestHelpers.nextStartedActivity(crop);
        // The crop screen must close itself once it has started the editor.
        assertTrue(crop.isFinishing());

        File saved = new File(next.getStringExtra("picture"));
        // Context.getDir("Images") creates a folder named app_Images, the same one the offline
        // test seeds with a leftover file.
        assertEquals("app_Images", saved.getParentFile().getName());
        assertTrue(saved.getName(), saved.getName().matches("snap_crop\\d+\\.jpg"));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
        // 200x100 turned to 100x200, then scaled to fit the screen
        assertEquals(235, shown.getWidth());
        // The factor is min(320/100, 470/200) = min(3.2, 2.35) = 2.35, so 100x200 becomes 235x470.
        assertEquals(470, shown.getHeight());
    }

    @Test
    public void offlineSaveOpensEditorAtOnce() throws Exception {
        // A leftover file in the crops folder, which opening the crop screen must delete.
        File earlier = TestHelpers.writePng(new File(app.getDir("Images", Context.MODE_PRIVATE), "old.png"), 1, 1);
        StartCropActivity crop = openWithPicture();
        assertFalse("earlier crops are cleared", earlier.exists());
        // With no active network, NetUtils.isOnline returns false, so the save takes the path
        // without an ad.
        shadowOf((ConnectivityManager) crop.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        rotateSaveAndEdit(crop);
        assertEquals("the loading dialog alone", 1, ShadowDialog.getShownDialogs().size());
        // The loading dialog must also be dismissed by the time the editor starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlineSaveShowsInterstitialBeforeEditor() throws Exception {
        // Nothing changes the network here, so Robolectric's default connected network makes this
        // run take the online path.
        rotateSaveAndEdit(openWithPicture());

        // Index 1 is the second dialog shown, after the loading dialog at index 0.
        Dialog adsDialog = ShadowDialog.getShownDialogs().get(1);
        assertEquals("Showing Ads", shadowOf(adsDialog).getTitle());
        // The ad dialog must be gone again once the editor has started.
        assertFalse(adsDialog.isShowing());
        assertFalse("the loading dialog is hidden", ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void opensWithoutPictureAndBackLeaves() throws Exception {
        // No intent and no extra, so there is no picture to show.
        StartCropActivity crop = Robolectric.buildActivity(StartCropActivity.class).setup().get();
        assertNull(crop.mCropView.getDrawable());

        // Save with nothing to crop says so and stays
        crop.findViewById(R.id.rel_save).performClick();
        // The test polls rather than checking once, since the toast may only appear after a turn
        // of the main looper.
        TestHelpers.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertFalse(crop.isFinishing());

        crop.findViewById(R.id.exit).performClick();
        assertTrue(crop.isFinishing());
        // Leaving must request the slide_out exit animation.
        assertEquals(R.anim.slide_out, shadowOf(crop).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void extensionSamplingAndScalingRules() throws Exception {
        // The extension keeps its leading dot.
        Const.setFileExtension("/sdcard/Pictures/photo.jpeg");
        assertEquals(".jpeg", Const.fileExt);
        // A dot only in a folder name gives an empty extension.
        Const.setFileExtension("/sdcard/my.pics/photo");
        assertEquals("", Const.fileExt);

        ImageUtils utils = ImageUtils.getInstance(app);
        // 1000x600 needs a sample size of 4, because at 2 it is still 500 wide, more than 320, so
        // it decodes at 250x150.
        Bitmap large = utils.getCompressedBitmap(picture("large.png", 1000, 600));
        assertEquals(250, large.getWidth());
        assertEquals(150, large.getHeight());
        // 100x50 already fits within 320x470, so the sample size stays 1 and the size is
        // unchanged.
        Bitmap small = utils.getCompressedBitmap(picture("small.png", 100, 50));
        assertEquals(100, small.getWidth());

        // Scaling up by min(3.2, 9.4) = 3.2 fills the width and gives 320x160.
        Bitmap scaled = utils.getScaledBitmap(small);
        assertEquals(320, scaled.getWidth());
        assertEquals(160, scaled.getHeight());
    }
}
