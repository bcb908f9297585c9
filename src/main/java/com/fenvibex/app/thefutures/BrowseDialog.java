/*
 * Shows the saved NameEntry records in a list dialog. The rows are built from entries in order, so
 * a tapped position indexes entries directly.
 */
package com.fenvibex.app.thefutures;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvibex.app.thefutures.database.NameDatabase;

import java.util.ArrayList;

/**
 * Lists the saved names; a pick hands that record to the listener and closes the dialog.
 */
public final class BrowseDialog extends AlertDialog implements AdapterView.OnItemClickListener {
	protected final ArrayList<NameEntry> entries;
	protected final RecordListener recordListener;

	protected BrowseDialog(Context context, RecordListener listener) {
		super(context);
		// Loaded once, when the dialog is made; records saved later show only in a new dialog.
		entries = NameDatabase.loadAll(context);
		// Row i of the list shows entry i.
		ArrayAdapter<String> names = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		for (NameEntry entry : entries) {
			names.add(entry.name);
		}
		ListView list = new ListView(context);
		list.setAdapter(names);
		list.setOnItemClickListener(this);
		setView(list);
		setCancelable(true);
		recordListener = listener;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener runs before dismiss, while the dialog is still showing.
		recordListener.onRecordLoaded(entries.get(position));
		dismiss();
	}
}
