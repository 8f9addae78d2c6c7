package com.obleria.searchword.grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter of the letter GridView: one square TextView of cellSize pixels per cell, in the
 * row-major order of the letters. Each cell view takes its position as id, so Game finds the view
 * of cell (x, y) with findViewById(y * size + x).
 */
public class WordGridAdapter extends BaseAdapter {
	private final Context context;
	private final int cellSize;
	private final String[] letters;

	public WordGridAdapter(Context context, int cellSize, String[] letters) {
		this.context = context;
		this.cellSize = cellSize;
		this.letters = letters;
	}

	@Override
	public int getCount() {
		return letters.length;
	}

	@Override
	public Object getItem(int position) {
		return letters[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell;
		if (convertView instanceof TextView) {
			cell = (TextView) convertView;
		} else {
			cell = new TextView(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
			cell.setGravity(Gravity.CENTER);
			cell.setIncludeFontPadding(false);
			// Dark letters on the light board (#FAFAFA in content_main.xml), half a cell high.
			cell.setTextColor(Color.parseColor("#212121"));
			cell.setTypeface(Typeface.DEFAULT_BOLD);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize * 0.5f);
		}
		cell.setId(position);
		cell.setText(letters[position]);
		return cell;
	}
}
