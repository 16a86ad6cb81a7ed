package com.elvibex.amiboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Row adapter over two parallel arrays: the title and the description at the same position fill
 * one list row.
 */
public class CustomAdpter extends ArrayAdapter<String> {
    public final Activity context;

    // to store the event titles
    public final String[] events;

    // to store the corresponding event descriptions
    public final String[] disc;

    /**
     * The titles array also serves as the adapter's backing list, so the row count is the number
     * of titles.
     */
    public CustomAdpter(Activity context, String[] eventsarr, String[] eventdiscarr) {
        super(context, R.layout.list_view_adptor, eventsarr);

        this.events = eventsarr;
        this.disc = eventdiscarr;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; the view passed in is not reused.
        View rowView = inflater.inflate(R.layout.list_view_adptor, null, true);

        // this code gets references to the text views in the row layout
        TextView event_view = (TextView) rowView.findViewById(R.id.event_list_text);
        TextView event_disc_view = (TextView) rowView.findViewById(R.id.event_disc_list_text);

        // this code sets the values of the objects to values from the arrays
        event_view.setText(events[position]);
        // A title past the last stored description gets an empty one.
        event_disc_view.setText(position < disc.length ? disc[position] : "");
        return rowView;
    }
}
