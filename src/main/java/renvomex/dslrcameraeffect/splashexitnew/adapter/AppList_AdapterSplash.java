/*
 * ArrayAdapter over AppList items: the base class inflates item_app for each cell and fills it
 * from the item, then getView replaces that text with the app name.
 */
package renvomex.dslrcameraeffect.splashexitnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.model.AppList;

// The promoted apps' grid: one cell an app, showing its name. The flag is not used.
public class AppList_AdapterSplash extends ArrayAdapter<AppList> {

    public AppList_AdapterSplash(Context context, ArrayList<AppList> appLists, boolean flag) {
        super(context, R.layout.item_app, appLists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while item_app's root is a TextView, which ArrayAdapter also needs
        // when given no text field id.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Overwrites the base class's text, which comes from toString(), a method AppList does not
        // override.
        view.setText(getItem(position).getAppName());
        return view;
    }
}
