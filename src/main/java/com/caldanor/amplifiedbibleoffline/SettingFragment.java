/*
 * Binds the settings controls to the Model and saves the settings row after each change through
 * DAO.saveSettingTable, for the seek bars via the Changed listener. The tabs and the size and
 * spacing bars are set from the model before their listeners are attached, so filling the screen
 * triggers no save. The theme tabs also switch the app's night mode. The colour and text values
 * are applied by ArticleListFragment the next time it builds its view.
 */
package com.caldanor.amplifiedbibleoffline;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.databinding.FragmentSettingBinding;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.tabs.TabLayout;

import java.util.function.IntConsumer;

/**
 * Light or dark theme, the article text's size, line spacing, background and font colours; every
 * change is saved at once.
 */
public class SettingFragment extends Fragment {

    /**
     * Kept as a field so the listeners can update the labels.
     */
    FragmentSettingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        Model model = Model.getInstance();
        model.setCurPage("");
        binding.toolbar.setTitle(R.string.menu_setting);
        ((MainActivity) getActivity()).setSupportActionBar(binding.toolbar);

        // The boolean argument selects the tab that matches curRegim: 0 selects light, and any
        // other value selects dark.
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.light), model.getCurRegim() == 0);
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.dark), model.getCurRegim() != 0);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the stored mode: 0 for light, 1 for dark.
                model.setCurRegim(tab.getPosition());
                DAO.getInstance().saveSettingTable();
                // The activity recreates for the new night mode and keeps this screen.
                model.setChangeTheme(true);
                AppCompatDelegate.setDefaultNightMode(tab.getPosition() == 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Text size runs from 10 to 50 sp.
        binding.sbSize.setProgress(model.getTextSize() - 10);
        binding.tvSize.setText(getString(R.string.text_size, model.getTextSize()));
        // The listener maps progress back by adding 10, so progress 14 stores 24 sp. It is
        // attached after setProgress, so setting the initial value does not save.
        binding.sbSize.setOnSeekBarChangeListener(new Changed(progress -> {
            model.setTextSize(progress + 10);
            binding.tvSize.setText(getString(R.string.text_size, model.getTextSize()));
        }));
        // Spacing progress is the dp value itself, which ArticleListFragment converts to pixels.
        binding.sbSpace.setProgress(model.getTextSpace());
        binding.tvSpace.setText(getString(R.string.text_space, model.getTextSpace()));
        binding.sbSpace.setOnSeekBarChangeListener(new Changed(progress -> {
            model.setTextSpace(progress);
            binding.tvSpace.setText(getString(R.string.text_space, progress));
        }));
        // The colour bars pick a hue: a pale one for the background, a deep one for the font.
        binding.sbBackColor.setOnSeekBarChangeListener(new Changed(progress -> model.setBackColor(Color.HSVToColor(new float[]{progress, 0.15f, 1f}))));
        // Progress is taken directly as the HSV hue in degrees.
        binding.sbFontColor.setOnSeekBarChangeListener(new Changed(progress -> model.setFontColor(Color.HSVToColor(new float[]{progress, 0.8f, 0.4f}))));
        // 0 stands for no colour choice, so the article falls back to the layout's colours.
        binding.btnDefaultBackColor.setOnClickListener(view -> {
            model.setBackColor(0);
            DAO.getInstance().saveSettingTable();
        });
        binding.btnDefaultFontColor.setOnClickListener(view -> {
            model.setFontColor(0);
            DAO.getInstance().saveSettingTable();
        });
        binding.btnColorSettings.setOnClickListener(view -> toggle(binding.llColorSettings));
        binding.btnFontSettings.setOnClickListener(view -> toggle(binding.llFontSettings));
        return binding.getRoot();
    }

    /**
     * Flips a panel between visible and gone, so a hidden panel takes no space.
     */
    static void toggle(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Model.getInstance().setMainPunkt(true);
    }

    /**
     * Hands each change the user makes to onChange, then saves the settings.
     */
    static class Changed implements SeekBar.OnSeekBarChangeListener {

        final IntConsumer onChange;

        Changed(IntConsumer onChange) {
            this.onChange = onChange;
        }

        /**
         * Runs on each progress change, including each step of a drag and programmatic changes,
         * since fromUser is not checked; the settings row is rewritten on each step. onChange runs
         * first, so the model holds the new value when it is saved.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onChange.accept(progress);
            DAO.getInstance().saveSettingTable();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
