/*
 * City picker built in code as a plain ListView of R.array.cities. A tap stores a City named after
 * that entry through AppBundle.setCurrentCity and closes the screen.
 */
package com.telnetro.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telnetro.bus.R;
import com.telnetro.bus.bean.AppBundle;
import com.telnetro.bus.bean.City;

/**
 * 选择城市：选中后保存为当前城市并返回
 */
public class SetChangeCityActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_city);
        final String[] cities = getResources().getStringArray(R.array.cities);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        // position indexes the same array the adapter shows, so the stored name matches the tapped
        // row.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AppBundle.setCurrentCity(new City(cities[position]));
            finish();
        });
        setContentView(listView);
    }
}
