package com.velratra.cbhaireditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.velratra.cbhaireditor.R;
import com.velratra.cbhaireditor.adapters.GridViewAdapter;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ArrayList<String> photos = new ArrayList<String>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the grid
        // empty. Only top-level entries are read, not subfolders.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lowercasing makes the check case-insensitive, so PHOTO.JPG counts, while files
                // such as notes.txt are skipped.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    photos.add(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()));
                }
            }
        }
        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new GridViewAdapter(this, photos));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, StartCropActivity.class);
        intent.putExtra("picture", ImageDownloader.Scheme.FILE.crop((String) parent.getItemAtPosition(position)));
        startActivity(intent);
    }
}
