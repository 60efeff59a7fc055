/*
 * Fills the navigation drawer: each row shows a category name and an icon taken from a parallel
 * array at the same position. Tapping the name opens the contact screen for position 7 and the
 * category's offer list for every other row, then closes the drawer through MainActivity's static
 * DrawerClose.
 */
package com.dallalio.android.pbi;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MyViewHolder> {

    Context context;
    List<NavigationList> navigationLists;

   /**
    * Indexed by row position, so it must have at least as many entries as navigationLists or
    * binding throws.
    */
   int [] menu_images;

    public NavigationAdapter(MainActivity context, ArrayList<NavigationList> navigationLists, int[] menu_images) {
        this.context = context;
        this.navigationLists = navigationLists;
       this.menu_images = menu_images;
    }

    @NonNull
    @Override
    public NavigationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationlayout,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationAdapter.MyViewHolder holder, final int position) {


        final NavigationList menuModel = navigationLists.get(position);
        // For example, row 2 gets menu_images[2]; the name list and the icon array pair only by
        // order.
        final int image = menu_images[position];
        holder.product_name.setText(menuModel.getName());

        holder.img.setImageResource(image);


     // Only the name text reacts to taps, not the icon.
     holder.product_name.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The eighth entry opens the contact screen; all others list a category
            if (position==7){

                Intent intent = new Intent(context,ContectUs.class);
                context.startActivity(intent);
                MainActivity.DrawerClose();

            }

            else {
                Intent intent = new Intent(context, MenuListProducts.class);
                // These keys match the extras MenuListProducts reads in onCreate.
                intent.putExtra("Product_Id", menuModel.getID());
                intent.putExtra("product_name", menuModel.getName());
                // NEW_TASK lets the start work from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                MainActivity.DrawerClose();
            }
        }
    });


    }

    @Override
    public int getItemCount() {

        return navigationLists.size();

    }

    /**
     * Looks up the three row views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView product_name;
        TextView textView1;
        ImageView img;
        public MyViewHolder(View itemView) {

            super(itemView);

            product_name = (TextView) itemView.findViewById(R.id.product_name);
            textView1 = (TextView) itemView.findViewById(R.id.text2);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
