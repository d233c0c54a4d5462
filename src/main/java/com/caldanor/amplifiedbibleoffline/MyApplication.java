/*
 * Runs once per process, before any activity starts. It initialises the Model and DAO singletons
 * with the base context and loads the settings table. It then sets the app-wide night mode from
 * curRegim: 0 gives light, and any other value gives dark.
 */
package com.caldanor.amplifiedbibleoffline;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.caldanor.amplifiedbibleoffline.model.Model;

public class MyApplication extends Application {


    @Override
    public void onCreate() {

        super.onCreate();

        Model.getInstance().init(getBaseContext());
        DAO.getInstance().init(getBaseContext());


        DAO.getInstance().loadSettingTable();

        System.out.println("1getCurRegim---------------" + Model.getInstance().getCurRegim());
        if (Model.getInstance().getCurRegim() == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }


}
