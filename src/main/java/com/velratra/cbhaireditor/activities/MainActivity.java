/*
 * Shows the picture named by the "picture" extra, decoded by ImageUtils with a sample size that
 * keeps it within the screen.
 */
package com.velratra.cbhaireditor.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velratra.cbhaireditor.R;
import com.velratra.cbhaireditor.Utils.ImageUtils;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ImageView image = findViewById(R.id.image);
        // The extra must be a plain filesystem path, since BitmapFactory.decodeFile reads it
        // directly.
        image.setImageBitmap(ImageUtils.getInstance(this).getCompressedBitmap(getIntent().getStringExtra("picture")));
    }
}
