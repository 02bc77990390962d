package brinoria.com.kurtineckdesigns.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import brinoria.com.kurtineckdesigns.R;

import java.util.ArrayList;

/**
 * Binds one picture a cell from its path or URI, loaded through the shared Universal Image Loader
 * instance. The layout argument is stored but not used, as in RecyclerAdapterImagecate.
 */
public class RecyclerAdapterImage extends RecyclerView.Adapter<RecyclerAdapterImage.ImageViewHolder>{
    ArrayList<String> data;
    /**
     * getInstance returns the process-wide singleton. It must have been initialised before
     * displayImage is called, which App.onCreate does.
     */
    ImageLoader imageLoader=ImageLoader.getInstance();
    DisplayImageOptions options;
    Context context;
    String layout;
    public RecyclerAdapterImage(Context context,ArrayList<String> data,String layout){
        this.context=context;
        this.data=data;
        this.layout=layout;
        // Built once per adapter and shared by every bind. Pictures are cached in memory and on
        // disk. resetViewBeforeLoading clears a recycled cell so it does not briefly show the
        // previous picture. An empty URI and a failed load both show the samlleror drawable, and
        // R.color.loading fills the cell while a load is in progress.
        options=new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.samlleror)
                .showImageOnFail(R.drawable.samlleror)
                .showImageOnLoading(R.color.loading).build();
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.image_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final ImageViewHolder holder,int position) {
        // The listener captures this holder. A failure still ends with the error drawable in the
        // view, through showImageOnFail, and the bar hidden.
        imageLoader.displayImage(data.get(position), holder.imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Positions passed to onBindViewHolder run from 0 to this size minus one.
        return data.size();
    }
    /**
     * Looks up the image and its progress bar once per view rather than on every bind.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public ProgressBar progressBar;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView= itemView.findViewById(R.id.image);
            progressBar= itemView.findViewById(R.id.progressBar);
        }
    }
}
