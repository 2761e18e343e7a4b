/*
 * Backs the notes ListView with the list NoteDao.getAllNotes returns, in that order. Rows are
 * inflated from note_item and reused through a ViewHolder kept in each view's tag, and show the
 * content, the relative modified time and a pin icon. Callers change notes through NoteDao and
 * then call reload, which re-queries the whole list and redraws.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public final class NoteListAdapter extends BaseAdapter {

    private static final String TAG = "NotesListAdapter";

    private Context context;
    private boolean multiSelect;
    private ArrayList<Note> notes;

    public NoteListAdapter(Context context) {
        this.context = context;

        // Loaded once here; the list shows no store changes until reload is called.
        this.notes = NoteDao.getInstance().getAllNotes();
    }

    @Override
    public final int getCount() {
        return notes.size();
    }

    @Override
    public final Object getItem(int i) {
        return getNote(i);
    }

    public final Note getNote(int i) {
        return notes.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so it is not the stored note id; the listeners use
        // getNote(i).id for that.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row; otherwise the holder in its tag saves four
        // findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.note_item, null);
            holder = new ViewHolder();
            holder.titleView = view.findViewById(R.id.tv_title);
            holder.timeView = view.findViewById(R.id.tv_time);
            holder.checkBox = view.findViewById(android.R.id.checkbox);
            holder.pinIcon = view.findViewById(R.id.note_pin);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Note note = getNote(i);
        holder.titleView.setText(note.content);
        // Relative time from seconds up to a week old, abbreviated, resolved against the
        // application context.
        holder.timeView.setText(DateUtils.getRelativeDateTimeString(NuoApplication.getAppContext(),
                note.modifiedTime, DateUtils.SECOND_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL));
        holder.pinIcon.setVisibility(note.pinned ? View.VISIBLE : View.GONE);

        return view;
    }

    private void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the list rather than editing it, so after a reload position i may point at a
     * different note.
     */
    public final void reload() {
        this.notes = NoteDao.getInstance().getAllNotes();
        notifyDataSetChanged();
    }

    private boolean isMultiSelect() {
        return multiSelect;
    }

    private void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public final class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private CheckBox checkBox;
        private ImageView pinIcon;
    }
}
