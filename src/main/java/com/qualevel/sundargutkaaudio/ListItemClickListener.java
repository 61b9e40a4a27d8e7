/*
 * Opens DetailActivity for a tapped row of List, passing the row's position as the int extra
 * "val".
 */
package com.qualevel.sundargutkaaudio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    final List listActivity;

    ListItemClickListener(List listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent detailIntent = new Intent(listActivity, DetailActivity.class);
        // pos is the zero-based adapter position, so the first row sends 0; the row id is not
        // used.
        detailIntent.putExtra("val", pos);
        listActivity.startActivity(detailIntent);
    }
}
