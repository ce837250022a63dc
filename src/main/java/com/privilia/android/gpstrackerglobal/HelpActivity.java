package com.privilia.android.gpstrackerglobal;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.obvarex.android.libcommonsv7.ListViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    private List<Map<String,String>> groups;
    private List<List<Map<String,String>>> childData;
    private ExpandableListView helpList;
    private Resources resources;

    private HashMap<String, String> createMapEntry(String key,String val){
        HashMap<String, String> result = new HashMap<>();
        result.put(key,val);
        return result;
    }
    @SuppressWarnings("deprecation")
    private String getHtmlText(int strResource){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            result = Html.fromHtml(getString(strResource),0);
        }else{
            result = Html.fromHtml(getString(strResource));
        }
        return result.toString();
    }
    private void buildHelpItems(){
        groups = new ArrayList<>();
        groups.add(createMapEntry("helphead",resources.getString(R.string.hh1)));
        groups.add(createMapEntry("helphead",resources.getString(R.string.hh2)));
        groups.add(createMapEntry("helphead",resources.getString(R.string.hh3)));
        groups.add(createMapEntry("helphead",resources.getString(R.string.hh4)));
        groups.add(createMapEntry("helphead",resources.getString(R.string.hh5)));
        groups.add(createMapEntry("helphead",resources.getString(R.string.hh6)));
        childData = new ArrayList<>();
        List<Map<String, String>> children = new ArrayList<>();
        children.add(createMapEntry("helptext",resources.getString(R.string.ht11)));
        children.add(createMapEntry("helptext",getHtmlText(R.string.ht12)));
        children.add(createMapEntry("helptext",getHtmlText(R.string.ht13)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht14)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht15)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht16)));
        childData.add(children);
        children = new ArrayList<>();
        children.add(createMapEntry("helptext",resources.getString(R.string.ht21)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht22)));
        children.add(createMapEntry("helptext",getHtmlText(R.string.ht23)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht24)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht25)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht26)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht27)));
        children.add(createMapEntry("helptext",getHtmlText(R.string.ht28)));
        children.add(createMapEntry("helptext",getHtmlText(R.string.ht29)));
        children.add(createMapEntry("helptext",getHtmlText(R.string.ht210)));
        childData.add(children);
        children = new ArrayList<>();
        children.add(createMapEntry("helptext",resources.getString(R.string.ht31)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht32)));
        childData.add(children);
        children = new ArrayList<>();
        children.add(createMapEntry("helptext",resources.getString(R.string.ht41)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht42)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht43)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht44)));
        childData.add(children);
        children = new ArrayList<>();
        children.add(createMapEntry("helptext",resources.getString(R.string.ht51)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht52)));
        children.add(createMapEntry("helptext",resources.getString(R.string.ht53)));
        childData.add(children);

        children = new ArrayList<>();
        children.add(createMapEntry("helptext",getString(R.string.app_name)+"  "+getString(R.string.app_version)));
        childData.add(children);

        SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
                this,
                groups,
                R.layout.helpgroup,
                new String[] {"helphead"},
                new int[] { R.id.helphead },
                childData,
                R.layout.helpchild,
                new String[] {"helptext"},
                new int[] { R.id.helptext }
        );
        helpList.setAdapter(adapter);
        helpList.setOnChildClickListener(new HelpChildClickListener(this));
    }
    @Override
    public void onClick(View v) {

    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        resources=getResources();
        helpList = findViewById(R.id.elvHelp);
        ListViewUtils.setUp(this, helpList, 35,10);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        buildHelpItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
