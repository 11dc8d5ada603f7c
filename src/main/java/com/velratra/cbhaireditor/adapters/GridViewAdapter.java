/*
 * Feeds a grid with image URIs that Universal Image Loader loads into views of the grid_itemview
 * layout. The constructor replaces a static list shared by all instances and stores the screen
 * size in static fields. ViewHolder reads those fields to size each cell. getView reuses holders
 * through the view tag and displays each URI with placeholder and caching options. A shared
 * listener fades an image in only the first time its URI finishes loading.
 */
package com.velratra.cbhaireditor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velratra.cbhaireditor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Set by every constructor call from the current display metrics; ViewHolder reads them, so
     * cells take the size of the latest adapter's screen measurement.
     */
    public static int width, height;
    /**
     * Static, so each new adapter replaces the list seen by every existing instance.
     */
    public static ArrayList<String> list = new ArrayList<String>();
    private LayoutInflater layoutInflater;
    private Context context;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    LinearLayout.LayoutParams params;

    public GridViewAdapter(Context context, ArrayList<String> list) {
        GridViewAdapter.list = list;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        // The same drawable stands in while loading and on failure. Images are cached in memory
        // and on disk, EXIF orientation is applied, and a corner radius of 0 leaves the corners
        // square.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.object)
                .showImageOnFail(R.drawable.object).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        params = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's own layout params; ViewHolder
            // sets the image size itself.
            convertView = layoutInflater.inflate(R.layout.grid_itemview,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Called on every getView; once ImageLoader has a configuration, later init calls leave it
        // unchanged.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        imageLoader.displayImage(list.get(position), holder.image, options,
                animateFirstListener);
        return convertView;
    }


    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = view.findViewById(R.id.grid_img);
            // Each cell is half the screen wide and a third of it tall, for example 540 by 640
            // pixels on a 1080 by 1920 screen.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width / 2, height / 3);
            image.setLayoutParams(lp);
        }
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the record of shown URIs is shared by all listeners and
         * threads and lasts for the process. It grows by one entry for each distinct URI.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A linear scan over every URI shown so far; a URI seen once is never faded again,
                // even in a new adapter.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades the bitmap in over 500 ms on its first display only.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
