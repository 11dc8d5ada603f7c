package com.velratra.cbhaireditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.velratra.cbhaireditor.activities.HomeActivity;
import com.velratra.cbhaireditor.activities.StartCropActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Test
    public void gridShowsPhotosAndTapOpensCrop() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        TestHelpers.writePng(new File(pictures, "one.png"), 40, 30);
        TestHelpers.writePng(new File(pictures, "two.jpg"), 30, 40);
        // A non-image file that the extension filter must leave out.
        new File(pictures, "notes.txt").createNewFile();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        ImageView image = grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_img);
        // Thumbnails load on background threads, so the test polls until the displayer has set a
        // rounded drawable.
        TestHelpers.waitUntil(() -> image.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        shadowOf(grid).performItemClick(1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StartCropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file://" + next.getStringExtra("picture"), grid.getItemAtPosition(1));
    }

    @Test
    public void noPicturesFolderGivesEmptyGrid() {
        // Nothing is written here, so Pictures is expected to be absent, listFiles to return null
        // and the grid to have no items.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(0, ((GridView) home.findViewById(R.id.gridview)).getCount());
    }
}
