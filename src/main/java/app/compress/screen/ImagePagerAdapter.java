/*
 * Pages a list of media files as images in a ViewPager. Each page is a new ImageView that Picasso
 * fills from the file's uri, and that view is also the page's key.
 */
package app.compress.screen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.MediaFile;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public ArrayList<MediaFile> items = new ArrayList<>();
    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<MediaFile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity works because instantiateItem returns the page view itself as its key.
        return (view==object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);

        RequestCreator request = Picasso.get().load(items.get(position).uri);

        // fit() waits for the ImageView's measured size and scales the image to it, and centerCrop
        // fills that box by cropping the overflow.
        request.fit();
        request.centerCrop();
        request.into(imageView,null);

        // The pager does not attach pages itself, so the view is added here before it is returned.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,Object object){
        container.removeView((View)object);
    }
}
