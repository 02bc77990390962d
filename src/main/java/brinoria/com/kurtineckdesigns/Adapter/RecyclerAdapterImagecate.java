/*
 * Binds a list of ModelList entries to grid cells that show a category name and an image fetched
 * through the Universal Image Loader singleton. The constructor builds one DisplayImageOptions set
 * that every row shares. onBindViewHolder sets the text, then starts the image load with a
 * listener that shows the row's progress bar when loading starts and hides it when the load fails
 * or completes.
 */
package brinoria.com.kurtineckdesigns.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import brinoria.com.kurtineckdesigns.Model.ModelList;
import brinoria.com.kurtineckdesigns.R;

import java.util.ArrayList;

public class RecyclerAdapterImagecate extends RecyclerView.Adapter<RecyclerAdapterImagecate.ImageViewHolder1>{
    ArrayList<ModelList> data=new ArrayList<ModelList>();
    ImageLoader imageLoader=ImageLoader.getInstance(); // Get singleton instance
    DisplayImageOptions options;
    Context context;
    String layout;
    public RecyclerAdapterImagecate(Context context,ArrayList<ModelList> data,String layout){
        this.context=context;
        this.data=data;
        this.layout=layout;
        // Images are cached in memory and on disk, and the view is cleared before each load, so a
        // recycled holder does not keep showing the previous row's picture. The samlleror drawable
        // covers empty and failed URIs, and the loading colour is shown while a fetch runs.
        options=new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.samlleror)
                .showImageOnFail(R.drawable.samlleror)
                .showImageOnLoading(R.color.loading).build();

    }
    @Override
    public ImageViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.category_listview_item1, viewGroup, false);
        return new ImageViewHolder1(itemView);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder1 holder,int position) {

        final ModelList model = data.get(position);
        holder.textView.setText(model.getCatname());
            // The holder is final so the anonymous listener can reach its progress bar. A null or
            // empty URL gets the placeholder from the options instead of a network load.
            imageLoader.displayImage(model.getUrl(), holder.imageView, options, new SimpleImageLoadingListener() {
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
        return data.size();
    }
 /**
  * Looks up the name text, the image and the progress bar once per inflated item view, so binding
  * does not search the layout again.
  */
 class ImageViewHolder1 extends RecyclerView.ViewHolder{
        public TextView textView;
        public ImageView imageView;
        public ProgressBar progressBar;
        public ImageViewHolder1(View itemView) {
            super(itemView);
            textView= itemView.findViewById(R.id.textView);
            imageView= itemView.findViewById(R.id.imageright);
            progressBar= itemView.findViewById(R.id.progressBar);

        }
    }
}
