/*
 * Full-screen editor for a post's title and body. It reads the starting texts and the field to
 * focus from the arguments, and copies each field into a string as the user types. A tap on the
 * root view hands both strings back to PublishActivity through onTextSet and then pops the
 * fragment. The body is capped at 800 characters, and a label shows how many remain.
 */
package com.jalsalia.vsmei.circle.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.circle.activity.PublishActivity;

public class PublishTextEditFragment extends Fragment implements View.OnClickListener{

    public EditText topic_title;
    public EditText topic_content;
    private String title = "";
    private String content = "";
    private final int maxLength = 800;
    private TextView mCountTextView;;// 输入的字数提示View;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments bundle is used without a null check; a missing title or content key leaves
        // that string null.
        View rootview = inflater.inflate(R.layout.publish_text_edit_fragment_layout, null);
        rootview.setOnClickListener(this);
        Bundle bun = getArguments();
        title = bun.getString("tag_title");
        content=bun.getString("tag_content");
        mCountTextView = (TextView) rootview.findViewById(R.id.edit_num_count);
        topic_title = (EditText)rootview.findViewById(R.id.topic_title);
        topic_title.setText(title);
        topic_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored so that onClick can return the text without reading the EditText.
                title= editable.toString();
            }
        });
        topic_content = (EditText)rootview.findViewById(R.id.topic_content);
        // The length filter limits the body to 800 characters whether typed or pasted.
        topic_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        topic_content.setText(content);
        // The watcher is added after the initial setText, so the counter first changes on the
        // user's first edit.
        topic_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                content=editable.toString();
                // Shows remaining over limit. For example, 795 characters give "5/800" in red
                // because 795 is above 790, while 790 give "10/800" in gray.
                mCountTextView.setText((maxLength - editable.length()) + "/" + maxLength );
                if (editable.length() > maxLength - 10) {
                    mCountTextView.setTextColor(Color.RED);
                } else {
                    mCountTextView.setTextColor(Color.GRAY);
                }
            }
        });
        // Defaults to true, so the keyboard opens on the title unless the caller passes false.
        boolean istitle=bun.getBoolean("istitle",true);
        if(istitle)
            BeautyInputMethodManager.showSoftInput(topic_title);
        else
            BeautyInputMethodManager.showSoftInput(topic_content);
        return rootview;
    }


    @Override
    public void onClick(View view) {
       // The host must be a PublishActivity for the casts to succeed; the argument keys are reused
       // to label which text is which.
       Activity activity= getActivity();
       if(activity!=null){
           ((PublishActivity)activity).onTextSet(title, "tag_title");
           ((PublishActivity)activity).onTextSet(content, "tag_content");
       }
       getFragmentManager().popBackStack();
    }
    @Override
    public void onDestroy() {
        // Hides the keyboard through the title field, whichever field last had focus.
        BeautyInputMethodManager.hideSoftInput(topic_title);
        super.onDestroy();
    }
}
