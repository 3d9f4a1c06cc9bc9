/*
 * Shows the settings screen. Two rows open Utils dialogs, given this fragment's context, for
 * choosing the cache directory and the output directory. A switch shows the stored delete flag and
 * stores each change through upIsDelete. The switch is set from the stored value before its
 * listener is attached, so loading the screen writes nothing back. The main list fragment reads
 * the same settings when it is created or refreshed.
 */
package com.example.test.ykmp4;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class YkFragmentSetting extends Fragment{


    LinearLayout ll_select_ykdir;
    LinearLayout ll_select_output;
    SwitchCompat sc_isdelete_source;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_setting, container, false);
        ll_select_ykdir = mView.findViewById(R.id.ll_select_ykdir);
        ll_select_output = mView.findViewById(R.id.ll_select_output);
        sc_isdelete_source = mView.findViewById(R.id.sc_isdelete_source);
        // Reads the stored flag through Utils, before the change listener exists, so this initial
        // check does not trigger a write.
        sc_isdelete_source.setChecked(new Utils().findIsDelete());

        ll_select_ykdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Utils().createYoukuDirDialog(getContext());
            }
        });

        ll_select_output.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new Utils().createOutputDirDialog(getContext());
            }
        });


        sc_isdelete_source.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle immediately stores the new state, true when checked and false
                // otherwise.
                if(isChecked)new Utils().upIsDelete(true);
                else new Utils().upIsDelete(false);
            }
        });
        return mView;
    }





}
