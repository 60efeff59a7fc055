/*
 * Feeds the search screen's list of popular categories. Each row shows a category name, and
 * tapping the name opens MenuListProducts with that category's id and name as extras.
 */
package com.dallalio.android.pbi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class PopularAdapter extends BaseAdapter
{

    Context navigationcontext ;
    ArrayList<NavigationList> navigationList;
    LayoutInflater layoutInflater;

    public  PopularAdapter(Search_Activity context, ArrayList<NavigationList> list ){

        navigationcontext = context;
        navigationList = list;

        layoutInflater = LayoutInflater.from(navigationcontext);
    }

    @Override
    public int getCount() {
        return navigationList.size();
    }

    @Override
    public Object getItem(int i) {
        return navigationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions.
        return i;
    }

    @Override
    public View getView(int i,  View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view is ignored. With a null
        // parent, the row root's layout parameters are not applied.
        view = layoutInflater.inflate(R.layout.searchview_layout,null);

        final NavigationList item = navigationList.get(i);


        TextView search = (TextView)view.findViewById(R.id.searchtext);

        // Only the text view is clickable, not the whole row.
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent =new Intent(navigationcontext,MenuListProducts.class);
                intent.putExtra("Product_Id",item.getID());
                intent.putExtra("product_name",item.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                navigationcontext.startActivity(intent);
            }
        });

        search.setText(item.getName());

        return view;
    }
}
