/*
 * Pages through a JSON array of album images. Each page inflates a zoomable photo view and loads
 * the entry's "url" string into it with Glide, using the application context. destroyItem removes
 * the page view. getItemPosition returns POSITION_NONE, so every page is rebuilt after
 * notifyDataSetChanged.
 */
package cn.gallato.cloud.culture.cloud.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.application.AppContext;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;

import com.google.gson.JsonArray;
import com.luck.picture.lib.photoview.PhotoView;

public class ExhibitionAlbumBrowseAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private JsonArray dataSet ;

    public ExhibitionAlbumBrowseAdapter(Context context, JsonArray dataSet){
        this.dataSet = dataSet;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null array counts as zero pages, so instantiateItem is never asked for a page when
        // there is no data.
        return (dataSet!=null&&dataSet.size()>0)?dataSet.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_album_detail_pager, null);
        if (itemView != null) {
            PhotoView photoView = (PhotoView) itemView.findViewById(R.id.img_album_detail_pager);
            String imgUrl = dataSet.get(position).getAsJsonObject().get("url").getAsString();
            Context context = AppContext.getContext();
            // When the application context is null, the page is still added to the pager, only
            // without an image.
            if(context!=null){
                GlideApp.with(context).load(imgUrl).into(photoView);
            }
            ((ViewPager) container).addView(itemView, 0);
        }
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
