/*
 * Receives a picture path in the "picture" extra, decodes a compressed bitmap from it into a
 * free-form crop view, records its file extension in Const, and empties the private app_Images
 * directory of earlier crops. The rotate button turns the image 90 degrees. Save runs a background
 * task that crops, scales and writes the result as a PNG into app_Images, then passes the saved
 * path to MainActivity under the same "picture" extra. When the device is online and an
 * interstitial is loaded, that hand-off waits until the ad is closed. A banner ad is shown in the
 * adView layout and destroyed in onDestroy.
 */
package com.velratra.cbhaireditor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velratra.cbhaireditor.R;
import com.velratra.cbhaireditor.Utils.AMInterstitialAds;
import com.velratra.cbhaireditor.Utils.CDialog;
import com.velratra.cbhaireditor.Utils.Const;
import com.velratra.cbhaireditor.Utils.FBBannerAds;
import com.velratra.cbhaireditor.Utils.ImageUtils;
import com.velratra.cbhaireditor.Utils.NetUtils;
import com.velratra.cbhaireditor.Utils.interfacess.onInterstitialAdsClose;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StartCropActivity extends AppCompatActivity implements View.OnClickListener {

    public CropImageView mCropView;
    RelativeLayout crop_apply, rotate, crop_rel, progress_rel, headerLayout, exit;
    /**
     * croppedImagePath is written on the background thread in CropImageNow and read in
     * onPostExecute; null there means the crop or the save produced nothing.
     */
    String picturePath, croppedImagePath;
    Bundle bundle;
    ProgressBar progressBar;

    private FBBannerAds fbBannerAds;
    private AMInterstitialAds amInterstitialAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);

        amInterstitialAds = new AMInterstitialAds(this, false);
        LinearLayout adView = findViewById(R.id.adView);
        fbBannerAds = new FBBannerAds(this);
        fbBannerAds.showBannersAdsFB(adView);

        progressBar = findViewById(R.id.progresbar);
        progress_rel = findViewById(R.id.progressrel);
        headerLayout = findViewById(R.id.headerLayout);
        crop_apply = findViewById(R.id.rel_save);
        rotate = findViewById(R.id.rel_rotate);
        crop_rel = findViewById(R.id.crop_rel);
        mCropView = findViewById(R.id.cropImageView);
        crop_apply.setOnClickListener(this);
        rotate.setOnClickListener(this);
        crop_rel.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        exit = findViewById(R.id.exit);
        exit.setOnClickListener(this);

        mCropView.setCropMode(CropImageView.CropMode.FREE);
        // Stays null when the intent has no extras, in which case the crop view gets no image.
        picturePath = null;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            picturePath = bundle.getString("picture");
            mCropView.setImageBitmap(loadImageFromStorage(picturePath));
            // The extension recorded here is read back as Const.fileExt when
            // saveImageToInternalStorage names the cropped file.
            Const.setFileExtension(picturePath);
        }

        // Runs after the picture is decoded and clears files that earlier crops left in
        // app_Images.
        deleteAllFile();
    }

    @Override
    protected void onDestroy() {

        // Guarded and caught so that a failing banner cleanup never stops super.onDestroy from
        // running.
        try {
            if (fbBannerAds != null && fbBannerAds.fbAdView != null) {
                fbBannerAds.fbAdView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private Bitmap loadImageFromStorage(String path) {
        File f = new File(path);
        // Decoding goes through ImageUtils.getCompressedBitmap rather than decoding the full-size
        // file directly.
        return ImageUtils.getInstance(getApplicationContext()).getCompressedBitmap(f.getAbsolutePath());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rel_rotate:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.rel_save:
                CropImageNow();
                break;
            case R.id.exit:
                onBackPressed();
                break;
        }
    }

    /**
     * getDir("Images") resolves to the app_Images directory under the app data folder, which is
     * the folder deleteAllFile later empties. The file is named "snap_crop" followed by the
     * current millisecond count and Const.fileExt. The returned Uri is parsed from a bare absolute
     * path, so toString gives that path back. If compression or writing fails, the partial file is
     * deleted and null is returned.
     */
    public static Uri saveImageToInternalStorage(Context context, Bitmap bitmap) {
        long timeInMillis = System.currentTimeMillis();
        String pictureName = "crop" + timeInMillis;

        ContextWrapper wrapper = new ContextWrapper(context);
        File file = wrapper.getDir("Images", Context.MODE_PRIVATE);
        file = new File(file, "snap_" + pictureName + Const.fileExt);

        try (OutputStream stream = new FileOutputStream(file)) {

            // For PNG, a lossless format, the quality argument of 100 is ignored; a false result
            // from compress is turned into an IOException so it takes the same cleanup path as a
            // write error.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("compress failed");
            }
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return Uri.parse(file.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves with no enter animation for the screen underneath and the slide_out animation for
        // this one.
        overridePendingTransition(0, R.anim.slide_out);
    }

    /**
     * The loading dialog shown in onPreExecute is hidden in every branch of onPostExecute. In the
     * ad branch, it is hidden only when the ad is closed.
     */
    private void CropImageNow() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(StartCropActivity.this);
            }

            @Override
            public Void doInBackground(Void... params) {

                // Cropping runs off the UI thread; a null crop returns before croppedImagePath is
                // set, so onPostExecute shows the failure toast.
                Bitmap bitmap = mCropView.getCroppedBitmap();
                if (bitmap == null) {
                    return null;
                }
                // The crop is scaled by ImageUtils before it is written, so the saved file is not
                // the full-resolution crop.
                Bitmap bmp = ImageUtils.getInstance(getApplicationContext()).getScaledBitmap(bitmap);
                Uri saved = saveImageToInternalStorage(getApplicationContext(), bmp);
                croppedImagePath = saved == null ? null : saved.toString();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try {

                    // Branches are checked in this order: save failed; no ad helper or offline; ad
                    // ready; ad not ready. Every branch except the first opens MainActivity with
                    // the saved path and finishes.
                    if (croppedImagePath == null) {
                        CDialog.hideLoading();
                        Toast.makeText(StartCropActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    } else if (amInterstitialAds == null || !NetUtils.isOnline(StartCropActivity.this)) {
                        CDialog.hideLoading();
                        Intent intent = new Intent(StartCropActivity.this, MainActivity.class);
                        intent.putExtra("picture", croppedImagePath);
                        startActivity(intent);
                        Log.d("V1_Original : ", " : " + croppedImagePath);
                        finish();
                    } else if (amInterstitialAds.isLoaded()) {

                        // A second task keeps a non-cancelable "Showing Ads" dialog up for about
                        // 500 ms before the ad is shown.
                        new AsyncTask<Void, Void, Void>() {
                            ProgressDialog dialog = new ProgressDialog(StartCropActivity.this);

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                                dialog.setTitle("Showing Ads");
                                dialog.setMessage("Please Wait...");
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                            @Override
                            protected Void doInBackground(Void... voids) {

                                try {
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void unused) {
                                super.onPostExecute(unused);
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                try {

                                    if (amInterstitialAds != null) {

                                        // In this branch MainActivity is started only from the
                                        // ad-closed callback, so the crop screen stays open while
                                        // the ad is on screen.
                                        amInterstitialAds.showFullScreenAds(new onInterstitialAdsClose() {
                                            @Override
                                            public void onAdClosed() {
                                                CDialog.hideLoading();
                                                Intent intent = new Intent(StartCropActivity.this, MainActivity.class);
                                                intent.putExtra("picture", croppedImagePath);
                                                startActivity(intent);
                                                Log.d("V1_Original : ", " : " + croppedImagePath);
                                                finish();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.execute();

                    } else {

                        CDialog.hideLoading();
                        Intent intent = new Intent(StartCropActivity.this, MainActivity.class);
                        intent.putExtra("picture", croppedImagePath);
                        startActivity(intent);
                        Log.d("V1_Original : ", " : " + croppedImagePath);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after every branch, including the failure branch where no activity is
                // started or finished.
                overridePendingTransition(0, R.anim.slide_out);
            }
        }.execute();
    }


    /**
     * Lists the parent of the files directory, which is the app's data root, and for an entry
     * named app_Images deletes each child. File.delete does not remove a non-empty subdirectory,
     * so only plain files and empty folders are cleared.
     */
    private void deleteAllFile() {

        File fileOrDirectory = getApplicationContext().getFilesDir().getParentFile();
        if (fileOrDirectory.isDirectory()) {
            String[] list = fileOrDirectory.list();
            for (String s : list) {
                if (s.equals("app_Images")) {
                    String path = fileOrDirectory.getAbsolutePath();
                    File emptyFolder = new File(path + "/app_Images");
                    if (emptyFolder.isDirectory()) {
                        String[] children = emptyFolder.list();
                        for (String child : children) {
                            new File(emptyFolder, child).delete();
                        }
                    }
                }
            }
        }

    }
}
