/*
 * Gives activities one start-up order: onCreate sets the layout from getLayoutResId, wires the
 * toolbar, then calls the onContentReady hook. Subclasses choose the layout and title by assigning
 * layoutResId or overriding the two getters.
 */
package com.lannoza.buttworkout.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lannoza.homeworkout.buttworkout.R;

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected TextView toolbarTitle;

    protected int layoutResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before setupToolbar, because setupToolbar looks up the
        // toolbar inside it.
        setContentView(getLayoutResId());
        setupToolbar();
        onContentReady();
    }

    @Override
    public boolean onSupportNavigateUp() {
        //This method is called when the up button is pressed. Just go back.
        onBackPressed();
        return true;
    }

    public int getLayoutResId(){
        return layoutResId;
    }

    public int getTitleResId(){
        return R.string.app_name;
    }

    private void setupToolbar(){
        // Requires the layout to hold a Toolbar with id my_toolbar that contains a TextView with
        // id toolbar_title.
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getTitleResId());
        // Hides the action bar's built-in title, so only the custom TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void onContentReady(){

    }

}
