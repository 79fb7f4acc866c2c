/*
 * Binds a list of unit titles to the rows of a list view, each row showing its title in a bold
 * font loaded from assets and an image that Glide loads from a drawable named after the row's
 * one-based position. getView reuses recycled rows through a ViewHolder kept as the view's tag,
 * and getImageFromName turns the position into a resource id.
 */
package com.app.englishlearning;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class UnitAdapter extends ArrayAdapter<String> {


        LayoutInflater inflater = null;
        List<String>units;
        Context context;

        public UnitAdapter(Context context, List<String> units)
        {
            super(context, R.layout.unit_item ,units);
            this.context=context;
            this.units=units;
            inflater = ( LayoutInflater )context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            // A row is inflated only when no recycled view is offered, and its holder is stored as
            // the tag so that the getTag below works for both new and reused rows.
            if(convertView==null)
            {
                vi = inflater.inflate(R.layout.unit_item, null);
                UnitAdapter.ViewHolder viewHolder = new UnitAdapter.ViewHolder();
                viewHolder.unitTV = vi.findViewById(R.id.unit_text);
                viewHolder.unitImage = vi.findViewById(R.id.unit_image);
                vi.setTag(viewHolder);
            }

            UnitAdapter.ViewHolder viewHolder = (UnitAdapter.ViewHolder) vi.getTag();
            Typeface arialFont = Typeface.createFromAsset(context.getAssets(), "arialbd.ttf");
            viewHolder.unitTV.setTypeface(arialFont);
            viewHolder.unitTV.setText(units.get(position));
            // Position is zero-based, so row 0 asks for "unit1" and row 4 asks for "unit5".
            // getIdentifier returns 0 when no such drawable exists.
            Glide.with(context).load(getImageFromName((position + 1) + "")).into(viewHolder.unitImage);
            return vi;
        }

    // Unit images are drawables named "unit1", "unit2", ...
    private int getImageFromName(String unitNo) {
        return context.getResources().getIdentifier("unit" + unitNo, "drawable", context.getPackageName());
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    public static class ViewHolder {

            public CustomImageView unitImage;
            public TextView unitTV;
        }
    }
