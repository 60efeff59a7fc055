/*
 * Turns a list of offers into product rows: each row shows the title, date and text, blinks its
 * button area, and loads the image through one shared Picasso instance. Tapping the offer button
 * opens the deal URL in whatever app handles it, and tapping the card opens the details screen
 * with every field of the offer passed as extras. The list is read at bind time and held by
 * reference, so changes by its owner show after the RecyclerView rebinds.
 */
package com.dallalio.android.pbi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

class MenuRecyclerViewAdapter extends RecyclerView.Adapter<MenuRecyclerViewAdapter.ViewHolder> {

    /**
     * Not copied: this is the same list the caller passed in.
     */
    List<Offers> offerList;
    /**
     * Used for inflating rows, loading the animation, building the image loader and starting
     * activities.
     */
    Context offercontext;
    // One image loader for all rows: each one keeps its own threads and cache
    private static Picasso picasso;

    public MenuRecyclerViewAdapter(List<Offers> myDataset, Context context) {

        offercontext = context;
        offerList = myDataset;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to the RecyclerView.
        View view= LayoutInflater.from(offercontext).inflate(R.layout.raw_layout_products,parent,false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final Offers offers = offerList.get(position);
        holder.title.setText(offers.getPost_title());
        holder.post_date.setText(offers.getPost_date());
        holder.post_content.setText(offers.getPost_content());

        // Loaded and started on every bind, so a recycled row restarts the blink.
        Animation animation = AnimationUtils.loadAnimation(offercontext,R.anim.blink);
        holder.details.startAnimation(animation);


        // Built once on the first bind, using that adapter's context; being static, it is then
        // reused by every instance of this adapter. Its listener only prints load failures.
        if (picasso == null) {
           Picasso.Builder builder = new Picasso.Builder(offercontext);
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                exception.printStackTrace();
            }
        });
        picasso = builder.build();
        }


        // The placeholder shows until the download finishes or fails.
        picasso.load(offers.getImage()).placeholder(R.drawable.pbiplaceholder).into( holder.image);

        holder.offer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               // ACTION_VIEW on the parsed deal URL lets the system pick the app that opens it,
               // such as a browser.
               Uri uri =Uri.parse(offers.getDealurl());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                offercontext.startActivity(intent);


            }
        });

        holder.detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The extra keys are the ones the details screen receives: photo, title, content,
                // deal, date, ID and posturl.
                Intent intent = new Intent(offercontext,details.class);
                intent.putExtra("photo",offers.getImage());
                intent.putExtra("title",offers.getPost_title());
                intent.putExtra("content",offers.getPost_content());
                intent.putExtra("deal",offers.getDealurl());
                intent.putExtra("date",offers.getPost_date());
                intent.putExtra("ID",offers.getID());
                intent.putExtra("posturl",offers.getPosturl());
                // NEW_TASK allows starting an activity from a context that is not itself an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                offercontext.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The item count follows the shared list, so it changes when its owner adds to it.
        return offerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private ImageView image;
        private TextView post_date;
        private TextView post_content;
        Button offer;
        CardView detail;
        RelativeLayout details;

        public ViewHolder(View itemView) {

            super(itemView);

            title = (TextView)itemView.findViewById(R.id.title);
            image = (ImageView)itemView.findViewById(R.id.imager);
            post_date = (TextView)itemView.findViewById(R.id.post_date);
            post_content = (TextView)itemView.findViewById(R.id.post_content);
            offer = (Button)itemView.findViewById(R.id.offer);
            // detail is the card that opens the details screen; details is the layout that blinks.
            detail = (CardView)itemView.findViewById(R.id.buttonlayouts);
            details = (RelativeLayout) itemView.findViewById(R.id.buttonlayout);

        }
    }

}
