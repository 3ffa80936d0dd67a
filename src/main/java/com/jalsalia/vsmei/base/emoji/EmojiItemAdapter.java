/*
 * Fills one grid page with a text cell for each of up to 27 emoji, followed by a delete cell. It
 * always reports 28 cells, padding short pages with blank text cells so the delete cell stays at
 * index 27.
 */
package com.jalsalia.vsmei.base.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vsmei.R;

import java.util.List;

public class EmojiItemAdapter extends BaseAdapter
{
    private Context mContext;
    private List<String> emojiList;
    private EmojiListener emojiListener;
    
    public EmojiItemAdapter(Context ctx, List<String> emojiList)
    {
        mContext = ctx;
        this.emojiList = emojiList;
    }
    
    public void setEmojiListener(EmojiListener l)
    {
        emojiListener = l;
    }
    
    @Override
    public int getCount()
    {
        // Fixed at 27 emoji slots plus the delete slot; a final page holding 6 emoji shows 6
        // filled cells, 21 blank ones and the delete cell.
        return 28;
    }
    
    @Override
    public Object getItem(int position)
    {
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View iv;
        // The last cell uses the delete layout instead of a text cell.
        if (position == 27)
        {
            iv = LayoutInflater.from(mContext).inflate(R.layout.view_emoji_delete, null);
        }
        else
        {
            // Positions past the page's list get an empty cell so the grid layout stays full.
            if (position >= emojiList.size())
            {
                TextView textView = (TextView)LayoutInflater.from(mContext).inflate(R.layout.view_emoji, null);
                textView.setText("");
                iv = textView;
            }
            else
            {
                TextView textView = (TextView)LayoutInflater.from(mContext).inflate(R.layout.view_emoji, null);
                // A null entry is shown as a blank cell rather than passing null to setText.
                textView.setText(emojiList.get(position) == null ? "" : emojiList.get(position));
                iv = textView;
            }
        }
        return iv;
    }
    
}
