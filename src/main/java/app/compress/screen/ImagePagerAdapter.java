package app.compress.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.video.compressor.main.media.MediaFile;

import c.z.a.a;

import d.k.b.u;
import d.k.b.y;

import java.util.ArrayList;

/**
 * Each page is a plain ImageView built in code, and that view is also the page's key object.
 */
public class ImagePagerAdapter extends a {
    public ArrayList<MediaFile> items = new ArrayList<>();
    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<MediaFile> items) {
        this.context = context;
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean a(View view, Object object)
    {
        return (view==object);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public Object a(final ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);

        // Unlike VideoPagerAdapter there is no bounds check; an out-of-range position throws
        // IndexOutOfBoundsException.
        y request = u.a().a(items.get(position).uri);

        request.d_5 = true;
        request.a();
        request.a(imageView,null);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void a(ViewGroup container, int position,Object object){
        // Removes the same view that was added for this page, so the container does not collect
        // old pages.
        container.removeView((View)object);
    }
}
