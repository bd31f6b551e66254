/*
 * Feeds a ViewPager with one page per ticket code. Each page shows the code text, the QR bitmap at
 * the same index of the parallel bitmapList, and a mask view whose visibility follows isShowMask.
 * showMask sets the flag and calls notifyDataSetChanged; because getItemPosition returns
 * POSITION_NONE, the pager then destroys and re-creates every page, so the mask appears on all of
 * them.
 */
package cn.gallato.cloud.culture.cloud.adapter.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;

import java.util.List;

/**
 * 订单详情
 * 二维码
 */
public class TicketOrderDetailQrAdapter extends PagerAdapter {

    private Context context;
    private List<String> dataSet;
    private List<Bitmap> bitmapList;
    /**
     * When true every page shows its mask view; it is set by the constructor and afterwards only
     * by showMask.
     */
    private boolean isShowMask = false;

    public TicketOrderDetailQrAdapter(Context context,List<String> dataSet,List<Bitmap> list, boolean isShow){
        this.dataSet = dataSet;
        this.bitmapList = list;
        this.context = context;
        this.isShowMask = isShow;
    }

    @Override
    public int getCount() {
        // A null or empty code list gives zero pages.
        if(dataSet != null && dataSet.size()>0){
            return dataSet.size();
        }
        return 0;
    }

    public void showMask() {
        isShowMask = true;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public List<String> getDataSet() {
        return dataSet;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public Bitmap getBitmapItem(int position){
        return bitmapList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so a data change rebuilds all pages instead of
        // keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_detail_ticket_qr,null);

        if(view != null){

            ImageView qrImage = (ImageView) view.findViewById(R.id.img_ticket_qr);
            TextView qrText = (TextView) view.findViewById(R.id.tv_ticket_qr);
            View maskView = view.findViewById(R.id.view_mask);

            // A page whose code is empty gets neither text nor image; for every non-empty code,
            // bitmapList must hold a bitmap at the same position.
            if(!TextUtils.isEmpty(dataSet.get(position))){
                qrText.setText(dataSet.get(position));
                GlideApp.with(context).load(bitmapList.get(position)).into(qrImage);
            }

            if(isShowMask){
                maskView.setVisibility(View.VISIBLE);
            }else{
                maskView.setVisibility(View.GONE);
            }

            // The returned view is itself the page key: isViewFromObject compares by identity, and
            // destroyItem removes this same view.
            container.addView(view, 0);
        }

        return view;
    }
}
