/*
 * Shows related offers as cards with a title and an image loaded through a static Picasso instance
 * shared by all instances of this adapter. Tapping a card opens the details screen, passing all
 * seven fields of the offer at that position as extras. The list is held by reference and its size
 * is the item count.
 */
package com.dallalio.android.pbi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

class RelatedProductRecylcerView extends RecyclerView.Adapter<RelatedProductRecylcerView.MyViewHolder> {






    private Context context;
    /**
     * The caller's list itself, read on every bind and every click.
     */
    private List<Offers> movieList;
    // One image loader for all rows: each one keeps its own threads and cache
    private static Picasso picasso;

    RelatedProductRecylcerView(List<Offers> movies, Context context){

        movieList = movies;
        this.context = context;

    }

    @Override
    public RelatedProductRecylcerView.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated from the parent's context, while image loading and clicks use the stored
        // context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_layout_related_product,parent,false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RelatedProductRecylcerView.MyViewHolder holder, final int position) {



        holder.title.setText(movieList.get(position).getPost_title());

        // Built on the first bind; this static field is separate from MenuRecyclerViewAdapter's,
        // so each adapter class builds its own loader.
        if (picasso == null) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                exception.printStackTrace();
            }
        });
        picasso = builder.build();
        }


        // The placeholder drawable stays until the image loads or fails.
        picasso.load(movieList.get(position).getImage()).placeholder(R.drawable.pbiplaceholder).into( holder.image);


        // The click reads movieList.get(position) only when tapped, using the position captured at
        // bind time rather than a saved item.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same extras as MenuRecyclerViewAdapter sends, so the details screen gets the
                // same keys from either list.
                Intent intent = new Intent(context,details.class);
                intent.putExtra("photo",movieList.get(position).getImage());
                intent.putExtra("ID",movieList.get(position).getID());
                intent.putExtra("title",movieList.get(position).getPost_title());
                intent.putExtra("content",movieList.get(position).getPost_content());
                intent.putExtra("deal",movieList.get(position).getDealurl());
                intent.putExtra("date",movieList.get(position).getPost_date());
                intent.putExtra("posturl",movieList.get(position).getPosturl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        Animation blink;
        private TextView title;
        private ImageView image;
        LinearLayout detail;
        private TextView post_date;
        private TextView post_content;
        Button offer;
        CardView cardview;



        public MyViewHolder(View itemView) {
            super(itemView);


            // Only title, image and cardview are looked up from the row layout.
            title = (TextView)itemView.findViewById(R.id.title);
            image = (ImageView)itemView.findViewById(R.id.image);
            cardview = (CardView)itemView.findViewById(R.id.cardview);

        }
    }
}
